/*
 * Applies a typed quantity to one cart line in the view model's cartList. A remove edit only
 * stores the raw text on the line. Text that parses to at least minQuantity is sent to
 * shopCarRepository.updateShopCar on Dispatchers.IO, and success is handed to
 * ShopCarResultHandler. Anything else raises an error toast and resets the line's text to its
 * saved quantity.
 */
package app.shop.ui

import androidx.lifecycle.viewModelScope
import com.hjq.toast.ToastParams
import com.hjq.toast.Toaster
import com.hjq.toast.style.CustomToastStyle
import com.fenvedor.autopartsmall.R
import com.fenvedor.autopartsmall.core.model.v1.entity.ShopCar
import common.asResult
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.Dispatchers
import net.rentarex.CategoryPager
import app.cart.ShopCarResultHandler
import viewmodel.CartViewModel

class CartQuantityUpdater(private val viewModel: CartViewModel) {
    fun updateQuantity(shopCarId: Long, quantity: String, minQuantity: Int, isRemove: Boolean) {
        // Edits go to a copy that is assigned back whole, so cartList receives a new list rather
        // than an in-place change.
        val currentCarts = viewModel.cartList.value.toMutableList()
        val cartIndex = currentCarts.indexOfFirst { it.shopCarId == shopCarId }
        // shopCarId must be in the list, because indexOfFirst yields -1 otherwise and this lookup
        // throws.
        val currentCart = currentCarts[cartIndex]
        // Blank or non-numeric text such as "" or "2a" gives null, while "3" gives 3.
        val number = quantity.toIntOrNull()

        when {
            isRemove -> {
                currentCarts[cartIndex] = currentCart.copy(tempQuantityStr = quantity)
                viewModel.cartList.value = currentCarts
            }
            // Outside the isRemove case, quantity that is empty, non-numeric or below the minimum
            // is rejected.
            number == null || number < minQuantity -> {
                // 数量不能少于最小值
                val message = String.format(viewModel.context.getString(R.string.quantity_required), minQuantity)
                val params = ToastParams()
                params.text = message
                params.style = CustomToastStyle(R.layout.toast_error)
                Toaster.show(params)
                // With minQuantity 2 and text "1", the line's text goes back to its stored
                // quantity, for example "4".
                currentCarts[cartIndex] = currentCart.copy(tempQuantityStr = currentCart.quantity.toString())
                viewModel.cartList.value = currentCarts
            }
            else -> {
                // 更新购物车
                val shopCar = ShopCar(
                    shopCarId = shopCarId,
                    skuId = currentCart.skuId,
                    skuPackageId = currentCart.skuPackageId,
                    quantity = number
                )
                // The list is not changed here; the cart reloads only on success.
                CategoryPager.launchRequest<Any?>(
                    viewModel.viewModelScope,
                    viewModel.shopCarRepository.updateShopCar(shopCar)
                        .flowOn(Dispatchers.IO)
                        .asResult(),
                    onSuccess = { ShopCarResultHandler(viewModel, 1).invoke(it) }
                )
            }
        }
    }

}
