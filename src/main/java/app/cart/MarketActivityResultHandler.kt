package app.cart

import com.fenvedor.autopartsmall.core.model.response.NetworkResponse
import com.fenvedor.autopartsmall.core.model.v1.entity.MarketActivity

// From class: HomeViewModel
class MarketActivityResultHandler(private val owner: HomeViewModel, private val kind: Int) : (Any?) -> Any {
    override fun invoke(p1: Any?): Any {
        when (kind) {
            0 -> {
                val rsp = p1 as NetworkResponse
                // Null rows reset the state to an empty list rather than keeping old entries.
                owner.orderStatusState.value = rsp.rows ?: emptyList()
            }

            1 -> {
                val rsp = p1 as NetworkResponse
                owner.selectedTabState.value = rsp.rows ?: emptyList()
            }

            else -> {
                val rsp = p1 as NetworkResponse
                val id = rsp.symbol ?: ""
                val items = rsp.rows ?: emptyList<MarketActivity>()
                // Only the first activity is used. Its SKUs take the response symbol, or empty, as
                // productName, and at most 10 are kept. Empty rows leave the previous value.
                if (items.isNotEmpty()) {
                    val first = items[0] as MarketActivity
                    val list = first.skuList.map { it.copy(productName = id) }
                    owner.orderCountState.value = list.take(10)
                }
            }
        }

        return kotlin.Unit
    }
}
