package app.inquiry.flow

import kotlinx.coroutines.flow.FlowCollector
import layout.LayoutBoundsAdapter
import network.OrderNetworkDataSource

/** One inquiry read again (ViewModelActionRef 21): order/getInquiryOrderInfo, emitting the inquiry. */
class OrderIdLoadCoroutine(
    val repository: LayoutBoundsAdapter,
    val orderId: Long,
) : suspend (FlowCollector<Any?>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>) {
        collector.emit((repository.view as OrderNetworkDataSource).api.getInquiryOrderInfo(orderId).data)
    }
}
