package app.order.ui2

import androidx.compose.runtime.Composable

class OrderListContent(
    private val titleState: (Any?) -> Unit,
    private val pageState: (Any?) -> Unit,
    private val pageCount: Int,
    private val enabled: Boolean,
    private val onSelect: (Any?) -> Unit,
    private val onRetry: (Any?) -> Unit,
    private val onRefresh: () -> Unit,
    private val pageContent: (Any?, Any?, Any?) -> Unit,
    private val onLoadMore: () -> Unit,
    private val onBack: (Any?) -> Unit,
    private val onItemClick: (Any?) -> Unit,
) {
    /**
     * Forwards every stored callback to showReceiptSection. The padding it receives is ignored,
     * and null is passed in its place.
     */
    @Composable
    @Suppress("UNUSED_PARAMETER")
    operator fun invoke(padding: Any?) {
        showReceiptSection(
            padding = null,
            titleState = titleState,
            pageState = pageState,
            pageCount = pageCount,
            enabled = enabled,
            onSelect = onSelect,
            onRetry = onRetry,
            onRefresh = onRefresh,
            pageContent = pageContent,
            onLoadMore = onLoadMore,
            onBack = onBack,
            onItemClick = onItemClick,
        )
    }
}
