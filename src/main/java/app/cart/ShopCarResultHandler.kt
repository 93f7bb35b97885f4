/*
 * Handles ShopCarViewModel results, switching on kind. Kinds 0 and 1 reload the cart page in a new
 * coroutine after a successful change. Any other kind stores a list response as the cart. Every
 * branch returns Unit.
 */
package app.cart

import androidx.lifecycle.viewModelScope
import com.fenvedor.autopartsmall.core.model.response.NetworkResponse
import com.fenvedor.autopartsmall.core.model.v1.entity.ShopCar
import kotlinx.coroutines.launch

// From class: ShopCarViewModel
class ShopCarResultHandler(private val owner: ShopCarViewModel, private val kind: Int) : (Any?) -> Any {
    override fun invoke(p1: Any?): Any {
        when (kind) {
            0 -> {
                // The cast only checks the type, and the response content is not used. A value
                // that is not a NetworkResponse throws here.
                p1 as NetworkResponse<*>
                owner.viewModelScope
                    .launch {
                        owner.fetchPage()
                    }
            }

            1 -> {
                p1 as NetworkResponse<*>
                owner.viewModelScope
                    .launch {
                        owner.fetchPage()
                    }
            }

            else -> {
                val rsp = p1 as NetworkResponse<*>
                // The response symbol, or empty if null, becomes the keyword and is copied into
                // every row's symbol. Null rows clear the list.
                val id = rsp.symbol ?: ""
                owner.keywordState.value = id
                // For example, the symbol "$" becomes the keyword and the symbol of each row.
                val list = rsp.rows?.map { (it as ShopCar).copy(symbol = id) }
                    ?: emptyList<ShopCar>()
                owner.listState.value = list
            }
        }

        return kotlin.Unit
    }
}
