/*
 * Draws one line of text followed by a price. Both use the body-medium style and the surface text
 * color at 40% opacity. invoke reads the composer and change flags from its second and third
 * arguments. It draws only when shouldExecute allows it; otherwise it skips the whole group.
 */
@file:OptIn(InternalComposeApi::class)

package app.compose.wrapper

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.sp
import price.PriceText
import text.AppText
import rg.HeaderSpec

class AppTextRow(
    @JvmField val text: String,
    @JvmField val value: Double,
    @JvmField val label: String,
) {

    @Composable
    operator fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val composer = p2 as Composer
        val changed = p3 as Int
        // (changed and 0x11) is 16 only when bit 4 is set and bit 0 is clear. For example, changed
        // = 16 gives false, so shouldExecute may skip the group, while changed = 0 or 17 gives
        // true.
        if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
            val colorScheme = MaterialTheme.colorScheme
            val textColor = colorScheme.onSurface.copy(alpha = 0.4f)
            // Ellipsis with maxLines 1 keeps a long label on one line, so the price after it stays
            // on the same line.
            AppText(
                text, style = HeaderSpec.BODY_MEDIUM, color = textColor, fontSize = 12.sp, overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
            val valueColor = colorScheme.onSurface.copy(alpha = 0.4f)
            PriceText(
                value, symbol = label, color = valueColor, style = HeaderSpec.BODY_MEDIUM, fontWeight = FontWeight.Normal,
            )
        } else {
            // Skipping leaves this group's earlier output in place without running its body.
            composer.skipToGroupEnd()
        }
        return Unit
    }
}
