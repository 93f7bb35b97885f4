/*
 * Click action that reports a fixed index to a callback: invoke boxes $selected as an Integer,
 * passes it to $onTabSelect and returns Unit. Every switch branch, the default included, does
 * exactly this, so $variant does not change the result; ListRowsLambda builds instances with
 * variants 0, 1 and 4.
 */
package app.binding;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.Unit;

public final class IndexClickAction implements Function0 {
    public final int $variant;
    public final Function1 $onTabSelect;
    public final int $selected;

    /**
     * Arguments come as index, then variant, then callback, which differs from the field order.
     */
    public IndexClickAction(int selected, int variant, Function1 onTabSelect) {
        super();
        this.$variant = variant;
        this.$onTabSelect = onTabSelect;
        this.$selected = selected;
    }

    @Override
    public final Object invoke() {
        switch (this.$variant) {
            case 0: {
                Integer index = this.$selected;
                this.$onTabSelect.invoke(index);
                break;
            }
            case 1: {
                Integer index = this.$selected;
                this.$onTabSelect.invoke(index);
                break;
            }
            case 2: {
                Integer index = this.$selected;
                this.$onTabSelect.invoke(index);
                break;
            }
            case 3: {
                Integer index = this.$selected;
                this.$onTabSelect.invoke(index);
                break;
            }
            default: {
                Integer index = this.$selected;
                this.$onTabSelect.invoke(index);
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
