/*
 * A no-argument click action that reads the id of the captured Goods and passes it to the onSelect
 * callback, then returns Unit. Whatever kind holds, the same getId and onSelect call is made.
 */
package ui.goods;

import com.fenvedor.autopartsmall.core.model.entity.Goods;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class GoodsIdClickAction implements Function0 {

    public final int kind;
    public final Function1 onSelect;
    public final Goods goods;

    public GoodsIdClickAction(Function1 onSelect, Goods goods, int kind) {
        this.kind = kind;
        this.onSelect = onSelect;
        this.goods = goods;
    }

    @Override
    public Object invoke() {
        if (this.kind == 0) {
            // The boxed Long from getId is handed to onSelect as is.
            Long id = goods.getId();
            onSelect.invoke(id);
        } else {
            Long id = goods.getId();
            onSelect.invoke(id);
        }
        return Unit.INSTANCE;
    }
}
