/*
 * Lays out a pair of dialog buttons in one full-width row, an outlined one first and a filled one
 * second, each taking half of the width left after the spacing.
 */
package app.ui.button

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import app.ui.util.LayoutHelper.Companion.appButton
import button.ButtonStyle

/**
 * A dialog's two buttons sharing the width, [spacing] apart: the first outlined, the second filled
 * (it runs [onSecond] when there is one).
 */
@Composable
fun DoubleButtonRow(
    firstText: String?,
    onFirst: () -> Unit,
    secondText: String?,
    onSecond: (() -> Unit)?,
    spacing: Dp
) {
    Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(spacing)) {
        appButton(firstText.orEmpty(), onFirst, Modifier.weight(1f), style = ButtonStyle.OUTLINED)
        // With onSecond null the button is still shown, but a tap does nothing; a null label
        // becomes an empty string here, as it does for the first button.
        appButton(secondText.orEmpty(), { onSecond?.invoke() }, Modifier.weight(1f))
    }
}
