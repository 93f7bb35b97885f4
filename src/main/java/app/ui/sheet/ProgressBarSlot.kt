/*
 * Draws a small rounded bar, centred in a full-width box with vertical padding, only when visible
 * is true; otherwise it emits an empty group. The bar colour comes from a Long field, and the
 * composer and change bits are passed in directly.
 */
package app.ui.sheet

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import compose.theme.SpacingTokens

class ProgressBarSlot(
    val backgroundColor: Long,
    val visible: Boolean,
) {

    @OptIn(InternalComposeApi::class)
    @Composable
    operator fun invoke(composer: Composer, intValue: Int) {
        // Skips the body when the composer reports nothing changed.
        if (composer.shouldExecute((intValue and 3) != 2, intValue and 1)) {
            if (visible) {
                composer.startReplaceGroup(593844142)
                val modifier = Modifier
                val padded = modifier.fillMaxWidth(1.0f).padding(
                    vertical = SpacingTokens.spaceL,
                )
                // The bar sits centred in a full-width box.
                Box(padded, contentAlignment = Alignment.Center) {
                    // A 40 by 4 dp bar clipped to 2.dp corners, half its height, so both ends are
                    // fully round.
                    val sized = modifier.size(40.dp, 4.dp).clip(
                        RoundedCornerShape(2.dp),
                    )
                    // The background is drawn as a rectangle; the rounding comes from the clip
                    // before it.
                    val brush = RectangleShape
                    // backgroundColor is reinterpreted bit for bit as the packed ULong that Color
                    // holds, not read as an ARGB Int.
                    Box(
                        sized.background(Color(this@ProgressBarSlot.backgroundColor.toULong()), brush),
                    )
                    // Only the visible branch draws the box before the shared endReplaceGroup, so
                    // keep it inside this branch.
                }
            } else {
                // Hidden: an empty group still pairs with the shared endReplaceGroup.
                composer.startReplaceGroup(588814826)
            }
            composer.endReplaceGroup()
        } else {
            composer.skipToGroupEnd()
        }
    }
}
