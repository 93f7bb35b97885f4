/*
 * Handles HomeViewModel list responses, switching on kind. Kind 0 stores the rows as categories in
 * orderStatusState, and kind 1 stores them as market activities in selectedTabState. Any other
 * kind turns the SKUs of the first activity into Product entries for superDealsState. In kinds 0
 * and 1, null rows become an empty list.
 */
package app.cart

import com.fenvedor.autopartsmall.core.model.response.NetworkResponse
import com.fenvedor.autopartsmall.core.model.v1.entity.Category
import com.fenvedor.autopartsmall.core.model.v1.entity.MarketActivity
import com.fenvedor.autopartsmall.core.model.v1.entity.Product

// From class: HomeViewModel
class MarketActivityResultHandler(private val owner: HomeViewModel, private val kind: Int) : (NetworkResponse<*>) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: NetworkResponse<*>) {
        when (kind) {
            0 -> {
                val rsp = p1
                // The cast is unchecked, so the element types are not verified here.
                owner.orderStatusState.value = rsp.rows as List<Category>? ?: emptyList()
            }

            1 -> {
                val rsp = p1
                owner.selectedTabState.value = rsp.rows as List<MarketActivity>? ?: emptyList()
            }

            else -> {
                val rsp = p1
                val id = rsp.symbol ?: ""
                val items = rsp.rows ?: emptyList<MarketActivity>()
                // Only the first activity is used. Its SKUs take the response symbol, or empty, and at
                // most 10 are kept. Empty rows leave the previous value.
                if (items.isNotEmpty()) {
                    val first = items[0] as MarketActivity
                    // Each SKU's originPrice becomes the product's price, and its activityPrice is
                    // kept. With 15 SKUs, only the first 10 products are stored.
                    val list = first.skuList.map {
                        Product(
                            productId = it.productId, productTitle = it.productTitle, productPicList = it.productPicList,
                            price = it.originPrice, activityPrice = it.activityPrice, skuId = it.skuId, symbol = id
                        )
                    }
                    owner.superDealsState.value = list.take(10)
                }
            }
        }

    }
}
