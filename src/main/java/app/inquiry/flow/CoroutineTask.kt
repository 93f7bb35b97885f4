/*
 * Runs parameterless user API calls for info, order statistics and coupon-use statistics, and
 * emits each raw response into the given collector.
 */
package app.inquiry.flow

import app.io.NetworkDataSource
import kotlinx.coroutines.flow.FlowCollector

class CoroutineTask(
    private val service: UserInfoRepository
) {
    suspend fun loadUserInfo(flow: FlowCollector<Any?>) {
        // The cast throws unless the data source is a NetworkDataSource.
        flow.emit((service.networkDataSource as NetworkDataSource).apiService.getInfo())
    }

    suspend fun loadSettings(flow: FlowCollector<Any?>) {
        flow.emit((service.networkDataSource as NetworkDataSource).apiService.getUserOrderStatistics())
    }

    suspend fun loadStatus(flow: FlowCollector<Any?>) {
        flow.emit((service.networkDataSource as NetworkDataSource).apiService.couponUseStatistics())
    }
}
