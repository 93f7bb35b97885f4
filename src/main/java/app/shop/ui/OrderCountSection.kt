package app.shop.ui

import androidx.compose.runtime.Composable
import com.fenvedor.autopartsmall.core.model.v1.entity.OrderCount

/**
 * The me tab's count sections over the same [orderCount]: variant 0 the orders ([OrderHeader]),
 * 1 the inquiries ([InquiryHeader]); [onAllClick] opens the list, [onItemClick] it at a tab.
 */
class OrderCountSection(
    val orderCount: OrderCount?,
    val onAllClick: Function0<*>,
    val onItemClick: Function1<*, *>,
    val variant: Int,
) {
    @Composable
    operator fun invoke() {
        @Suppress("UNCHECKED_CAST")
        val onTab = onItemClick as (Int) -> Any?
        if (variant == 0) {
            OrderHeader(orderCount!!, { onAllClick() }, { onTab(it) })
        } else {
            InquiryHeader(orderCount!!, { onAllClick() }, { onTab(it) })
        }
    }
}
