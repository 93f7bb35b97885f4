/*
 * Applies a result string from the address picker or the coupon picker to MarketOrderViewModel.
 * Type 0 decodes an Address and copies it into the current Order, and any other type decodes a
 * MarketCoupon into couponState and then reloads. The result key in resultHolder is cleared only
 * after the decode and update succeed, so a result that fails to decode stays in place.
 */
package app.order

import com.fenvedor.autopartsmall.core.model.v1.entity.Address
import com.fenvedor.autopartsmall.core.model.v1.entity.MarketCoupon
import com.fenvedor.autopartsmall.core.model.v1.entity.Order

import androidx.lifecycle.SavedStateHandle

import kotlinx.serialization.json.Json

/**
 * 选择地址页和选择优惠券
 */
class AddressCouponCallback(
    val viewModel: MarketOrderViewModel,
    val resultHolder: SavedStateHandle,
    val requestKey: String,
    val type: Int,
) : (Any?) -> Unit {
    override fun invoke(result: Any?) {
        when (type) {
            0 -> (result as String?)?.let { value ->
                try {
                    val address = Json.decodeFromString(Address.serializer(), value)
                    // currentData must hold an Order. A failed cast here is swallowed like a
                    // parse error.
                    viewModel.updateData((viewModel.currentData.value as Order).copy(
                        address = address
                    ))
                    // Clearing the key keeps the next onNavigationResult from applying the same
                    // address again.
                    resultHolder[requestKey] = null
                } catch (e: Exception) {
                    // 解析失败时忽略
                }
            }
            else -> (result as String?)?.let { value ->
                try {
                    viewModel.couponState.value = Json.decodeFromString(MarketCoupon.serializer(), value)
                    // reload rebuilds the order request, which now carries the new coupon's
                    // couponLogId.
                    viewModel.reload()
                    resultHolder[requestKey] = null
                } catch (e: Exception) {
                    // 解析失败时忽略
                }
            }
        }
    }
}
