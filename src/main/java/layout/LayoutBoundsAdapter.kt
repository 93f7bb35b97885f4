/*
 * Holds a single untyped object in view, set by whichever constructor was used: an arbitrary
 * holder, an address or order data source, or a new empty Region. The four order methods assume
 * view is an OrderNetworkDataSource. Three of them hand the flow collector and this adapter to the
 * top-level loadOrder, reloadOrder and createOrder helpers, which perform the call and emit into
 * that collector. updateOrder calls the API directly.
 */
package layout

import address.AddressNetworkDataSource
import app.inquiry.flow.createOrder
import app.inquiry.flow.loadOrder
import app.inquiry.flow.reloadOrder
import com.fenvedor.autopartsmall.core.model.v1.entity.Order
import com.fenvedor.autopartsmall.core.model.v1.request.CreateOrderRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import android.graphics.Region
import android.view.View
import android.view.ViewGroup
import order.OrderNetworkDataSource

class LayoutBoundsAdapter {

    val view: Any?

    constructor(viewHolder: Any?) {
        view = viewHolder
    }

    constructor(addressNetworkDataSource: AddressNetworkDataSource) {
        view = addressNetworkDataSource
    }

    constructor(orderNetworkDataSource: OrderNetworkDataSource) {
        view = orderNetworkDataSource
    }

    constructor() {
        view = Region()
    }

    // The order data source's calls (the held view is an OrderNetworkDataSource): each returns a
    // cold flow that emits the response once, upstream on Dispatchers.IO.
    fun getOrderDetail(orderId: Long): Flow<Any?> = flow { loadOrder(this, this@LayoutBoundsAdapter, orderId) }.flowOn(Dispatchers.IO)

    fun loadInquiry(inquiryId: Long): Flow<Any?> = flow { reloadOrder(this, this@LayoutBoundsAdapter, inquiryId) }.flowOn(Dispatchers.IO)

    fun createOrder(request: CreateOrderRequest): Flow<Any?> =
        flow { createOrder(this, this@LayoutBoundsAdapter, request) }.flowOn(Dispatchers.IO)

    fun updateOrder(order: Order): Flow<Any?> =
        flow { emit((view as OrderNetworkDataSource).api.updateOrderStatus(order)) }.flowOn(Dispatchers.IO)
}
