/*
 * Applies responses for OrderListViewModel. Type 0 spreads an OrderCount over the first five
 * countStates. Any other type refreshes the user info, invalidates the DEFAULT status pages and
 * resets the refresh.
 */
package app.order

import com.fenvedor.autopartsmall.core.model.response.NetworkResponse
import com.fenvedor.autopartsmall.core.model.v1.entity.OrderCount

import status.OrderStatus

class OrderCountCallback(
    val viewModel: OrderListViewModel,
    val type: Int,
) : (NetworkResponse<*>) -> Unit {
    override fun invoke(result: NetworkResponse<*>) {
        when (type) {
            0 -> {
                // Null data counts as an empty OrderCount. Slot 0 holds the sum of the four
                // counts, so counts of 2, 1, 3 and 4 store 10 there.
                val count = result.data as OrderCount? ?: OrderCount()
                val allCount = count.waitPayCount + count.waitFinalPayCount + count.waitDeliverCount + count.inTransitCount
                // countStates must have at least five entries, or the indexing throws.
                viewModel.countStates[0].value = allCount.toLong()
                viewModel.countStates[1].value = count.waitPayCount.toLong()
                viewModel.countStates[2].value = count.waitFinalPayCount.toLong()
                viewModel.countStates[3].value = count.waitDeliverCount.toLong()
                viewModel.countStates[4].value = count.inTransitCount.toLong()
            }
            else -> {
                viewModel.requestUserInfo()
                viewModel.invalidatePages(listOf(OrderStatus.DEFAULT).toMutableList())
                viewModel.resetRefresh()
            }
        }
    }
}
