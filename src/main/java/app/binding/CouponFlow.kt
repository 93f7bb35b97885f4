package app.binding

import androidx.compose.foundation.lazy.LazyListState

// Every kind scrolls the same way: to couponId, when enabled and not already there.
suspend fun CouponFlow(
    enabled: Boolean,
    repository: LazyListState,
    couponId: Int,
    kind: Int,
) {
    // When the target is already the first visible item, no scroll is started.
    if (enabled && repository.firstVisibleItemIndex != couponId) {
        repository.scrollToItem(couponId)
    }
}
