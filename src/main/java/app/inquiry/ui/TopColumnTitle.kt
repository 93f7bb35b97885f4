package app.inquiry.ui

import components.Panels
import textstyle.HeaderSpec
import compose.theme.SpacingTokens
import app.product.MoqLabel
import widgets.CommonWidgets

class TopColumnTitle(
    val title: String,
    val moq: Int,
    val minValue: Double,
    val maxValue: Double
) : (Any?, Any?, Any?) -> Any? {
    /**
     * Draws the title, then a spacingSmall gap, then the MOQ label in an elevated panel.
     * Reordering these calls reorders what is shown.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        p1 as f0.x_2
        val composer = p2 as g1.s_2
        val changed = p3 as Int
        // Nothing is drawn unless bits 0 and 4 of changed together differ from 16.
        if (composer.O(changed and 1, (changed and 0x11) != 16)) {
            val style = HeaderSpec.BODY_MEDIUM
            val color = (composer.k(c1.f0_2.a) as c1.e0_2).p
            CommonWidgets.AppText(
                title, null, null, style, color, null, 0L, null, 0L, 0, false, 0, 0, null, null, false,
                composer, 3072, 0, 2097126
            )
            f0.g_2.d(
                composer,
                androidx.compose.foundation.layout.d_2.c(s1.o_2.a, SpacingTokens.spacingSmall)
            )
            Panels.ElevatedPanel(
                null,
                false,
                0.0f,
                o1.c_2.d(-757918472, MoqLabel(minValue, maxValue, moq, 1), composer),
                composer,
                3072,
                7
            )
        } else {
            com.fenvedor.autopartsmall.R()
        }
        return Unit
    }
}
