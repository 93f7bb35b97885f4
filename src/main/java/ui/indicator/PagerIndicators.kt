/*
 * Offers three page-position displays. AnimatedIndicator slides one 16dp segment along a track of
 * count times 16dp. PageLabel shows the one-based position as text. IndicatorDialog lays out dot
 * indicators by building an IndicatorRowContent and invoking it with the row scope supplied by
 * CenterRow.
 */
package ui.indicator

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.task.AppUtils.Companion.CenteredRow as CenterRow

/**
 * Pager indicator composables.
 */
object PagerIndicators {

    @Composable
    fun AnimatedIndicator(count: Int, selectedIndex: Int, modifier: Modifier, color: Color = compose.theme.ColorPalette.paletteColor37) {
        // The track is count times 16dp wide, so a count of 5 gives 80dp, drawn at 20% opacity.
        return Column(
            modifier = modifier
                .width((count * 16).dp)
                .height(3.dp)
                .clip(RoundedCornerShape(2.dp))
                .background(color = color.copy(alpha = 0.2f))
        ) {
            // The target offset is selectedIndex times 16dp. Index 2 gives 32dp, so the segment
            // covers 32 to 48dp, animated with the default spec.
            val offset by animateDpAsState(
                targetValue = (selectedIndex * 16).dp,
                label = "OffsetAnimation"
            )
            // The segment matches the track height, so it fills the track vertically while moving
            // horizontally.
            Box(
                modifier = Modifier
                    .width(16.dp)
                    .height(3.dp)
                    .offset(x = offset)
                    .clip(RoundedCornerShape(2.dp))
                    .background(color = color.copy(alpha = 0.6f))
            )

        }
    }

    @Composable
    fun PageLabel(
        count: Int,
        index: Int,
        modifier: Modifier,
        backgroundColor: Color = Color.Black,
        textColor: Color = Color.White
    ) {
        // The label box has a fixed 31 by 17 dp size and a translucent background, with the text
        // centered.
        Box(
            modifier = modifier
                .width(31.dp)
                .height(17.dp)
                .background(color = backgroundColor.copy(alpha = 0.4f)),
            contentAlignment = Alignment.Center
        ) {
            // index is zero-based, so index 0 with count 4 displays "1/4".
            Text(
                text = "${index + 1}/$count",
                color = textColor,
                fontSize = 10.sp,
                lineHeight = 10.sp
            )

        }
    }
    @Composable
    fun IndicatorDialog(
        count: Int,
        selectedIndex: Int,
        modifier: Modifier,
        color: Color,
    ) {
        CenterRow(
            modifier.fillMaxWidth().padding(vertical = compose.theme.SpacingTokens.spaceS),
            false
        ) {
            // A new IndicatorRowContent is built on each recomposition and invoked immediately,
            // with this as the RowScope.
            IndicatorRowContent(
                count = count,
                selectedIndex = selectedIndex,
                color = color
            )(
                this
            )
        }
    }
}
