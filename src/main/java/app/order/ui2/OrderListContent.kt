/*
 * Bundles the receipt list's callbacks, its page-state source and its counts so that they can be
 * handed to showReceiptSection as one composable content object.
 */
package app.order.ui2

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.order.ui2.OrderScreenComposables.showReceiptSection
import com.fenvedor.autopartsmall.core.model.v1.entity.Order
import state.OrderPageState

class OrderListContent(
    private val titleState: (Long) -> Unit,
    private val pageState: (Order) -> Unit,
    private val pageCount: Int,
    private val enabled: Boolean,
    private val onSelect: (Int) -> Unit,
    private val onRetry: (Int) -> Unit,
    private val onRefresh: () -> Unit,
    private val pageContent: @Composable (Int) -> OrderPageState,
    private val onLoadMore: () -> Unit,
    private val onBack: (Order) -> Unit,
    private val onItemClick: (Order) -> Unit,
    private val counts: List<Long>,
) {
    /**
     * Forwards every stored callback to showReceiptSection. The padding it receives is ignored,
     * and the plain Modifier is passed in its place.
     */
    @Composable
    @Suppress("UNUSED_PARAMETER")
    operator fun invoke(padding: Any?) {
        // All arguments are positional, so their order must match showReceiptSection's parameters.
        // Same-typed neighbours such as onSelect and onRetry, both (Int) -> Unit, would still
        // compile if swapped but would trigger each other's actions.
        showReceiptSection(
            Modifier,
            titleState,
            pageState,
            pageCount,
            enabled,
            onSelect,
            onRetry,
            onRefresh,
            pageContent,
            onLoadMore,
            onBack,
            onItemClick,
            counts,
        )
    }
}
