package app.activity

import com.fenvedor.autopartsmall.core.model.response.NetworkResponse
import com.fenvedor.autopartsmall.core.model.v1.entity.Category
import com.fenvedor.autopartsmall.core.model.v1.entity.MarketActivity

/**
 * 营销活动页的请求回调
 * kind=0：更新活动列表及首个活动 id，然后调用 loadSkus
 * 其他：更新 SKU 列表
 */
class CouponPageResultHandler(
    private val owner: MarketActivitySkuViewModel,
    private val kind: Int
) : Function1<Any, Unit> {
    override fun invoke(result: Any) {
        // A result that is not a NetworkResponse throws on the cast, and null rows are treated as
        // an empty list.
        val resp = result as NetworkResponse<*>
        when (kind) {
            // 活动列表响应 → 更新列表与选中活动 id 后刷新
            0 -> {
                val selected = resp.rows?.filterIsInstance<MarketActivity>() ?: emptyList()
                owner.selectedItemsState.value = selected
                // With no activities the id becomes -1 and loadSkus still runs. Otherwise the
                // first activity is selected.
                val selectedBrandId = if (selected.isEmpty()) -1L else (selected[0] as MarketActivity).activityId
                owner.brandIdState.value = selectedBrandId
                owner.loadSkus()
            }
            // SKU 列表响应 → 更新列表
            else -> {
                val coupons = resp.rows?.filterIsInstance<Category>() ?: emptyList()
                owner.skusState.value = coupons
            }
        }
    }
}
