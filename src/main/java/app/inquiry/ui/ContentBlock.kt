package app.inquiry.ui

import android.net.Uri
import ralvelio.RalveLioContent
import com.fenvedor.autopartsmall.R
import components.Panels
import feedback.FeedbackViews
import textstyle.HeaderSpec
import compose.theme.ColorPalette
import compose.theme.SpacingTokens
import widgets.CommonWidgets

/**
 * Chooses what to draw or return from kind. The marker byte is ignored. Any kind outside 0 to 12
 * only checks that both arguments are Int and then returns false.
 */
class ContentBlock(val kind: Int, @Suppress("UNUSED_PARAMETER") marker: Byte) : (Any?, Any?) -> Any? {

    // The single-argument form always builds kind 3, whatever value is passed.
    constructor(@Suppress("UNUSED_PARAMETER") kind: Int) : this(3, 0)

    override fun invoke(first: Any?, second: Any?): Any? {
        return when (this.kind) {
            0 -> {
                val composer = first as g1.s_2
                val value = second as Int
                // Two values are passed to O: bit 0 of value, and whether bits 0-1 differ from 2.
                // For example, 2 gives (0, false) and 3 gives (1, true).
                if (composer.O(value and 1, (value and 3) != 2)) {
                    val text = o6.i_2.J(R.string.search_ranking, composer)
                    val style = HeaderSpec.TITLE_LARGE
                    val fontWeight = g3.t_2.o
                    // This differs from kinds 1 and 2 in two places: it passes
                    // ColorPalette.highlight where they pass 0L, and its last flag is 2097094
                    // where theirs is 2097110.
                    CommonWidgets.AppText(
                        text, null, null, style, ColorPalette.highlight, fontWeight, 0L, null, 0L, 0, false, 0, 0,
                        null, null, false, composer, 199680, 0, 2097094
                    )
                } else {
                    com.fenvedor.autopartsmall.R()
                }
                Unit
            }
            1 -> {
                val composer = first as g1.s_2
                val value = second as Int
                if (composer.O(value and 1, (value and 3) != 2)) {
                    CommonWidgets.AppText(
                        o6.i_2.J(R.string.historical_searches, composer), null, null, HeaderSpec.TITLE_LARGE, 0L,
                        g3.t_2.o, 0L, null, 0L, 0, false, 0, 0, null, null, false, composer, 199680, 0, 2097110
                    )
                } else {
                    com.fenvedor.autopartsmall.R()
                }
                Unit
            }
            2 -> {
                val composer2 = first as g1.s_2
                val value2 = second as Int
                if (composer2.O(value2 and 1, (value2 and 3) != 2)) {
                    CommonWidgets.AppText(
                        o6.i_2.J(R.string.search_recommendations, composer2), null, null, HeaderSpec.TITLE_LARGE, 0L,
                        g3.t_2.o, 0L, null, 0L, 0, false, 0, 0, null, null, false, composer2, 199680, 0, 2097110
                    )
                } else {
                    com.fenvedor.autopartsmall.R()
                }
                Unit
            }
            3 -> {
                val composer = first as g1.s_2
                second as Int
                // Kind 3 has no bit test, so the header is drawn on every call. The second
                // argument is only type-checked.
                ProductScreens.HeaderTitle(g1.b_2.B(1), composer)
                Unit
            }
            4 -> {
                // Only the argument types are checked here. A wrong type throws
                // ClassCastException, and nothing else happens.
                first as String
                second as Boolean
                Unit
            }
            5 -> {
                first as p1.b_2?
                (second as z.e1_2).a.i()
            }
            6 -> {
                val composer2 = first as g1.s_2
                val value3 = second as Int
                if (composer2.O(value3 and 1, (value3 and 3) != 2)) {
                    // The order here sets the order of the output: a 20f spacer, then the footer
                    // panel, then SpacerXS.
                    f0.g_2.d(composer2, androidx.compose.foundation.layout.d_2.c(s1.o_2.a, 20f))
                    Panels.FilledPanel(null, false, 0.0f, RalveLioContent.cartFooterLambda, composer2, 3072, 7)
                    SpacingTokens.SpacerXS(0, composer2)
                } else {
                    com.fenvedor.autopartsmall.R()
                }
                Unit
            }
            7 -> {
                val composer2 = first as g1.s_2
                val value4 = second as Int
                if (composer2.O(value4 and 1, (value4 and 3) != 2)) {
                    FeedbackViews.LoadingIndicator(null, 0L, composer2, 0, 3)
                } else {
                    com.fenvedor.autopartsmall.R()
                }
                Unit
            }
            8 -> {
                // Kinds 8 to 12 only check their argument types. Each expects a Long first, then a
                // String, String, String, Uri or Int.
                first as Long
                second as String
                Unit
            }
            9 -> {
                first as Long
                second as String
                Unit
            }
            10 -> {
                first as Long
                second as String
                Unit
            }
            11 -> {
                first as Long
                second as Uri
                Unit
            }
            12 -> {
                first as Long
                second as Int
                Unit
            }
            else -> {
                first as Int
                second as Int
                false
            }
        }
    }
}
