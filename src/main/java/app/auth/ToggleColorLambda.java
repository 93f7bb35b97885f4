/*
 * Wraps q_2.e(4278246030L) in a u_2 only when enabled and the Boolean argument are both true, and
 * ColorPalette.paletteColor24 otherwise. With enabled false the argument is never cast.
 */
package app.auth;

import compose.theme.ColorPalette;

import fk.Function1;

import z1.q_2;
import z1.u_2;

public final class ToggleColorLambda implements Function1 {
    public final boolean enabled;

    public ToggleColorLambda(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public final Object invoke(Object obj) {
        return new u_2((this.enabled && ((Boolean) obj).booleanValue()) ? q_2.e(4278246030L) : ColorPalette.paletteColor24);
    }
}
