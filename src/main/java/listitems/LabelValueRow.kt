/*
 * Draws a settings-style row that pairs a label with a value, with the whole row as one click
 * target.
 */
package listitems

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

/** A clickable row: the title at the start, the value (in its colour) at the end. */
@Composable
fun LabelValueRow(
    title: String,
    value: String,
    horizontalPadding: Dp,
    verticalPadding: Dp,
    onClick: () -> Unit,
    valueColor: Color = Color.Unspecified
) {
    // clickable comes before padding, so the tap area and ripple cover the padded space too.
    // SpaceBetween keeps the value at the end edge whatever the title's length.
    Row(
        Modifier.fillMaxWidth().clickable(onClick = onClick).padding(horizontalPadding, verticalPadding),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(text = title)
        // With the default Color.Unspecified, Text falls back to its style and the theme's content
        // colour.
        Text(text = value, color = valueColor)
    }
}
