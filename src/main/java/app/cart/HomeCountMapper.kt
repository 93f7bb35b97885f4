/*
 * Routes a network response into one of three states on a HomeViewModel2, picked by the key given
 * at construction: 0 sets the coupon count, 1 sets the product list, and any other key sets the
 * order count.
 */
package app.cart

import com.fenvedor.autopartsmall.core.model.response.NetworkResponse
import com.fenvedor.autopartsmall.core.model.v1.entity.CouponCount
import com.fenvedor.autopartsmall.core.model.v1.entity.OrderCount
import com.fenvedor.autopartsmall.core.model.v1.entity.Product

class HomeCountMapper(
    private val observer: HomeViewModel2,
    private val key: Int
) : ((NetworkResponse<*>) -> Unit) {

    override fun invoke(response: NetworkResponse<*>) {
        when (key) {
            0 -> {
                observer.couponCountState.value = response.data as CouponCount? ?: CouponCount()
            }

            1 -> {
                // Null rows become an empty list, and each row is cast to Product, so a row of
                // another type throws.
                observer.productsState.value = response.rows?.map { it as Product } ?: emptyList()
            }

            else -> {
                observer.orderCountState.value = response.data as OrderCount? ?: OrderCount()
            }
        }
    }
}
