/*
 * Defers a title composable call until it is invoked with a composer: a $$default of 0 calls
 * TokenStore.title and any other value ProductScreens.title, each with the captured name and s1.r
 * modifier, the composer and g1.b_2.B(1).
 */
package app.screen;

import app.inquiry.ui.ProductScreens;

import fk.Function2;

import rj.Unit;

public final class DispatchLambda implements Function2 {
    // Selects which screen's title composable is called.
    public final int $$default;
    public final String $name;
    public final s1.r $modifier;

    /**
     * The last argument, not the changed one, becomes the selector.
     */
    public DispatchLambda(String name, s1.r modifier, int changed, int variant) {
        super();
        this.$$default = variant;
        this.$name = name;
        this.$modifier = modifier;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int variant = this.$$default;
        g1.s_2 composer = (g1.s_2) composerArg;
        switch (variant) {
            case 0: {
                int flags = g1.b_2.B(1);
                TokenStore.title(this.$name, this.$modifier, composer, flags);
                break;
            }
            default: {
                int flags = g1.b_2.B(1);
                ProductScreens.title(this.$name, this.$modifier, composer, flags);
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
