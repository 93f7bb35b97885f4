package app.inquiry.flow

import app.io.NetworkDataSource
import kotlinx.coroutines.flow.FlowCollector

/**
 * All nine methods send the same map given at construction, so changing the parameters needs a new
 * instance.
 */
class BankAccountRepository(
    private val service: UserInfoRepository,
    private val map: HashMap<*, *>
) {
    /**
     * Emits once and suspends until the collector takes the value. If the API call throws, nothing
     * is emitted and the exception leaves this function.
     */
    suspend fun queryList(collector: FlowCollector<Any?>) {
        collector.emit((service.networkDataSource as NetworkDataSource).apiService.queryList(map))
    }

    suspend fun queryDetail(collector: FlowCollector<Any?>) {
        collector.emit((service.networkDataSource as NetworkDataSource).apiService.queryDetail(map))
    }

    suspend fun submitForm(collector: FlowCollector<Any?>) {
        collector.emit((service.networkDataSource as NetworkDataSource).apiService.submitForm(map))
    }

    suspend fun saveData(collector: FlowCollector<Any?>) {
        collector.emit((service.networkDataSource as NetworkDataSource).apiService.saveData(map))
    }

    suspend fun updateData(collector: FlowCollector<Any?>) {
        collector.emit((service.networkDataSource as NetworkDataSource).apiService.updateData(map))
    }

    suspend fun deleteData(collector: FlowCollector<Any?>) {
        collector.emit((service.networkDataSource as NetworkDataSource).apiService.deleteData(map))
    }

    suspend fun checkData(collector: FlowCollector<Any?>) {
        collector.emit((service.networkDataSource as NetworkDataSource).apiService.checkData(map))
    }

    suspend fun uploadData(collector: FlowCollector<Any?>) {
        collector.emit((service.networkDataSource as NetworkDataSource).apiService.uploadData(map))
    }

    suspend fun confirmData(collector: FlowCollector<Any?>) {
        collector.emit((service.networkDataSource as NetworkDataSource).apiService.confirmData(map))
    }
}
