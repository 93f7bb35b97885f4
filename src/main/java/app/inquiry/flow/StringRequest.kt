/*
 * Passes one fixed string key to a network API call, either getProtocolManage or deleteCar, and
 * emits the raw response into the given collector.
 */
package app.inquiry.flow

import app.io.NetworkDataSource
import kotlinx.coroutines.flow.FlowCollector

class StringRequest(
    private val service: UserInfoRepository,
    private val key: String
) {
    suspend fun queryByKey(onEmit: FlowCollector<Any?>) {
        onEmit.emit((service.networkDataSource as NetworkDataSource).apiService.getProtocolManage(key))
    }

    suspend fun removeByKey(onEmit: FlowCollector<Any?>) {
        onEmit.emit((service.networkDataSource as NetworkDataSource).apiService.deleteCar(key))
    }
}
