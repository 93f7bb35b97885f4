// Kind 28 of app.ui2.ActionRefAdapter (the cart selection's toggle: it keeps id -> id, while
// ShopCarViewModel.shopCarState holds id -> Boolean), moved unchanged; README, "Kept out of the build", auth.
// Out of the build.
package app.ui2

import kotlinx.coroutines.flow.update

/**
 * Toggles a product id in a ShopCarViewModel's selection map. The receiver must be that view model
 * and arg must be a Number, or a cast throws ClassCastException.
 */
private fun actionRefAdapterKind28(receiver: Any?, arg: Any?) {
    // The subject is the constant 28, so only this branch ever runs.
    when (28) {
            28 -> {
                // receiver: app.cart.ShopCarViewModel
                val productId = (arg as Number).toLong()
                // arg is converted with toLong, so an Int 5 and a Long 5 name the same entry. arg
                // is cast before the receiver, so a bad arg fails first.
                val vm = receiver as app.cart.ShopCarViewModel

                // Toggles the product's entry in the map
                vm.shopCarState.update { oldMap ->
                    val next = oldMap.toMutableMap().also { map ->
                        val hasRecord = (oldMap[productId] ?: 0L) > 0L
                        // Worked example: from {5=5}, arg 5 gives {} and arg 7 gives {5=5, 7=7}.
                        // The stored value is the id itself, and an entry counts as present only
                        // when its value is above 0.
                        if (hasRecord) {
                            map.remove(productId)
                        } else {
                            map[productId] = productId
                        }
                    }
                    // MutableStateFlow.update can run this lambda more than once when another
                    // write lands first, so the old map is copied and never changed in place.
                    next.toMap()
                }
            }

    }
}
