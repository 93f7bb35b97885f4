/*
 * Draws one pill-shaped indicator per count inside a RowScope. The selected indicator animates
 * wider and fully opaque. An instance is built with count, selectedIndex and color, then invoked
 * as a composable with the row scope. Recomposing with a new selectedIndex retargets each item's
 * animations.
 */
package ui.indicator

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * Content for the indicator row.
 *
 * @param count Number of indicators to display.
 * @param selectedIndex Index of the selected indicator.
 * @param color Color of the indicators.
 */
class IndicatorRowContent(
    private val count: Int,
    private val selectedIndex: Int,
    private val color: Color
) {
    @Composable
    operator fun invoke(scope: RowScope) {
        with(scope) {
            // A count of zero or less draws nothing, and an out-of-range selectedIndex leaves
            // every indicator dim.
            repeat(count) { index ->
                val isSelected = index == selectedIndex

                // Animation state follows each position in repeat. When selectedIndex moves from 0
                // to 1, item 0 shrinks from 24dp to 8dp while item 1 grows, both over 300ms.
                val animatedWidth by animateDpAsState(
                    targetValue = if (isSelected) 24.dp else 8.dp,
                    animationSpec = tween(durationMillis = 300),
                    label = "indicator_width"
                )

                // Unselected items fade to 40% opacity over the same 300ms as the width change.
                val animatedAlpha by animateFloatAsState(
                    targetValue = if (isSelected) 1f else 0.4f,
                    animationSpec = tween(durationMillis = 300),
                    label = "indicator_alpha"
                )

                // With an 8dp height and 4dp corners, an unselected 8 by 8 box renders as a circle
                // and a selected 24 by 8 box as a pill.
                Box(
                    modifier = Modifier
                        .width(animatedWidth)
                        .height(8.dp)
                        .background(
                            color = color.copy(alpha = animatedAlpha),
                            shape = RoundedCornerShape(4.dp)
                        )
                )

                // Spacers go only between items, so a count of 3 yields two gaps.
                if (index < count - 1) {
                    Spacer(modifier = Modifier.width(compose.theme.SpacingTokens.spaceXS))
                }
            }
        }
    }
}
