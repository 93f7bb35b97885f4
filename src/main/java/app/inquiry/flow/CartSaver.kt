/*
 * Sends one ShopCar to the network API through addCar or updateCar and emits the raw response into
 * the given flow collector.
 */
package app.inquiry.flow

import app.io.NetworkDataSource
import com.fenvedor.autopartsmall.core.model.v1.entity.ShopCar
import kotlinx.coroutines.flow.FlowCollector

class CartSaver(
    private val service: UserInfoRepository,
    private val car: ShopCar
) {
    suspend fun addShopCar(flow: FlowCollector<Any?>) {
        flow.emit((service.networkDataSource as NetworkDataSource).apiService.addCar(car))
    }

    suspend fun updateShopCar(flow: FlowCollector<Any?>) {
        flow.emit((service.networkDataSource as NetworkDataSource).apiService.updateCar(car))
    }
}
