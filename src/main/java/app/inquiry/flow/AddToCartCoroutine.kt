/*
 * Wraps one add-to-cart call as a flow body, emitting isSucceeded from each response CartSaver
 * reports.
 */
package app.inquiry.flow

import com.fenvedor.autopartsmall.core.model.response.NetworkResponse
import com.fenvedor.autopartsmall.core.model.v1.entity.ShopCar
import kotlinx.coroutines.flow.FlowCollector

/** The product page's add to cart (ViewModelActionRef 0): CartSaver's POST user/addCar, emitting whether it succeeded. */
class AddToCartCoroutine(
    val userInfoRepository: UserInfoRepository,
    val product: ShopCar,
) : suspend (FlowCollector<Any?>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>) {
        // Each response must be a NetworkResponse or the cast throws inside the callback.
        CartSaver(userInfoRepository, product).addShopCar { collector.emit((it as NetworkResponse<*>).isSucceeded) }
    }
}
