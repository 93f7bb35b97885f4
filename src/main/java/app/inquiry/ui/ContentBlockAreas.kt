// Kind 6 of ContentBlock (inquiry: the cart footer panel, RalveLioContent.cartFooterLambda in a
// FilledPanel), kept out of the build until those compile; the other kinds are in ContentBlock.kt.
package app.inquiry.ui

import ralvelio.RalveLioContent
import components.Panels
import compose.theme.SpacingTokens

private fun ContentBlock.areaKinds(first: Any?, second: Any?): Any? {
        // Only kind 6 draws anything; every other kind returns Unit.
        return when (this.kind) {
            6 -> {
                val composer2 = first as g1.s_2
                val value3 = second as Int
                // The first argument is the low bit of the flags. The second is false only when
                // the two low bits are exactly 2: flags 6 (binary 110) give false, and flags 7
                // give true.
                if (composer2.O(value3 and 1, (value3 and 3) != 2)) {
                    // The order here sets the order of the output: a 20f spacer, then the footer
                    // panel, then SpacerXS.
                    f0.g_2.d(composer2, androidx.compose.foundation.layout.d_2.c(s1.o_2.a, 20f))
                    Panels.FilledPanel(null, false, 0.0f, RalveLioContent.cartFooterLambda, composer2, 3072, 7)
                    SpacingTokens.SpacerXS(0, composer2)
                } else {
                    composer2.R()
                }
                Unit
            }
            else -> Unit
        }
}
