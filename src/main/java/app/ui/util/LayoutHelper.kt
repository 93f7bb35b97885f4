/*
 * Draws one clickable button whose look comes from four enum choices. Three `when` expressions
 * first resolve the colour from the variant, the height from the size and the corner shape from
 * the shape. The `style` then picks the drawing: a Material3 `Button`, an `OutlinedButton`, or a
 * `Box` with a gradient background. All three styles share `sizedModifier` and `buttonShape`, so
 * size and shape look the same whichever style is chosen.
 */
package app.ui.util

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import button.ButtonShape
import button.ButtonSize
import button.ButtonStyle
import button.ButtonVariant
import theme.AppColors
import theme.AppShapes

/**
 * The app's button. The library code that shared this class in the compiled build stands in
 * LayoutHelperLibrary.kt (out of the build).
 */
abstract class LayoutHelper {
    companion object {
        // Filled, outlined or gradient; the variant picks the colour, the size the height.
        @JvmStatic
        @Composable
        fun appButton(
            text: String,
            onClick: () -> Unit,
            modifier: Modifier = Modifier,
            variant: ButtonVariant = ButtonVariant.DEFAULT,
            style: ButtonStyle = ButtonStyle.FILLED,
            size: ButtonSize = ButtonSize.MEDIUM,
            shape: ButtonShape = ButtonShape.ROUND,
            enabled: Boolean = true,
            fillMaxWidth: Boolean = false
        ) {
            // Ordinal 5 reuses the primary color.
            val color = when (variant) {
                // The `when` is used as a value, so it must cover every `ButtonVariant`; a new
                // constant fails to compile until it gets a branch here.
                ButtonVariant.DEFAULT -> AppColors.primary
                ButtonVariant.SECONDARY -> AppColors.secondary
                ButtonVariant.TERTIARY -> AppColors.tertiary
                ButtonVariant.QUATERNARY -> AppColors.quaternary
                ButtonVariant.QUINARY -> AppColors.quinary
                ButtonVariant.PRIMARY -> AppColors.primary
            }
            // Heights in dp by size: 48, 40 and 34.
            val height = when (size) {
                ButtonSize.LARGE -> 48.dp
                ButtonSize.MEDIUM -> 40.dp
                ButtonSize.SMALL -> 34.dp
            }
            val buttonShape = when (shape) {
                ButtonShape.DEFAULT -> AppShapes.button
                // A radius of half the height makes fully rounded ends, for example 40dp for
                // MEDIUM gives a 20dp radius; since ROUND is the default, callers get this pill
                // shape unless they pass DEFAULT.
                ButtonShape.ROUND -> RoundedCornerShape(height / 2)
            }
            // The width step is applied only when fillMaxWidth is set. Height is applied in both
            // branches.
            val sizedModifier = if (fillMaxWidth) modifier.fillMaxWidth().height(height) else modifier.height(height)
            // Only FILLED and OUTLINED hand `enabled` to a Material3 button; GRADIENT passes it
            // only to `clickable`, so a disabled gradient button keeps its colours and just stops
            // responding to clicks.
            when (style) {
                ButtonStyle.FILLED -> Button(
                    onClick = onClick,
                    modifier = sizedModifier,
                    enabled = enabled,
                    shape = buttonShape,
                    colors = ButtonDefaults.buttonColors(
                        containerColor = color,
                        disabledContainerColor = color.copy(alpha = 0.5f)
                    )
                ) {
                    // The label uses the default text style, and its colour is whatever Material3
                    // derives for this container.
                    Text(text)
                }

                ButtonStyle.OUTLINED -> OutlinedButton(
                    onClick = onClick,
                    modifier = sizedModifier,
                    enabled = enabled,
                    shape = buttonShape,
                    colors = ButtonDefaults.outlinedButtonColors(containerColor = Color.Transparent, contentColor = color)
                ) {
                    // The variant colour is passed both as `contentColor` and directly to `Text`,
                    // so the label takes that colour in either case.
                    Text(text, color = color)
                }

                // Horizontal gradient from gradientStart to gradientEnd.
                ButtonStyle.GRADIENT -> Box(
                    modifier = sizedModifier
                        .clip(buttonShape)
                        .background(Brush.horizontalGradient(listOf(AppColors.gradientStart, AppColors.gradientEnd)))
                        .clickable(enabled = enabled, onClick = onClick),
                    contentAlignment = Alignment.Center
                ) {
                    // The gradient style ignores `variant`. `clip` comes before `background` and
                    // `clickable`, so both the gradient and the click area follow `buttonShape`.
                    Text(text, color = AppColors.onGradient, style = MaterialTheme.typography.titleMedium)
                }
            }
        }
    }
}
