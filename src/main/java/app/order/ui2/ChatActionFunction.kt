/*
 * Maps an integer action code to one call on a view model, so a single function type can stand in
 * for many click and screen callbacks. Each call casts `receiver` to the view model type that its
 * code expects: order market, order detail, order list, bank account, voucher, platform business
 * or chat. Most codes call one method or set one state value. The others read the current `Order`
 * or the chat product before they act. Every code returns `Unit` except 22, which returns the
 * platform business's current value.
 */
package app.order.ui2

import android.util.Log
import androidx.lifecycle.viewModelScope
import app.chat2.ChatViewModel
import app.order.BankAccountViewModel
import app.order.MarketOrderViewModel
import app.order.OrderDetailViewModel
import app.order.OrderListViewModel
import app.order.VoucherViewModel
import app.order.ui.layout.PlatformBusiness
import app.result3.ErrorResult
import app.result3.HasMore
import app.result3.LoadState
import com.fenvedor.autopartsmall.core.model.v1.entity.Order
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * The `kind` and `receiver` must match. A code applied to the wrong view model type fails the `as`
 * cast with a `ClassCastException` when the function is invoked.
 */
class ChatActionFunction(
    val kind: Int,
    val receiver: Any,
) : () -> Any? {

    override fun invoke(): Any? {
        when (kind) {
            // Builds the coupon selection route from the current order's goods amount. With
            // `goodsAmount` 120.5 the route ends in `amount=120.5`, and `currentData()` must hold
            // an `Order` at that moment.
            0 -> run {
                val vm = receiver as MarketOrderViewModel
                vm.navigate("market/coupon?is_select_mode=true&amount=${(vm.currentData() as Order).goodsAmount}")
            }
            1 -> with(receiver as OrderDetailViewModel) { flagState.value = false }
            2 -> (receiver as OrderDetailViewModel).updateOrderStatus(5)
            3 -> (receiver as OrderDetailViewModel).updateOrderStatus(4)
            4 -> run {
                val vm = receiver as OrderDetailViewModel
                vm.navigate(
                    "order/voucherList?order_id={order_id}".replace(
                        "{order_id}",
                        (vm.currentData() as Order).orderId.toString(),
                    ),
                )
            }
            5 -> run {
                val vm = receiver as OrderDetailViewModel
                // Only after a load does going back carry `refresh = true` to the previous screen.
                // Clearing `loaded` afterwards means a second back press sends no refresh again.
                if (vm.loaded) {
                    vm.goBackWithResult(mapOf("refresh" to true))
                    vm.loaded = false
                } else {
                    vm.goBack()
                }
            }
            6 -> (receiver as OrderDetailViewModel).reload()
            7 -> run {
                val vm = receiver as OrderDetailViewModel
                vm.navigate(
                    "order/pay/{order_id}".replace("{order_id}", (vm.currentData() as Order).orderId.toString()),
                )
            }
            8 -> with(receiver as OrderDetailViewModel) { savingState.value = true }
            9 -> with(receiver as OrderDetailViewModel) { savingState.value = false }
            10 -> run {
                val vm = receiver as OrderDetailViewModel
                vm.navigate("cs/chat?bussType=3&sessionId=${(vm.currentData() as Order).orderId}")
            }
            11 -> (receiver as OrderListViewModel).refresh()
            12 -> (receiver as OrderListViewModel).updateOrderStatus(5)
            13 -> (receiver as OrderListViewModel).updateOrderStatus(4)
            14 -> with(receiver as OrderListViewModel) { loading.value = false }
            15 -> run {
                val vm = receiver as OrderListViewModel
                // When the list was opened from the payment page, one back step alone would return
                // to payment. The code goes back and then opens `main/me` instead.
                if (vm.fromPage == "order/pay") {
                    vm.goBack()
                    vm.navigate("main/me")
                } else {
                    vm.goBack()
                }
            }
            16 -> (receiver as OrderListViewModel).navigate("cs/chat?bussType=3&sessionId=0")
            17 -> (receiver as BankAccountViewModel).onConfirmed(false)
            18 -> (receiver as VoucherViewModel).submit()
            19 -> (receiver as VoucherViewModel).pickImage()
            20 -> (receiver as VoucherViewModel).goBack()
            21 -> (receiver as VoucherViewModel).removeImage()
            // This is the only branch that returns a value of its own.
            22 -> return (receiver as PlatformBusiness).current()
            23 -> (receiver as ChatViewModel).goBack()
            24 -> run {
                val vm = receiver as ChatViewModel
                vm.viewModelScope.launch { vm.hideProductCard() }
            }
            25 -> run {
                val vm = receiver as ChatViewModel
                val product = vm.productState.value
                // A `productId` of 0 means no product card is set, so nothing is sent.
                if (product.productId != 0L) {
                    // The title and the price each go out under two keys, so a reader of either
                    // key name finds a value.
                    val payload = mapOf(
                        "productId" to product.productId,
                        "productName" to product.productTitle,
                        "productTitle" to product.productTitle,
                        "productPicList" to product.productPicList,
                        "minPrice" to product.price,
                        "price" to product.price,
                        "symbol" to product.symbol,
                    )
                    // The product goes out as a JSON text message of type `GOOD`. The card is then
                    // hidden in a coroutine on the view model scope, so the hide does not block
                    // this call.
                    vm.sendMessage(JSONObject(payload).toString(), "GOOD")
                    vm.viewModelScope.launch { vm.hideProductCard() }
                }
            }
            26 -> run {
                val vm = receiver as ChatViewModel
                // An error state is reset to idle before reconnecting, so the screen leaves its
                // error display while the new connection starts.
                if (vm.loadState.value is ErrorResult) {
                    vm.loadState.value = LoadState.Idle
                }
                vm.connect()
            }
            27 -> run {
                val vm = receiver as ChatViewModel
                // This branch only writes a debug log, and only when more history is expected and
                // the state is neither idle nor error. It starts no API load.
                if (vm.hasMoreState.value != HasMore.IDLE &&
                    vm.hasMoreState.value != HasMore.ERROR &&
                    vm.hasMore
                ) {
                    Log.d(
                        "ChatViewModel",
                        "不需要通过API加载历史消息。已经通过WebScoket 在建立连接成功后，加载历史消息",
                    )
                }
            }
            28 -> run {
                val vm = receiver as ChatViewModel
                vm.viewModelScope.launch { vm.loadMoreMessages() }
            }
            else -> (receiver as ChatViewModel).navigate("inquiry/add?from=cs/chat")
        }
        // The `run` and `with` blocks above produce values, but they are discarded and `Unit` is
        // returned instead.
        return Unit
    }
}
