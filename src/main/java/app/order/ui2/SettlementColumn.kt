/*
 * Draws a settlement section: a header built by SectionContent for this index inside a panel, then
 * a small spacer, then the items laid out by ModifierChain and spaced by ItemSpacing.
 */
package app.order.ui2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.ui2.SectionContent
import layout.DefaultContentPanel
import app.task.ModifierChain
import settlement.SettlementItems
import spacing.ItemSpacing
import spacing.SpacerXS

class SettlementColumn(private val index: Int, private val items: List<Any?>, private val onSelect: (Any?) -> Unit, private val onClick: Any) {
    @Composable @Suppress("UNUSED_PARAMETER")
    operator fun invoke(scope: Any?) {
        DefaultContentPanel(content = SectionContent(index, 9))
        SpacerXS()
        // The SettlementItems content is remembered, so it is rebuilt only when index, items,
        // onSelect or onClick changes.
        ModifierChain(
            null, null, null, Arrangement.spacedBy(ItemSpacing), null, null, false, null,
            content = remember(index, items, onSelect, onClick) { SettlementItems(index, items, onSelect, onClick) },
        )
    }
}
