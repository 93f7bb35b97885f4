/*
 * Forwards one shared parameter map to a chosen network API call and emits the raw response into a
 * caller-supplied flow collector. Each method reaches the API service through the
 * UserInfoRepository's data source, suspends until the call returns, then emits that one result
 * untransformed, so methods can run in any order.
 */
package app.inquiry.flow

import app.io.NetworkDataSource
import kotlinx.coroutines.flow.FlowCollector

class BankAccountRepository(
    private val service: UserInfoRepository,
    private val map: HashMap<String, Any>
) {
    suspend fun queryList(collector: FlowCollector<Any?>) {
        // The cast throws if the data source is not a NetworkDataSource, and a failing API call
        // throws before anything is emitted.
        collector.emit((service.networkDataSource as NetworkDataSource).apiService.shopCarList(map))
    }

    suspend fun queryDetail(collector: FlowCollector<Any?>) {
        collector.emit((service.networkDataSource as NetworkDataSource).apiService.getUserCouponList(map))
    }

    suspend fun submitForm(collector: FlowCollector<Any?>) {
        collector.emit((service.networkDataSource as NetworkDataSource).apiService.getVoucherList(map))
    }

    suspend fun saveData(collector: FlowCollector<Any?>) {
        collector.emit((service.networkDataSource as NetworkDataSource).apiService.autoSendCoupon(map))
    }

    suspend fun updateData(collector: FlowCollector<Any?>) {
        collector.emit((service.networkDataSource as NetworkDataSource).apiService.newGetBankAccount(map))
    }

    suspend fun deleteData(collector: FlowCollector<Any?>) {
        collector.emit((service.networkDataSource as NetworkDataSource).apiService.getCollectionList(map))
    }

    suspend fun checkData(collector: FlowCollector<Any?>) {
        collector.emit((service.networkDataSource as NetworkDataSource).apiService.checkUpdate(map))
    }

    suspend fun uploadData(collector: FlowCollector<Any?>) {
        collector.emit((service.networkDataSource as NetworkDataSource).apiService.orderCoupon(map))
    }

    suspend fun confirmData(collector: FlowCollector<Any?>) {
        collector.emit((service.networkDataSource as NetworkDataSource).apiService.getI18nCfgList(map))
    }
}
