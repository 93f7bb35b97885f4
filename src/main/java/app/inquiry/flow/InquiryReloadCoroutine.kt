/*
 * Turns reloadOrder's callback into flow emissions: each response it reports is cast to
 * NetworkResponse, and only its data is emitted.
 */
package app.inquiry.flow

import com.fenvedor.autopartsmall.core.model.response.NetworkResponse
import kotlinx.coroutines.flow.FlowCollector
import layout.LayoutBoundsAdapter

/** One inquiry read again (ViewModelActionRef 21): reloadOrder's order/getInquiryOrderInfo, emitting the inquiry. */
class OrderIdLoadCoroutine(
    val repository: LayoutBoundsAdapter,
    val orderId: Long,
) : suspend (FlowCollector<Any?>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>) {
        reloadOrder({ collector.emit((it as NetworkResponse<*>).data) }, repository, orderId)
    }
}
