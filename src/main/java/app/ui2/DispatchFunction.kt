package app.ui2

import android.content.ClipData
import android.content.ClipboardManager
import android.net.Uri
import androidx.lifecycle.viewModelScope
import app.activity.MarketActivitySkuViewModel
import app.cart.CategoryViewModel
import app.cart.HomeViewModel
import app.cart.HomeViewModel2
import app.coroutines.AppSuspendLambda
import app.chat2.ChatViewModel
import app.dispatch2.LaunchTask
import app.inquiry.InquiryViewModel
import app.inquiry.InquiryViewModel2
import app.inquiry.LoadUriCoroutine
import app.order.BankAccountViewModel
import app.order.VoucherViewModel
import app.product.cache.ProductInfoCache
import app.profile.AddressListViewModel
import app.profile.UserPageViewModel
import app.profile.UserProfileViewModel
import app.search.ProductDetailViewModel
import app.search.SearchViewModel
import app.ui.actions.Disposable
import callbacks.Lambda
import client.ClientCalls
import com.hjq.toast.ToastParams
import com.hjq.toast.Toaster
import com.hjq.toast.style.CustomToastStyle
import com.fenvedor.autopartsmall.R
import com.fenvedor.autopartsmall.core.model.v1.entity.I18nCfg
import com.fenvedor.autopartsmall.core.model.v1.entity.Inquiry
import com.fenvedor.autopartsmall.core.model.v1.entity.Product
import com.fenvedor.autopartsmall.core.model.v1.entity.User
import diagnostics.Logger
import focus.ScreenHost
import grid.LaneHost
import inapp.text.RequestClient
import inquiry.cache.InquiryCache
import interaction.HideAction
import interaction.ShowAction
import kotlin.coroutines.Continuation
import kotlin.jvm.internal.FunctionReference
import kotlin.jvm.internal.Ref.ObjectRef
import launcher.CoroutineLauncher
import nodes.Helpers
import ordering.NodeOrdering
import ordering.NodeRelation
import ordering.Relations
import state.BoolState
import tree.Node

/**
 * Two-argument bound function references, dispatched by [kind].
 */
class DispatchFunction(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    private val kind: Int,
) : FunctionReference(arity, receiver, owner, name, signature, flags), Function2<Any?, Any?, Any?> {

    /**
     * Each kind fixes the receiver type and argument types. A mismatched receiver or argument
     * throws ClassCastException. Numeric arguments accept any boxed Number.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? = when (kind) {
        0 -> (receiver as AddressListViewModel).shouldLoadMore(
            (p1 as Number).toInt(),
            (p2 as Number).toInt()
        )
        1 -> (receiver as UserPageViewModel).shouldLoadMore(
            (p1 as Number).toInt(),
            (p2 as Number).toInt()
        )
        2 -> {
            val s = p1 as String
            val dirty = p2 as Boolean
            val initialize = receiver as UserProfileViewModel
            val shared = initialize.consumerState
            val holder = initialize.nicknameState
            // The typed text is always stored. Saving happens only when the edit is no longer
            // dirty.
            holder.value = s
            if (!dirty) {
                if (s == "") {
                    // Empty input falls back to the username so the nickname is not saved blank.
                    // If that is empty too, nothing is saved.
                    holder.value = shared.value?.username ?: ""
                }
                if (holder.value != "") {
                    // Without a loaded consumer the id defaults to 0L.
                    initialize.saveConsumer(
                        User.Consumer(
                            nickname = holder.value,
                            consumerId = (shared.value?.consumerId ?: 0L)
                        )
                    )
                }
            }
            Unit
        }
        3 -> {
            val categoryId = (p1 as Number).toLong()
            val keyword = p2 as String
            val viewModel = receiver as CategoryViewModel
            // This filters by category_id, while kind 5 uses lv1_category_id.
            viewModel.navigateTo("product/category?category_id=$categoryId&search=$keyword")
            Unit
        }
        4 -> (receiver as HomeViewModel).shouldLoadMore(
            (p1 as Number).toInt(),
            (p2 as Number).toInt()
        )
        5 -> {
            val categoryId = (p1 as Number).toLong()
            val keyword = p2 as String
            val viewModel = receiver as HomeViewModel
            viewModel.navigateTo("product/category?lv1_category_id=$categoryId&search=$keyword")
            Unit
        }
        6 -> (receiver as HomeViewModel2).shouldLoadMore(
            (p1 as Number).toInt(),
            (p2 as Number).toInt()
        )
        // Fills n entries for position x, one per lane. A blocked x yields n copies of x. Example:
        // x=10, n=4, laneOf(10)=1 gives laneCount=1, buf[0]=previousInLane(10, 0), buf[1]=10, and
        // buf[2], buf[3] the next indices after 10 in lanes 2 and 3.
        7 -> {
            val x = (p1 as Number).toInt()
            val n = (p2 as Number).toInt()
            val host = receiver as LaneHost
            val lanes = host.lanes
            val buf = IntArray(n)
            if (!host.state.value.restricted.isBlocked(x)) {
                var laneCount = 0
                // Called with x + n before laneOf or any scan touches the lanes.
                lanes.munch(x + n)
                var d = lanes.laneOf(x)
                // A lane of -1 or -2 leaves laneCount at 0, so x goes into buf[0] and only the
                // forward scan runs.
                if (d != -2 && d != -1) {
                    if (d < 0) {
                        Logger.report("Expected positive lane number, got $d instead.")
                    }
                    // Capped at n so the backward walk never starts past the buffer.
                    laneCount = if (d < n) d else n
                }
                var prev = x
                for (i in laneCount - 1 downTo 0) {
                    prev = lanes.previousInLane(prev, i)
                    buf[i] = prev
                    // Once a lane has no earlier entry, every lower lane is marked -1 too and the
                    // walk stops.
                    if (prev == -1) {
                        buf.fill(-1, toIndex = i)
                        break
                    }
                }
                buf[laneCount] = x
                // each following lane continues searching after the index found for the lane before it
                var candidate = x
                for (i in laneCount + 1 until n) {
                    candidate++
                    val end = lanes.offset + (lanes.entries as IntArray).size
                    while (candidate < end && !lanes.isInLane(candidate, i)) {
                        candidate++
                    }
                    // Lanes with no match after x get end, one past the last entry, never a larger
                    // value.
                    if (candidate >= end) {
                        candidate = end
                    }
                    buf[i] = candidate
                }
                buf
            } else {
                buf.fill(x)
                buf
            }
        }
        8 -> (receiver as MarketActivitySkuViewModel).shouldLoadMore(
            (p1 as Number).toInt(),
            (p2 as Number).toInt()
        )
        9 -> {
            val first = p1 as Node
            val second = p2 as Node
            // The cast only checks the receiver's type. The comparison uses Relations.standard.
            receiver as NodeOrdering
            // strictly before: related one way but not the other
            val relation = Relations.standard
            relation.isAtMost(first, second) && !relation.isAtMost(second, first)
        }
        10 -> (receiver as NodeRelation).relate(p1 as Node, p2 as Node)
        11 -> {
            val which = (p1 as Number).toInt()
            val cfg = p2 as I18nCfg?
            val optionSelect = 1
            val context = receiver as BankAccountViewModel
            context.regionNameState.value = which
            // The region type is always set to 1, whatever the choice.
            context.regionTypeState.value = optionSelect
            // 1 opens region selection, 2 submits "US", any other value only updates the region
            // state.
            if (which != 1) {
                if (which == 2) context.submitBankAccount("US")
            } else {
                context.selectModeState.value = optionSelect
                context.navigateTo("user/region?region_name=${cfg?.name}&is_select_mode=true")
                context.selectBankAccount(false)
            }
            Unit
        }
        12 -> {
            val cm = p1 as ClipboardManager
            val content = p2 as String
            val ctx = receiver as BankAccountViewModel
            val clip = ClipData.newPlainText("Copied Text", content)
            cm.setPrimaryClip(clip)
            val c = ctx.contextState.value
            // The clipboard is set even when there is no context, and then no toast is shown.
            if (c != null) {
                val msg = c.getString(R.string.copy_successful)
                val params = ToastParams()
                params.text = msg
                params.style = CustomToastStyle(R.layout.toast_success)
                Toaster.show(params)
            }
            Unit
        }
        13 -> (receiver as VoucherViewModel).shouldLoadMore(
            (p1 as Number).toInt(),
            (p2 as Number).toInt()
        )
        // Malformed JSON throws from decodeFromString instead of returning null.
        14 -> ((receiver as ChatViewModel).productSource.cache as ProductInfoCache).json
            .decodeFromString(Product.serializer(), p1 as String)
        15 -> ((receiver as ChatViewModel).dataStore.cache as InquiryCache).json
            .decodeFromString(Inquiry.serializer(), p1 as String)
        16 -> (receiver as SearchViewModel).shouldLoadMore(
            (p1 as Number).toInt(),
            (p2 as Number).toInt()
        )
        17 -> {
            val nextOeCode = p1 as String
            val allProductsSelected = p2 as Boolean
            val viewModel = receiver as ProductDetailViewModel
            val d = viewModel.selectedProductState
            val state = d.value
            d.value = state.copy(
                oeCode = nextOeCode,
                quantity = if (allProductsSelected) d.value.quantity else nextOeCode.toInt()
            )
            Unit
        }
        18 -> ClientCalls.execute(
            receiver as RequestClient,
            p1 as Function1<Any?, Any?>,
            p2 as Continuation<Any?>
        )
        // Same call as kind 18.
        19 -> ClientCalls.execute(
            receiver as RequestClient,
            p1 as Function1<Any?, Any?>,
            p2 as Continuation<Any?>
        )
        // Acts only while the host is attached and the attached flag actually changed. Repeated
        // equal states do nothing.
        20 -> {
            val previous = p1
            val current = p2
            val host = receiver as ScreenHost
            if (host.attached) {
                val newAttached = (current as BoolState).attached
                if (newAttached != (previous as BoolState).attached) {
                    host.onAttachChanged?.invoke(newAttached)
                    if (newAttached) {
                        CoroutineLauncher.launch(host.scope, null, LaunchTask(host, null, 6), 3)
                        val ref = ObjectRef<Any?>()
                        Helpers.observe(host, Lambda(ref, 14, host))
                        // The disposable is acquired here and released on detach, so each attach
                        // holds at most one.
                        val pinned = ref.element as Disposable?
                        pinned?.acquire()
                        host.disposable = pinned
                        val attached = host.contentFragment
                        // The screen is attached only when the content fragment's node is itself
                        // attached.
                        if (attached != null && attached.node.attached) {
                            host.currentScreen()?.attachTo(host.contentFragment)
                        }
                    } else {
                        host.disposable?.release()
                        host.disposable = null
                        host.currentScreen()?.attachTo(null)
                    }
                    Helpers.invalidate(host)
                    val transition = host.transition
                    if (transition != null) {
                        if (newAttached) {
                            // Any pending show is hidden before a new one is applied, so at most
                            // one show is ever pending. Detaching hides it and clears it.
                            host.pendingShow?.let {
                                host.apply(transition, HideAction(it))
                                host.pendingShow = null
                            }
                            val newDelta = ShowAction()
                            host.apply(transition, newDelta)
                            host.pendingShow = newDelta
                        } else {
                            host.pendingShow?.let {
                                host.apply(transition, HideAction(it))
                                host.pendingShow = null
                            }
                        }
                    }
                }
            }
            Unit
        }
        21 -> {
            val pid = (p1 as Number).toLong()
            val value = p2 as String
            (receiver as InquiryViewModel).updateProductField(pid, value, "productName")
            Unit
        }
        22 -> {
            val pid = (p1 as Number).toLong()
            val value = p2 as String
            (receiver as InquiryViewModel).updateProductField(pid, value, "quantity")
            Unit
        }
        23 -> {
            val pid = (p1 as Number).toLong()
            val value = p2 as String
            (receiver as InquiryViewModel).updateProductField(pid, value, "oeCode")
            Unit
        }
        24 -> {
            val pid = (p1 as Number).toLong()
            val uri = p2 as Uri
            val vm = receiver as InquiryViewModel
            CoroutineLauncher.launch(
                vm.viewModelScope,
                null,
                LoadUriCoroutine(vm, uri, pid, null),
                3
            )
            Unit
        }
        25 -> {
            val pid = (p1 as Number).toLong()
            val aid = (p2 as Number).toInt()
            val vm = receiver as InquiryViewModel
            CoroutineLauncher.launch(
                vm.viewModelScope,
                null,
                AppSuspendLambda(vm, pid, aid, null),
                3
            )
            Unit
        }
        else -> (receiver as InquiryViewModel2).shouldLoadMore(
            (p1 as Number).toInt(),
            (p2 as Number).toInt()
        )
    }
}
