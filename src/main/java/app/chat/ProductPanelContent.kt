/*
 * Wraps the chat panel's inputs as a composable function of Unit, so they can be handed over as a
 * content lambda and drawn later by chatContent.
 */
package app.chat

import androidx.compose.runtime.Composable
import app.result3.LoadMoreState
import com.fenvedor.autopartsmall.core.model.v1.entity.Product

class ProductPanelContent(
    val products: List<Product>,
    val enabled: Boolean,
    val quantities: LoadMoreState,
    val drawerMode: String,
    val items: Set<Long>,
    val onSelect: () -> Unit,
    val onView: () -> Unit,
    val onEdit: (Long) -> Unit,
    val onShare: (Long) -> Unit,
    val onClose: (Long) -> Unit,
    val message: gn.h_2<Int>,
    val onAdd: () -> Unit,
    val product: Product,
    val onSettings: () -> Unit,
    val onAction: () -> Unit,
    val onBanner: (Long) -> Unit,
    val onFormat: (String, String) -> Unit,
    val onResponse: (Long, Long) -> Unit,
    val onNavigate: (Long) -> Unit) : @Composable (Unit) -> Unit {

    @Composable
    override fun invoke(it: Unit) {
        // The first argument is always null, and all nineteen properties follow in declaration
        // order.
        chatContent(null, products, enabled, quantities, drawerMode, items, onSelect, onView, onEdit, onShare,
            onClose, message, onAdd, product, onSettings, onAction, onBanner, onFormat, onResponse, onNavigate)
    }
}
