/*
 * Turns one function object into a dispatcher: the integer `kind`, fixed at construction, picks
 * which of roughly thirty handlers `invoke` runs against the bound receiver. Each handler casts
 * the receiver and the single argument to the types it expects, so a kind paired with the wrong
 * receiver or argument fails with a ClassCastException. Most handlers update state flows on a view
 * model (market SKU list, order detail and list, bank-account payment voucher, chat, search,
 * product detail), sometimes also navigating or starting a request, and then return Unit. Kind 1
 * instead handles a hardware key event for an editable text field and returns whether it was
 * consumed, and kind 2 returns the result of a type pipeline.
 */
package app.binding

import android.net.Uri
import android.view.KeyCharacterMap
import android.view.KeyEvent
import androidx.lifecycle.viewModelScope
import app.activity.MarketActivitySkuViewModel
import app.chat2.ChatListener
import app.chat2.ChatViewModel
import app.core.LayoutCallbackHolder
import app.core.LifecycleBusiness
import app.core.OrderStatus
import app.core.PlatformBusiness
import app.coroutines.CommandBlock
import app.coroutines.PreparedSelection
import app.coroutines.SuspendBlock
import app.geometry.PackedFloats
import app.input.KeyEventHolder
import app.input.KeyEventUtils
import app.order.BankAccountViewModel
import app.order.ErrorHandler
import app.order.OrderDetailViewModel
import app.order.OrderListViewModel
import app.order.ResultHandler
import app.profile.SuspendingFlowAdapter
import app.render.LayoutCallback
import app.search.FilterSpec
import app.search.FilterState
import app.search.ProductDetailViewModel
import app.search.SearchViewModel
import app.search.SortType
import app.task.FlowHelper
import app.text.TextCommand
import app.types.TypePipeline
import app.types.model.TypeArgumentsOwner
import app.ui.layout.LayoutLocals
import app.ui.layout.PlatformBusiness as LayoutBusiness
import app.ui.node.NodeValues
import app.util.IdSets
import app.util3.AppUtils
import com.hjq.toast.ToastParams
import com.hjq.toast.Toaster
import com.hjq.toast.style.CustomToastStyle
import com.fenvedor.autopartsmall.R
import com.fenvedor.autopartsmall.core.model.v1.entity.Order
import com.fenvedor.autopartsmall.core.model.v1.entity.PayVoucher
import kotlin.jvm.internal.Ref
import kotlin.jvm.internal.p_2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import net.rentarex.CategoryPager

/**
 * Bound method reference that forwards its single argument to a method of [receiver],
 * selected by [kind].
 */
class DispatchFunction(
    arity: Int,
    receiver: Any?,
    receiverClass: Class<*>?,
    name: String?,
    signature: String?,
    flags: Int,
    private val kind: Int,
) : p_2(arity, flags, receiverClass, receiver, name, signature), Function1<Any?, Any?> {
    /**
     * The return type depends on the branch: Boolean for kind 1, whatever `resolve` yields for
     * kind 2, and Unit for every other kind.
     */
    override fun invoke(p1: Any?): Any? {
        when (this.kind) {
            0 -> {
                val id = p1 as String
                val vm = receiver as MarketActivitySkuViewModel
                // The new category id is stored before `refresh()` runs, so a refresh that reads
                // `categoryIdFlow` sees it.
                vm.categoryIdFlow.value = id
                vm.refresh()
                return Unit
            }
            1 -> {
                // Kind 1 first tries to turn the event into typed text; only if that gives nothing
                // does it look the key up as an editing command.
                val holder = p1 as KeyEventHolder
                val event = holder.nativeEvent
                val wrapped = receiver as LayoutCallback
                val binder = wrapped.selectionState
                val isTypingState = wrapped.typingEnabled
                val action = event.action
                // Only key-down events qualify; ISO control characters such as newline, and keys
                // whose unicodeChar is 0, skip typing and fall through to command mapping.
                val typed = if (action == KeyEvent.ACTION_DOWN && !Character.isISOControl(event.unicodeChar)) {
                    val combiner = wrapped.keyCombiner
                    val unicodeChar = event.unicodeChar
                    // A dead key is remembered and combined with the next typed character
                    val codePoint: Int? = if ((unicodeChar and KeyCharacterMap.COMBINING_ACCENT) != 0) {
                        // Masking keeps the accent's code point while dropping the dead-key flag;
                        // nothing is typed yet, so `typed` becomes null for this key.
                        combiner.deadChar = unicodeChar and KeyCharacterMap.COMBINING_ACCENT_MASK
                        null
                    } else {
                        val pending = combiner.deadChar
                        if (pending != null) {
                            // The pending accent is cleared before combining, so it applies to
                            // exactly one following key.
                            combiner.deadChar = null
                            val deadChar = KeyCharacterMap.getDeadChar(pending, unicodeChar)
                            // getDeadChar returns 0 when the pair has no combined form: a dead
                            // acute followed by 'e' types 'é', but followed by 'q' types just 'q'
                            // and the accent is dropped.
                            if (deadChar != 0) deadChar else unicodeChar
                        } else {
                            unicodeChar
                        }
                    }
                    if (codePoint != null) {
                        // appendCodePoint writes characters outside the Basic Multilingual Plane
                        // as a surrogate pair, so the command text can be two chars long.
                        TextCommand(StringBuilder().appendCodePoint(codePoint).toString(), 1)
                    } else {
                        null
                    }
                } else {
                    null
                }
                if (typed != null) {
                    // Typed text is consumed only while typing is enabled; otherwise returning
                    // false leaves the event to other handlers and the text is not inserted.
                    return if (isTypingState) {
                        wrapped.applyCommands(listOf(typed))
                        binder.desiredValue = null
                        true
                    } else {
                        false
                    }
                }
                // Only events that `typeOf` reports as 2 go on to command mapping; anything else
                // is reported as not consumed.
                if (KeyEventUtils.typeOf(event) != 2) {
                    return false
                }
                val aliasValue = wrapped.keyMapping.map(event)
                // Keys with no mapped command, and commands that need typing while typing is
                // disabled, are not consumed.
                if (aliasValue == null || (aliasValue.requiresTyping && !isTypingState)) {
                    return false
                }
                // The ref starts as consumed and is handed to the command block; whatever value it
                // holds after the block runs is what this branch returns.
                val consumed = Ref.BooleanRef()
                consumed.element = true
                val block = CommandBlock(aliasValue, wrapped, consumed, 18)
                val current = wrapped.value
                // The selection wrapper starts from a snapshot of the current value plus offset
                // mapping and layout, and the command block edits that wrapper instead of the
                // field directly.
                val selection = PreparedSelection(current, wrapped.offsetMapping, wrapped.textState.currentLayout(), binder)
                block.invoke(selection)
                // A new value is emitted only when text or selection actually changed, so commands
                // that leave them unchanged cause no callback; `copy` keeps the snapshot's other
                // fields.
                if (selection.selection != current.selection || selection.text != current.text) {
                    wrapped.onValueChange.invoke(current.copy(selection.text, selection.selection))
                }
                // The history flag is set after every handled command, whether or not the value
                // changed; a null history is skipped.
                wrapped.history?.let { it.triggerPrefetch = true }
                return consumed.element
            }
            2 -> {
                val options = p1 as TypeArgumentsOwner
                val pipeline = receiver as TypePipeline
                // Kind 2 is the only branch that returns a computed value from the receiver.
                return pipeline.resolve(options)
            }
            3 -> {
                val order = p1 as Order
                val vm = receiver as OrderDetailViewModel
                // Kind 3: cancelling is offered only for orders waiting for payment, by setting
                // dialog action 0 and showing the dialog; any other status shows an error toast.
                if (order.orderStatus == OrderStatus.WAIT_PAY.code) {
                    AppUtils.updateFlow(0, vm.dialogAction, null)
                    vm.dialogVisible.value = true
                } else {
                    // With no context stored, the toast cannot be built and the refusal shows
                    // nothing.
                    vm.contextState.value?.let { ctx ->
                        val message = ctx.getString(R.string.cancel_order_error)
                        val params = ToastParams()
                        params.text = message
                        params.style = CustomToastStyle(R.layout.toast_error)
                        Toaster.show(params)
                    }
                }
                return Unit
            }
            4 -> {
                val order = p1 as Order
                val vm = receiver as OrderDetailViewModel
                // Kind 4: confirming receipt is allowed only for in-transit orders and uses dialog
                // action 1; other statuses get the receipt error toast.
                if (order.orderStatus == OrderStatus.IN_TRANSIT.code) {
                    AppUtils.updateFlow(1, vm.dialogAction, null)
                    vm.dialogVisible.value = true
                } else {
                    vm.contextState.value?.let { ctx ->
                        val message = ctx.getString(R.string.confirm_receive_error)
                        val params = ToastParams()
                        params.text = message
                        params.style = CustomToastStyle(R.layout.toast_error)
                        Toaster.show(params)
                    }
                }
                return Unit
            }
            5 -> {
                // Casting to Number accepts either an Int or a Long id before widening to Long.
                val orderId = (p1 as Number).toLong()
                val vm = receiver as OrderDetailViewModel
                vm.navigate(orderId, "product/detail")
                return Unit
            }
            6 -> {
                val order = p1 as Order
                val vm = receiver as OrderListViewModel
                // Kind 6 mirrors kind 3 for the order list, but also records which order the
                // dialog targets, because the list shows many orders.
                if (order.orderStatus == OrderStatus.WAIT_PAY.code) {
                    AppUtils.updateFlow(0, vm.dialogAction, null)
                    vm.dialogVisible.value = true
                    vm.dialogOrderId.value = order.orderId
                } else {
                    vm.contextState.value?.let { ctx ->
                        val message = ctx.getString(R.string.cancel_order_error)
                        val params = ToastParams()
                        params.text = message
                        params.style = CustomToastStyle(R.layout.toast_error)
                        Toaster.show(params)
                    }
                }
                return Unit
            }
            7 -> {
                val order = p1 as Order
                val vm = receiver as OrderListViewModel
                // Kind 7 mirrors kind 4 for the list, storing the target order id as well.
                if (order.orderStatus == OrderStatus.IN_TRANSIT.code) {
                    AppUtils.updateFlow(1, vm.dialogAction, null)
                    vm.dialogVisible.value = true
                    vm.dialogOrderId.value = order.orderId
                } else {
                    vm.contextState.value?.let { ctx ->
                        val message = ctx.getString(R.string.confirm_receive_error)
                        val params = ToastParams()
                        params.text = message
                        params.style = CustomToastStyle(R.layout.toast_error)
                        Toaster.show(params)
                    }
                }
                return Unit
            }
            8 -> {
                val orderId = (p1 as Number).toLong()
                val vm = receiver as OrderListViewModel
                vm.navigate(orderId, "order/detail")
                return Unit
            }
            9 -> {
                val order = p1 as Order
                val vm = receiver as OrderListViewModel
                // The placeholder is filled with the order id, so order 42 navigates to
                // "order/pay/42".
                vm.navigateTo("order/pay/{order_id}".replace(
                    "{order_id}",
                    order.orderId.toString(),
                ))
                return Unit
            }
            10 -> {
                val tabIndex = (p1 as Number).toInt()
                val vm = receiver as OrderListViewModel
                // Kind 10: tapping the tab that is already selected does nothing; otherwise the
                // tab is selected, `tabSwitching` is raised, and that tab is loaded.
                if (tabIndex != (vm.selectedTab.value as Number).toInt()) {
                    vm.selectedTab.value = tabIndex
                    vm.tabSwitching.value = true
                    vm.loadTab(tabIndex)
                }
                return Unit
            }
            11 -> {
                val tabIndex = (p1 as Number).toInt()
                val vm = receiver as OrderListViewModel
                // Kind 11 drops tab changes while `tabSwitching` is true, so they cannot override
                // a switch started by kind 10; no branch here clears the flag.
                if (!(vm.tabSwitching.value as Boolean)) {
                    vm.selectedTab.value = tabIndex
                    vm.loadTab(tabIndex)
                }
                return Unit
            }
            12 -> {
                val query = p1 as String
                val vm = receiver as OrderListViewModel
                // The keyword is stored before loading, so the reload uses the new query.
                vm.keyword.value = query
                vm.loadOrders(sj.p_2.J0(o8.b_2.u(OrderStatus.defaultStatuses)))
                return Unit
            }
            13 -> {
                val stage = (p1 as Number).toInt()
                val vm = receiver as BankAccountViewModel
                // Kind 13: stage 1 sets dialog action 2 and hides the sheet, stage 2 hides it and
                // submits the payment voucher, and any other stage does nothing.
                when (stage) {
                    1 -> {
                        AppUtils.updateFlow(2, vm.dialogAction, null)
                        vm.sheetVisible.value = false
                    }
                    2 -> {
                        vm.sheetVisible.value = false
                        val repository = vm.repository
                        // The voucher pairs the order id with the uploaded URLs joined by commas,
                        // e.g. ["a", "b"] becomes "a,b", and an empty list gives an empty string.
                        val voucher = PayVoucher(
                            (vm.orderId.value as Number).toLong(),
                            vm.uploadedUrls.value.joinToString(","),
                        )
                        // The submit flow runs on the IO dispatcher and is launched in
                        // viewModelScope, so it is cancelled when the view model is cleared; its
                        // handlers use selector 1, while image uploads in kind 15 use 0.
                        CategoryPager.launchRequest(
                            vm.viewModelScope,
                            FlowHelper.wrap(
                                SuspendingFlowAdapter(
                                    androidx.lifecycle.n0_2(repository, voucher, null, 19)
                                ).flowOn(Dispatchers.IO)
                            ),
                            ResultHandler = ResultHandler(vm, 1),
                            ErrorHandler = ErrorHandler(vm, 1),
                        )
                    }
                }
                return Unit
            }
            14 -> {
                val step = (p1 as Number).toInt()
                val vm = receiver as BankAccountViewModel
                // The preview index is set before the preview is shown so it opens on that image.
                vm.previewIndex.value = step
                vm.showPreview(true)
                return Unit
            }
            15 -> {
                val source = p1 as Uri
                val vm = receiver as BankAccountViewModel
                // The uploading flag is raised and the local URI appended right away, before the
                // upload finishes; its URL list is updated separately.
                vm.uploading.value = true
                vm.imageUris.value = vm.imageUris.value + source
                CategoryPager.launchRequest(
                    vm.viewModelScope,
                    FlowHelper.wrap(vm.repository.upload(source)),
                    ResultHandler = ResultHandler(vm, 0),
                    ErrorHandler = ErrorHandler(vm, 0),
                )
                return Unit
            }
            16 -> {
                val index = (p1 as Number).toInt()
                val vm = receiver as BankAccountViewModel
                // The same position is removed from both lists to keep URIs and uploaded URLs
                // aligned; an index outside a list leaves that list unchanged.
                vm.imageUris.value = vm.imageUris.value.filterIndexed { i2, _ -> i2 != index }
                vm.uploadedUrls.value = vm.uploadedUrls.value.filterIndexed { i2, _ -> i2 != index }
                return Unit
            }
            17 -> {
                val itemId = (p1 as Number).toLong()
                val vm = receiver as ChatViewModel
                vm.navigate(itemId, "product/detail")
                return Unit
            }
            18 -> {
                val id = (p1 as Number).toLong()
                val vm = receiver as ChatViewModel
                vm.navigate(id, "inquiry/detail")
                return Unit
            }
            19 -> {
                val uri = p1 as Uri
                val vm = receiver as ChatViewModel
                // Chat image uploads register only a result listener and no error handler.
                CategoryPager.launchRequest(
                    vm.viewModelScope,
                    FlowHelper.wrap(vm.uploader.upload(uri)),
                    ResultHandler = ChatListener(vm, 3),
                )
                return Unit
            }
            20 -> {
                val note2Code = p1 as String
                val vm = receiver as ChatViewModel
                vm.inputText.value = note2Code
                return Unit
            }
            21 -> {
                val id = (p1 as Number).toLong()
                val vm = receiver as ChatViewModel
                // The new set is computed by `IdSets.update` from the current set and the id, then
                // written back in full.
                vm.selectedIds.value = IdSets.update(vm.selectedIds.value, id)
                return Unit
            }
            22 -> {
                // Kind 22 reads the packed value and acts only when a layout owner is found in the
                // node's locals; otherwise nothing happens.
                val uriList = (p1 as PackedFloats).packedValue
                val callback = receiver as PlatformBusiness
                val owner = NodeValues.currentValue(callback, LayoutLocals.key) as LayoutBusiness?
                if (owner != null) {
                    val dialogPhase = LayoutCallbackHolder(callback, uriList)
                    // The work runs in the node's own scope, so it follows that scope's lifetime.
                    callback.nodeScope().launch(block = SuspendBlock(callback, owner, dialogPhase, null, 28))
                }
                return Unit
            }
            23 -> {
                val warmupTrigger = p1 as Function1<*, *>
                val listener = receiver as LifecycleBusiness
                // Kind 23 registers the argument function with the receiver's registry and returns
                // at once.
                listener.registry.register(warmupTrigger)
                return Unit
            }
            24 -> {
                val keyword = (p1 as Number).toLong()
                val vm = receiver as SearchViewModel
                // Stores the Long argument as the selected id.
                vm.selectedId.value = keyword
                return Unit
            }
            25 -> {
                val keyword = p1 as String
                val vm = receiver as SearchViewModel
                vm.keyword = keyword
                vm.search()
                return Unit
            }
            26 -> {
                val sortType = p1 as SortType
                val vm = receiver as SearchViewModel
                // Kind 26: choosing RECOMMEND resets the sort and clears any filter; every other
                // sort type is applied through `applySort`; a search runs in both cases.
                when (sortType) {
                    SortType.RECOMMEND -> {
                        vm.sortState.value = SortType.RECOMMEND
                        vm.filterState.value = FilterState.NONE
                    }
                    else -> {
                        vm.applySort(sortType)
                    }
                }
                vm.search()
                return Unit
            }
            27 -> {
                val productId = (p1 as Number).toLong()
                val vm = receiver as SearchViewModel
                vm.navigate(productId, "product/detail")
                return Unit
            }
            28 -> {
                val result = p1 as FilterSpec
                val vm = receiver as SearchViewModel
                // Unlike kinds 25 and 26, storing a filter spec does not start a search.
                vm.filterSpec.value = result
                return Unit
            }
            else -> {
                // Every kind not matched above, including negatives and values over 28, lands
                // here; `copy` replaces only the selected product id and keeps the other fields.
                val selectedProductId = (p1 as Number).toLong()
                val vm = receiver as ProductDetailViewModel
                vm.selectedProduct.value = vm.selectedProduct.value.copy(selectedProductId = selectedProductId)
                return Unit
            }
        }
    }
}
