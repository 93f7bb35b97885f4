package app.ui2

import layout.AppUtils
import text.MaterialText
import compose.theme.ColorPalette
import compose.theme.SpacingTokens
import typography.HeaderSpec

/**
 * selector 0 lays out a row whose content is a nested ComposeLambda with selector 1, sharing the
 * same text and showLabel.
 */
class ComposeLambda(
    val text: String,
    val showLabel: Boolean,
    val selector: Int
) : (Any?, Any?, Any?) -> Any? {

    override fun invoke(o: Any?, o2: Any?, o3: Any?): Any? {
        when (selector) {
            0 -> {
                val box = o as f0.x_2
                val composer = o2 as g1.s_2
                (o3 as Int)
                // The body runs only when composer.O allows it. The second flag is false only when
                // o3 masked with 0x11 equals 16 (for example o3 = 0x10). When the body does not
                // run, composer.R() is called instead.
                if (composer.O(o3 and 1, (o3 and 0x11) != 16)) {
                    SpacingTokens.LeadingSpace(0, composer)
                    AppUtils.StartRow(
                        null,
                        false,
                        0.0f,
                        o1.c_2.d(1748489917, ComposeLambda(text, showLabel, selector = 1), composer),
                        composer, 3072, 7
                    )
                    SpacingTokens.TrailingSpace(0, composer)
                } else {
                    composer.R()
                }
            }
            else -> {
                val row = o as f0.l1_2
                val composer = o2 as g1.s_2
                (o3 as Int)
                if (composer.O(o3 and 1, (o3 and 0x11) != 16)) {
                    // When showLabel is true, a "*" in ColorPalette.RequiredMark comes before the
                    // text.
                    if (showLabel) {
                        // Each branch calls composer.X with its own key, and composer.q(false)
                        // follows either one, so the calls stay paired.
                        composer.X(-100196738)
                        MaterialText.Text(
                            "*",
                            null,
                            null,
                            HeaderSpec.BODY_LARGE,
                            ColorPalette.RequiredMark,
                            g3.t_2.p,
                            0L,
                            null,
                            0L,
                            0,
                            false,
                            0,
                            0,
                            null,
                            null,
                            false,
                            composer,
                            199686 ,
                            0,
                            2097094
                        )
                    } else {
                        composer.X(-113955003)
                    }
                    composer.q(false)
                    // The text is always drawn, with color 0L rather than the mark's color.
                    MaterialText.Text(
                        text,
                        null,
                        null,
                        HeaderSpec.BODY_LARGE,
                        0L,
                        g3.t_2.p,
                        0L,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        null,
                        false,
                        composer,
                        199680 ,
                        0,
                        2097110
                    )
                } else {
                    composer.R()
                }
            }
        }
        return Unit
    }
}
