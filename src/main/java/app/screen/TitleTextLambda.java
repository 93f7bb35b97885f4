/*
 * Composable body that draws a fixed text when composer.O allows it and otherwise calls
 * composer.R().
 */
package app.screen;

import app.render.e0_2;
import app.render.e5_2;
import app.render.f0_2;

import fk.Function2;

import rj.Unit;

public final class TitleTextLambda implements Function2 {
    public final float $iconSize;

    public TitleTextLambda(float f) {
        this.$iconSize = f;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        g1.s_2 composer = (g1.s_2) composerArg;
        int flags = (Integer) changedArg;
        if (composer.O(flags & 1, (flags & 3) != 2)) {
            // The captured float goes to t9.a_2.r together with s1.o_2.a, and a value read from
            // the composer under f0_2.a supplies the o field passed third.
            e5_2.b("\u5173\u4e8e\u6211\u4eec", t9.a_2.r(s1.o_2.a, this.$iconSize), ((e0_2) composer.k(f0_2.a)).o, 0L, null, null, 0L, null,
                    0L, 0, false, 0, 0, null, null, composer, 6, 0, 262136);
        } else {
            composer.R();
        }
        return Unit.INSTANCE;
    }
}
