/*
 * Draws a title in BODY_MEDIUM with the theme's surface colour, a spaceS gap, and an elevated card
 * holding a MoqLabel, or calls skipToGroupEnd when shouldExecute returns false.
 */
package app.inquiry.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.height
import androidx.compose.material3.ElevatedCard as ElevatedPanel
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import rg.HeaderSpec
import compose.theme.SpacingTokens
import app.product.MoqLabel
import text.AppText

class TopColumnTitle(
    val title: String,
    val moq: Int,
    val minValue: Double,
    val maxValue: Double
) {
    @OptIn(InternalComposeApi::class)
    @Composable
    operator fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        p1 as ColumnScope
        val composer = p2 as Composer
        val changed = p3 as Int
        // Here the bit test comes first and bit 0 second; 16 gives (false, 0) and 17 gives (true,
        // 1).
        if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
            val style = HeaderSpec.BODY_MEDIUM
            val color = MaterialTheme.colorScheme.surface
            AppText(
                title, style = style, color = color
            )
            androidx.compose.foundation.layout.Spacer(
                Modifier.height(SpacingTokens.spaceS)
            )
            ElevatedPanel(
                content = { MoqLabel(minValue, maxValue, moq, 1).invoke(this, currentComposer, 0) }
            )
        } else {
            composer.skipToGroupEnd()
        }
        return Unit
    }
}
