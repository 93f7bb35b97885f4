// Area kinds of app.coroutine.SuspendTask that wait for their areas (README, "Kept out of the
// build"), moved unchanged; each goes back into SuspendTask's dispatch when what it names compiles.
// Out of the build.
package app.coroutine

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.activity.CouponListViewModel
import app.coroutines.ActionContinuation
import app.coroutines.EffectLambda
import app.dispatch.DownloadSubscription
import app.coroutine.DispatchingThunk
import app.inquiry.FunctionObserver
import app.inquiry.InquiryResultHandler
import app.inquiry.InquiryViewModel2
import app.inquiry.InquiryViewModel3
import app.search.ProductDetailViewModel
import app.inquiry.OrderRefreshObserver
import app.network.HttpRequests
import app.order.AddressCouponCallback
import app.order.MarketOrderViewModel
import app.profile.AddressEditViewModel
import app.profile.RegionViewModel
import app.ui.actions.ActionRouter
import app.task.FlowHelper
import app.ui.actions.Action0
import com.fenvedor.autopartsmall.core.model.v1.entity.I18nCfg
import com.fenvedor.autopartsmall.core.model.v1.request.AddressRequest
import com.fenvedor.autopartsmall.core.model.v1.request.ProductSearchRequest
import kotlin.jvm.internal.Ref
import kotlin.reflect.full.memberProperties
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.runInterruptible
import android.content.Context
import androidx.navigation.NavBackStackEntry
import app.order.BankAccountViewModel
import app.order.OrderDetailViewModel
import app.order.OrderListViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Runs the suspend step selected by kind. owner is usually a view model or a scope, and extra is
 * its argument: a Context, a SavedStateHandle, a NavBackStackEntry or a holder object. Most kinds
 * start work and return Unit. Kind 12 returns the block's result, and kind 28 returns whether its
 * job was stored. Any kind not listed treats owner as an InquiryViewModel2 and initializes it with
 * the Context.
 */
private suspend fun suspendTaskAreas(kind: Int, owner: Any?, extra: Any?): Any? {
        when (kind) {
            1 -> {
                val viewModel = owner as InquiryViewModel3
                // The ActionContinuation coroutine is launched without waiting, so it runs
                // alongside the requests below rather than ahead of them.
                viewModel.viewModelScope.launch(block = ActionContinuation(viewModel, null, 5))
                val productIdState = viewModel.consumerIdState
                // A missing "product_id" becomes 0, and 0 skips the product search below.
                val productId = (extra as SavedStateHandle).get<Long>("product_id")
                val productIdValue = productId?.toLong() ?: 0L
                productIdState.value = productIdValue
                if ((productIdState.value as Number).toLong() != 0L) {
                    val scope = viewModel.viewModelScope
                    val repo = viewModel.repository
                    val value = productIdState.value as Long?
                    val request = ProductSearchRequest(0, 0, null, null, null, null, value, 63, null)
                    // The map is rebuilt from the request by reflection, so any
                    // ProductSearchRequest property that hasContent accepts becomes a query entry.
                    val map = HashMap<String, Any>()
                    // Only properties that pass hasContent go into the request map. Nulls are
                    // stripped from collection values first.
                    for (entry in ProductSearchRequest::class.memberProperties) {
                        var v = entry.get(request)
                        if (hasContent(v)) {
                            if (v is Collection<*>) {
                                v = v.filterNotNull()
                            }
                            // This cast cannot fail, because hasContent already rejected null.
                            map[entry.name] = v as Any
                        }
                    }
                    // The product result goes to InquiryResultHandler mode 1 and the address
                    // result to mode 0, so each handler instance receives one request's result.
                    HttpRequests.execute(scope, FlowHelper.toFlow(repo.load(map)), false, null, InquiryResultHandler(viewModel, 1), null, 104)
                }
                val scope2 = viewModel.viewModelScope
                val pages = viewModel.productRepository
                val page = 1L
                // The address list is always requested as page 1.
                val addressRequest = AddressRequest(0, 1, page, 1, null)
                // Uses the same reflection filter as the search request, this time on the address
                // request.
                val addressMap = HashMap<String, Any>()
                for (entry in AddressRequest::class.memberProperties) {
                    var v = entry.get(addressRequest)
                    if (hasContent(v)) {
                        if (v is Collection<*>) {
                            v = v.filterNotNull()
                        }
                        addressMap[entry.name] = v as Any
                    }
                }
                // The addressList call runs on the IO dispatcher. The result is collected wherever
                // HttpRequests consumes the flow.
                val flow = flow { emit(pages.addressList(addressMap)) }.flowOn(Dispatchers.IO)
                // The address request runs whether or not a product id was present.
                HttpRequests.execute(scope2, FlowHelper.toFlow(flow), false, null, InquiryResultHandler(viewModel, 0), null, 104)
                return Unit
            }
            5 -> {
                (owner as AddressEditViewModel).fetchRegion(extra as Context)
                return Unit
            }
            11 -> {
                val viewModel = owner as RegionViewModel
                // Set before runOnMain is called, so anything it schedules sees the new region
                // code.
                viewModel.regionState.value = (extra as I18nCfg).code
                viewModel.defaultState.runOnMain(ListingCallback(12, viewModel), Action0(23), true)
                return Unit
            }
            12 -> {
                // The scope's whole coroutineContext is passed to runInterruptible as the context
                // to run in. The value returned is whatever holder.invoke returns.
                val job = (owner as CoroutineScope).coroutineContext
                val holder = extra as ListingCallback
                // Runs the block on this thread; cancelling the job interrupts it.
                return runInterruptible(job) { holder.invoke() }
            }
            17 -> {
                (owner as CouponListViewModel).initialize(extra as Context)
                return Unit
            }
            18 -> {
                (owner as MarketOrderViewModel).initialize(extra as Context)
                return Unit
            }
            19 -> {
                val viewModel = owner as MarketOrderViewModel
                val navigator = extra as NavBackStackEntry?
                if (navigator != null) {
                    // Both callbacks share this one Ref. After the key is reassigned below, both
                    // see "selected_coupon" whenever they read the element.
                    val keyHolder = Ref.ObjectRef<String>()
                    // Each getLiveData call reads keyHolder.element when it runs, so the address
                    // data is bound to "selected_address" even though the element changes right
                    // after.
                    keyHolder.element = "selected_address"
                    val liveAddress = navigator.savedStateHandle.getLiveData<Any?>(keyHolder.element)
                    // Observing with navigator as the LifecycleOwner stops updates once that back
                    // stack entry is destroyed. Callback kind 0 handles the address.
                    liveAddress.observe(navigator, FunctionObserver(2, AddressCouponCallback(viewModel, navigator, keyHolder, 0)))
                    keyHolder.element = "selected_coupon"
                    val liveCoupon = navigator.savedStateHandle.getLiveData<Any?>(keyHolder.element)
                    // Callback kind 1 handles the coupon. Both callbacks receive the same view
                    // model, entry and key holder.
                    liveCoupon.observe(navigator, FunctionObserver(2, AddressCouponCallback(viewModel, navigator, keyHolder, 1)))
                }
                return Unit
            }
            21 -> {
                val viewModel = owner as OrderDetailViewModel
                val navigator = extra as NavBackStackEntry?
                if (navigator != null) {
                    // A null entry registers nothing. Otherwise the order detail watches the
                    // entry's "refresh" key through observer mode 1.
                    navigator.savedStateHandle.getLiveData<Any?>("refresh").observe(navigator, OrderRefreshObserver(viewModel, navigator, 1))
                }
                return Unit
            }
            23 -> {
                val viewModel = owner as OrderListViewModel
                val navigator = extra as NavBackStackEntry?
                if (navigator != null) {
                    // Watches the same "refresh" key as the order detail, but through observer
                    // mode 2 for the order list.
                    navigator.savedStateHandle.getLiveData<Any?>("refresh").observe(navigator, OrderRefreshObserver(viewModel, navigator, 2))
                }
                return Unit
            }
            25 -> {
                val viewModel = owner as BankAccountViewModel
                val navigator = extra as NavBackStackEntry?
                if (navigator != null) {
                    val regionLive = navigator.savedStateHandle.getLiveData<Any?>("selected_region")
                    // Only "selected_region" is watched. ActionRouter mode 16 receives each value
                    // through FunctionObserver mode 3.
                    val action = ActionRouter(viewModel, 16, navigator)
                    regionLive.observe(navigator, FunctionObserver(3, action))
                }
                return Unit
            }
            28 -> {
                val scope = owner as CoroutineScope
                val holder = extra as DownloadSubscription
                // The previous job is taken out of the holder and handed to the new coroutine, so
                // the slot is empty while the new job is launched.
                val previous = holder.job.getAndSet(null) as Job?
                val handle = holder.job
                // previous may be null and is handed to DispatchingThunk together with holder. The
                // launch does not wait for previous to finish.
                val launched = scope.launch(block = DispatchingThunk(previous, holder, null, 19))
                while (true) {
                    // Returns true only when the slot was still empty and now holds the new job.
                    // If another value was stored first, the result is false. If the slot turns
                    // empty again, the loop retries.
                    if (handle.compareAndSet(null, launched)) {
                        return true
                    } else if (handle.get() == null) {
                        continue
                    }
                    return false
                }
            }
            27 -> {
                (owner as ProductDetailViewModel).initialize(extra as Context)
                return Unit
            }
            else -> {
                (owner as InquiryViewModel2).initialize(extra as Context)
                return Unit
            }
        }
        return Unit
}
