/*
 * Wraps the Material Checkbox, sizing it square in dp from an Int and turning an optional
 * no-argument click into its change callback.
 */
package app.shop.ui

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Checkbox
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * The check mark `SelectAllRow` calls (checked, size 18): it only shows checked; a click belongs to
 * the enclosing row unless onClick is given.
 */
@Composable
fun CheckBoxIcon(checked: Boolean, modifier: Modifier = Modifier, onClick: (() -> Unit)? = null, size: Int = 18) {
    // A null onClick gives the Checkbox a null onCheckedChange, so it takes no clicks itself;
    // otherwise the new checked value is dropped and onClick runs.
    Checkbox(checked, onClick?.let { { _: Boolean -> it() } }, modifier.size(size.dp))
}
