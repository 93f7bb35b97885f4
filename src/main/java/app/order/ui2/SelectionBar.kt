/*
 * Renders one tab item and binds the shared onSelect callback to this item's index.
 */
package app.order.ui2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.order.ui2.OrderScreenComposables.showTabItem

@Composable
fun SelectionBar(selectedId: Int, onSelect: (Int) -> Unit, index: Int, enabled: Boolean, expanded: Boolean) {
    // The click lambda is remembered per onSelect and index, so the tab item gets a stable lambda.
    // For example, index 2 calls onSelect(2).
    val onClick = remember(onSelect, index) { { onSelect(index) } }
    showTabItem(selectedId, onClick, enabled, expanded)
}
