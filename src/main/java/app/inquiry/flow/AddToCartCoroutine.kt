package app.inquiry.flow

import app.io.NetworkDataSource
import com.fenvedor.autopartsmall.core.model.v1.entity.ShopCar
import kotlinx.coroutines.flow.FlowCollector

/** The product page's add to cart (ViewModelActionRef 0): POST user/addCar, emitting whether it succeeded. */
class AddToCartCoroutine(
    val userInfoRepository: UserInfoRepository,
    val product: ShopCar,
) : suspend (FlowCollector<Any?>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>) {
        collector.emit((userInfoRepository.networkDataSource as NetworkDataSource).apiService.addCar(product).isSucceeded)
    }
}
