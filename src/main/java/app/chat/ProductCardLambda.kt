/*
 * Lays out a product card for the chat. Kind 0 places the product summary and an action section
 * side by side inside the caller's Row. Any other kind wraps that same kind-0 layout in a padded
 * space-between row.
 */
package app.chat

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.runtime.currentComposer
import app.task.AppUtils.Companion.PaddedRow as AppRow
import app.task.AppUtils.Companion.SpacedRow as SpaceBetweenRow
import app.shop.ui.SectionRenderer2
import com.fenvedor.autopartsmall.core.model.v1.entity.Product
import compose.theme.SpacingTokens

class ProductCardLambda(val product: Product,
                        val onClick: () -> Unit,
                        val onLongClick: () -> Unit,
                        val kind: Int) {
    @Composable
    operator fun invoke(p1: Any) {
        // Any kind other than 0 re-enters with kind 0 inside SpaceBetweenRow, which supplies the
        // RowScope that the kind-0 weight cast needs, so that branch never reads p1.
        when (kind) {
            0 -> {
                AppRow(
                    // The info takes the width the actions leave, so "Send product" keeps its one line.
                    modifier = with(p1 as RowScope) { Modifier.weight(1f) },
                    fillWidth = false,
                    content = { ProductInfoLambda(product, 0).invoke(this) }
                )
                AppRow(
                    fillWidth = false,
                    content = { SectionRenderer2(onClick, onLongClick, 4).invoke(this, currentComposer, 0) }
                )
            }
            else -> SpaceBetweenRow(
                Modifier.padding(SpacingTokens.spaceS),
                content = { ProductCardLambda(product, onClick, onLongClick, 0).invoke(this) }
            )
        }
    }
}
