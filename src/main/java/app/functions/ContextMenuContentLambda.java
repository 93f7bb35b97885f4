/*
 * A singleton three-argument composable body that draws one element through f0.p_2.a for the given
 * menu colors, using a modifier built with colors.iconColor. It either runs that body or calls
 * composer.R(), depending on the changed flags.
 */
package app.functions;

import androidx.compose.foundation.layout.a_2;

import fk.o_2;

import g1.s_2;

import rj.g0_2;

import s1.r;

public final class ContextMenuContentLambda implements o_2 {

    public static final ContextMenuContentLambda INSTANCE;

    static {
        INSTANCE = new ContextMenuContentLambda();
    }

    @Override
    public Object invoke(Object colorsObj, Object composerObj, Object changedObj) {
        ContextMenuColors colors = (ContextMenuColors) colorsObj;
        s_2 composer = (s_2) composerObj;
        int flags = ((Number) changedObj).intValue();
        // Bits 4 and 2 are set only when the caller left both clear: 4 if composer.g(colors) is
        // true, 2 otherwise.
        if ((flags & 6) == 0) {
            flags |= composer.g(colors) ? 4 : 2;
        }
        if (composer.O(flags & 1, (flags & 0x13) != 0x12)) {
            // The chain starts from s1.o_2.a, passes ItemEndPadding as the second argument, then
            // applies 1.0F and ItemWeight, with each call taking the previous result.
            r padded = a_2.l(s1.o_2.a, 0.0f, ContextMenuDefaults.ItemEndPadding, 1);
            r weighted = androidx.compose.foundation.layout.d_2.b(padded, 1.0F);

            f0.p_2.a(
                    androidx.compose.foundation.a_2.b(
                            androidx.compose.foundation.layout.d_2.c(weighted, ContextMenuDefaults.ItemWeight),
                            colors.iconColor,
                            z1.q_2.a
                    ),
                    composer,
                    0
            );
        } else {
            composer.R();
        }
        return g0_2.a;
    }
}
