/*
 * Replays one of three composable calls, chosen by which constructor built the instance: a filter
 * panel for a list state, a screen for a text value, or an animated bottom bar for a modifier.
 * Each constructor fixes the variant and stores its arguments in shared fields. The same field
 * therefore holds different types depending on the variant.
 */
package app.shop.ui;

import app.inquiry.ui.ProductScreens;
import app.screen.ScreenKt;
import fk.Function0;
import fk.Function1;
import fk.Function2;
import g1.b_2;
import g1.s_2;
import rj.Function;
import rj.Unit;
import s1.Modifier;

public final class ScreenLambda implements Function2<s_2, Integer, Unit> {
    // Selects which composable this lambda forwards to.
    public final int variant;
    public final Object target;
    /**
     * In variants 0 and 2 this is the changed flags, ORed with 1 before use. In variant 1 it is a
     * plain int argument of screen.
     */
    public final int number;
    public final boolean enabled;
    /**
     * Stored as the general Function type so that both one-argument and no-argument callbacks fit.
     * invoke casts it back to the type its variant needs.
     */
    public final Function onChange;
    public final Function onConfirm;
    public final Function0 onDismiss;

    /**
     * The trailing int is not kept, and variant 1 always builds its flags from 1.
     */
    public ScreenLambda(String target, int number, boolean enabled, Function1 onChange, Function1 onConfirm, Function0 onDismiss, int i) {
        this.variant = 1;
        this.target = target;
        this.number = number;
        this.enabled = enabled;
        this.onChange = onChange;
        this.onConfirm = onConfirm;
        this.onDismiss = onDismiss;
    }

    public ScreenLambda(l0.x_2 target, boolean enabled, Function1 onChange, Function1 onConfirm, Function0 onDismiss, int number) {
        this.variant = 0;
        this.target = target;
        this.enabled = enabled;
        this.onChange = onChange;
        this.onConfirm = onConfirm;
        this.onDismiss = onDismiss;
        this.number = number;
    }

    public ScreenLambda(Modifier target, Function0 onDismiss, boolean enabled, Function0 onChange, Function0 onConfirm, int number) {
        this.variant = 2;
        this.target = target;
        this.onDismiss = onDismiss;
        this.enabled = enabled;
        this.onChange = onChange;
        this.onConfirm = onConfirm;
        this.number = number;
    }

    @Override
    public final Unit invoke(s_2 composer, Integer num) {
        switch (this.variant) {
            case 0: {
                l0.x_2 listState = (l0.x_2) this.target;
                Function1 onChange = (Function1) this.onChange;
                Function1 onConfirm = (Function1) this.onConfirm;
                num.intValue();
                ShopComposables.showFilterPanel(listState, this.enabled, onChange, onConfirm, this.onDismiss, composer, b_2.updateChangedFlags(this.number | 1));
                return Unit.INSTANCE;
            }
            case 1: {
                String text = (String) this.target;
                Function1 onChange2 = (Function1) this.onChange;
                Function1 onConfirm2 = (Function1) this.onConfirm;
                num.intValue();
                ScreenKt.screen(text, this.number, this.enabled, onChange2, onConfirm2, this.onDismiss, composer, b_2.updateChangedFlags(1));
                return Unit.INSTANCE;
            }
            default: {
                // Each constructor sets the variant that matches its own callback types. A
                // callback of another arity stored under this variant would fail these casts.
                Modifier modifier = (Modifier) this.target;
                Function0 onChange3 = (Function0) this.onChange;
                Function0 onConfirm3 = (Function0) this.onConfirm;
                num.intValue();
                ProductScreens.AnimatedBottomBar(modifier, this.onDismiss, this.enabled, onChange3, onConfirm3, composer, b_2.updateChangedFlags(this.number | 1));
                return Unit.INSTANCE;
            }
        }
    }
}
