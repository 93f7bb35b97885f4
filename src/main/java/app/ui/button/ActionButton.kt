/*
 * Wraps a Material 3 Button around one line of app-styled text, passing the click, shape and
 * padding straight through.
 */
package app.ui.button

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.Button
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import rg.HeaderSpec
import text.AppText

/** Filled button with one line of text in a role of the app typography, padded by the given amounts. */
@Composable
fun ActionButton(
    onClick: () -> Unit,
    text: String,
    style: HeaderSpec,
    fontWeight: FontWeight,
    shape: Shape,
    horizontalPadding: Dp,
    verticalPadding: Dp
) {
    // contentPadding replaces the Button's default padding, so the two given amounts alone set the
    // gap around the text.
    Button(
        onClick = onClick,
        shape = shape,
        contentPadding = PaddingValues(horizontal = horizontalPadding, vertical = verticalPadding)
    ) {
        AppText(text = text, style = style, fontWeight = fontWeight, maxLines = 1)
    }
}
