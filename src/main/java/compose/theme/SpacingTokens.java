/*
 * Spacing constants plus composable spacers, each emitting one Spacers.Spacer sized from one
 * constant and then registering a SpacerRestart on the scope from composer.s(), carrying the
 * caller's changed value and a per-spacer int. Every spacer has the same shape: a distinct
 * composer.Z key, an emit-or-composer.R() branch, then the restart registration.
 */
package compose.theme;

import g1.Composer;

import runtime.RestartScope;

import spacing.SpacerRestart;
import spacing.Spacers;

import app.product.Modifier2;

public abstract class SpacingTokens {
    /**
     * Values run 32, 24, 16, 12, 8 and 4, then 0.5 and 2; the size a spacer gets comes from the
     * constant its body names, not from the method's name.
     */
    public static final float spaceXXL = 32;
    public static final float spaceXL = 24;
    public static final float spaceL = 16;
    public static final float spaceM = 12;
    public static final float spaceS = 8;
    public static final float spaceXS = 4;
    public static final float spaceHairline = 0.5f;
    public static final float spaceNone = 2;

    public final static void SpacerXXL(int changed, Composer composer) {
        composer.Z(1570665445);
        // The spacer is emitted only when composer.O, given bit 1 of changed and whether changed
        // is non-zero, returns true; otherwise composer.R() runs instead.
        if (composer.O(changed & 1, changed != 0)) {
            // SpacerXXL uses spaceL (16) through d_2.j.
            Spacers.Spacer(composer, androidx.compose.foundation.layout.d_2.j(Modifier2.EMPTY, SpacingTokens.spaceL));
        } else {
            composer.R();
        }

        RestartScope scope = composer.s();
        if (scope != null) {
                        // Each spacer pairs with its own int here (16, 11, 14, 18, 12, 9, 13, 10,
                        // 15, 17), so copy a spacer only with a fresh pair.
                        scope.block = new SpacerRestart(changed, 16);
        }
    }

    public final static void SpacerXL(int changed, Composer composer) {
        composer.Z(-601927145);
        if (composer.O(changed & 1, changed != 0)) {
            // SpacerXL uses spaceM (12) through d_2.j.
            Spacers.Spacer(composer, androidx.compose.foundation.layout.d_2.j(Modifier2.EMPTY, SpacingTokens.spaceM));
        } else {
            composer.R();
        }

        RestartScope scope = composer.s();
        if (scope != null) {
                        scope.block = new SpacerRestart(changed, 11);
        }
    }

    public final static void SpacerL(int changed, Composer composer) {
        composer.Z(1649221297);
        if (composer.O(changed & 1, changed != 0)) {
            // SpacerL uses spaceS (8) through d_2.j.
            Spacers.Spacer(composer, androidx.compose.foundation.layout.d_2.j(Modifier2.EMPTY, SpacingTokens.spaceS));
        } else {
            composer.R();
        }

        RestartScope scope = composer.s();
        if (scope != null) {
                        scope.block = new SpacerRestart(changed, 14);
        }
    }

    public final static void SpacerM(int changed, Composer composer) {
        composer.Z(953020817);
        if (composer.O(changed & 1, changed != 0)) {
            // SpacerM uses spaceXS (4) through d_2.j.
            Spacers.Spacer(composer, androidx.compose.foundation.layout.d_2.j(Modifier2.EMPTY, SpacingTokens.spaceXS));
        } else {
            composer.R();
        }

        RestartScope scope = composer.s();
        if (scope != null) {
                        scope.block = new SpacerRestart(changed, 18);
        }
    }

    public final static void SpacerS(int changed, Composer composer) {
        composer.Z(1674783827);
        if (composer.O(changed & 1, changed != 0)) {
            // From here on the spacers call d_2.c instead; SpacerS uses spaceL (16), as SpacerXXL
            // does through d_2.j.
            Spacers.Spacer(composer, androidx.compose.foundation.layout.d_2.c(Modifier2.EMPTY, SpacingTokens.spaceL));
        } else {
            composer.R();
        }

        RestartScope scope = composer.s();
        if (scope != null) {
                        scope.block = new SpacerRestart(changed, 12);
        }
    }

    public final static void SpacerXS(int changed, Composer composer) {
        composer.Z(-1669224599);
        if (composer.O(changed & 1, changed != 0)) {
            // SpacerXS uses spaceM (12), matching SpacerXL but through d_2.c.
            Spacers.Spacer(composer, androidx.compose.foundation.layout.d_2.c(Modifier2.EMPTY, SpacingTokens.spaceM));
        } else {
            composer.R();
        }

        RestartScope scope = composer.s();
        if (scope != null) {
                        scope.block = new SpacerRestart(changed, 9);
        }
    }

    public final static void SpacerHairline(int changed, Composer composer) {
        composer.Z(1753339679);
        if (composer.O(changed & 1, changed != 0)) {
            // SpacerHairline uses spaceS (8), not spaceHairline.
            Spacers.Spacer(composer, androidx.compose.foundation.layout.d_2.c(Modifier2.EMPTY, SpacingTokens.spaceS));
        } else {
            composer.R();
        }

        RestartScope scope = composer.s();
        if (scope != null) {
                        scope.block = new SpacerRestart(changed, 13);
        }
    }

    public final static void SpacerNone(int changed, Composer composer) {
        composer.Z(-192832489);
        if (composer.O(changed & 1, changed != 0)) {
            // SpacerNone uses spaceXL (24).
            Spacers.Spacer(composer, androidx.compose.foundation.layout.d_2.c(Modifier2.EMPTY, SpacingTokens.spaceXL));
        } else {
            composer.R();
        }

        RestartScope scope = composer.s();
        if (scope != null) {
                        scope.block = new SpacerRestart(changed, 10);
        }
    }

    public final static void SpacerSmallest(int changed, Composer composer) {
        composer.Z(-114276637);
        if (composer.O(changed & 1, changed != 0)) {
            // SpacerSmallest uses spaceXS (4), matching SpacerM but through d_2.c.
            Spacers.Spacer(composer, androidx.compose.foundation.layout.d_2.c(Modifier2.EMPTY, SpacingTokens.spaceXS));
        } else {
            composer.R();
        }

        RestartScope scope = composer.s();
        if (scope != null) {
                        scope.block = new SpacerRestart(changed, 15);
        }
    }

    public final static void SpacerTiny(int changed, Composer composer) {
        composer.Z(2040603859);
        if (composer.O(changed & 1, changed != 0)) {
            // SpacerTiny uses spaceXXL (32), the largest constant.
            Spacers.Spacer(composer, androidx.compose.foundation.layout.d_2.c(Modifier2.EMPTY, SpacingTokens.spaceXXL));
        } else {
            composer.R();
        }

        RestartScope scope = composer.s();
        if (scope != null) {
                        scope.block = new SpacerRestart(changed, 17);
        }
    }

}
