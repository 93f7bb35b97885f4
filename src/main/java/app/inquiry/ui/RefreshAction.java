/*
 * Replays a ProductScreens.ActionButton call from stored text, two callbacks, two flags, a long
 * and a HeaderSpec, adding the composer supplied when invoked.
 */
package app.inquiry.ui;

import fk.Function0;
import fk.Function2;

import rj.Unit;

import rg.HeaderSpec;

public final class RefreshAction implements Function2 {
    public final String $componentText;
    public final Function0 $iconClick;
    public final boolean $showIcon;
    public final Function0 $textClick;
    public final boolean $enabled;
    public final long $value;
    public final HeaderSpec $headerSpec;
    public final int $$changed;
    /**
     * $$changed is forwarded with bit 0 set ($$changed | 1), while $$default goes through
     * unchanged as the last argument, after the composer flag.
     */
    public final int $$default;

    /**
     * Two Function0 and two boolean parameters alternate here, so their order has to match
     * ActionButton's.
     */
    public RefreshAction(String str, Function0 function0, boolean z, Function0 function02, boolean z2, long j, HeaderSpec headerSpec, int i, int i2) {
        this.$componentText = str;
        this.$iconClick = function0;
        this.$showIcon = z;
        this.$textClick = function02;
        this.$enabled = z2;
        this.$value = j;
        this.$headerSpec = headerSpec;
        this.$$changed = i;
        this.$$default = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        g1.s_2 composer = (g1.s_2) obj;
        ((Integer) obj2).intValue();
        ProductScreens.ActionButton(this.$componentText, this.$iconClick, this.$showIcon, this.$textClick, this.$enabled, this.$value, this.$headerSpec, composer, g1.b_2.B(this.$$changed | 1), this.$$default);
        return Unit.INSTANCE;
    }
}
