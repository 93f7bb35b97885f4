/*
 * Routes many unrelated one-argument callbacks through a single Function1 whose integer kind picks
 * the branch to run and whose stored target is cast to the type that branch expects. Branches
 * cover scroll-delta consumption, clamped offset updates, network-response handling that writes
 * into view-model state or navigates, a category tree build, navigation state restore from a
 * Bundle, toString helpers for maps and collections, and drawable drawing. Each call casts both
 * the target and the argument, so a kind paired with the wrong target or argument type fails with
 * ClassCastException. Nothing is shared between instances; branches that mutate state mutate only
 * their own target.
 */
package app.callbacks

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Bundle

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt

import app.account.RegisterViewModel
import category.CategoryListState
import app.activity.CouponListViewModel
import app.cart.CategoryViewModel
import app.cart.HomeTabViewModel
import app.order.MarketOrderViewModel
import app.order.OrderDetailViewModel

import com.hjq.toast.ToastParams
import com.hjq.toast.Toaster
import com.hjq.toast.style.CustomToastStyle
import com.fenvedor.autopartsmall.R
import com.fenvedor.autopartsmall.core.model.response.NetworkResponse
import com.fenvedor.autopartsmall.core.model.v1.entity.Category
import com.fenvedor.autopartsmall.core.model.v1.entity.CouponCount

import kotlinx.coroutines.flow.MutableStateFlow

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.internal.ObjectSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptorKt
import kotlinx.serialization.internal.TripleSerializer

import java.io.IOException
import java.util.ArrayList
import java.util.LinkedHashMap

import kotlin.math.abs
import kotlin.math.roundToInt

/**
 * One instance per callback site; kind and target are fixed at construction and read on every
 * invoke, so the object itself holds no mutable state.
 */
class LambdaDispatcher : Function1<Any?, Any?> {
    val kind: Int
    val target: Any?

    constructor(kind: Int, target: Any?) {
        this.kind = kind
        this.target = target
    }

    constructor(target: Any?, kind: Int, extra: Any?) {
        this.kind = kind
        this.target = target
    }

    /**
     * Dispatch is by kind only; a kind with no branch of its own falls to the else branch, which
     * expects an r0.a_2 target.
     */
    override fun invoke(p: Any?): Any? = when (kind) {
        0 -> {
            val target = target as i0.y_2
            // Returns the part of the scroll delta that was consumed
            var delta = -(p as Float)
            // Nothing is consumed when delta is negative and d() returns false, or positive and
            // c() returns false; then 0 is returned.
            if (delta < 0f && !target.d() || delta > 0f && !target.c()) {
                delta = 0f
            } else {
                // The pending amount g is expected to be within 0.5 at entry; otherwise the
                // message is passed to e0.a_2.c before the new delta is added.
                if (!(abs(target.g) <= 0.5f)) {
                    e0.a_2.c("entered drag with non-zero pending scroll")
                }
                target.g += delta
                if (abs(target.g) > 0.5f) {
                    val newPendingScroll = target.g
                    // roundToInt rounds half up, so with g = 0 and p = -1.3, delta becomes 1.3, g
                    // becomes 1.3 and one page is requested; 0.6 also requests one page.
                    val pagesToConsume = newPendingScroll.roundToInt()
                    var page: i0.n_2? = (target.e.value as i0.n_2).a(pagesToConsume, !target.b)
                    if (page != null) {
                        val anchor = target.c
                        if (anchor != null) {
                            // When an anchor exists it must also be able to move by the same page
                            // count; if it cannot, the main page is dropped and the else path
                            // below runs.
                            val anchorPage = anchor.a(pagesToConsume, true)
                            if (anchorPage != null) {
                                target.c = anchorPage
                            } else {
                                page = null
                            }
                        }
                    }
                    if (page != null) {
                        target.f(page, target.b, true)
                        j0.a0_2.m(target.r)
                        // h receives how much of the pending amount was applied, the value before
                        // f minus g after it.
                        target.h(newPendingScroll - target.g, page)
                    } else {
                        target.j?.k()
                        target.h(newPendingScroll - target.g, target.g())
                    }
                }
                if (!(abs(target.g) <= 0.5f)) {
                    // Whatever is still pending beyond 0.5 is removed from delta and g is reset,
                    // so the returned value excludes the part that could not be applied; if g
                    // stayed at 1.3, nothing would count as consumed.
                    delta -= target.g
                    target.g = 0f
                }
            }
            -delta
        }

        1 -> {
            val target = target as i7.d_2
            (p as IOException).let { target.t = true }
            Unit
        }

        2 -> {
            val target = target as j0.s_2
            (p as g1.j0_2).let { c1.p2_2(5, target) }
        }

        3 -> {
            val target = target as j0.d0_2
            (p as g1.j0_2).let { c1.p2_2(7, target) }
        }

        4 -> {
            val target = target as p1.g_2?
            if (target == null) true else target.b(p)
        }

        5 -> {
            val target = target as k0.v_2
            // The argument is cast to Int but the target itself is returned unchanged.
            p as Int
            target
        }

        6 -> {
            val target = target as k0.t_2
            // Returns the part of the scroll delta that was consumed
            var delta = -(p as Float)
            val layoutInfo = target.d
            // Same consumption algorithm as kind 0, with pending amount o, anchor b, flag a and
            // the page from layoutInfo.
            if (delta < 0f && !target.d() || delta > 0f && !target.c()) {
                delta = 0f
            } else {
                if (!(abs(target.o) <= 0.5f)) {
                    e0.a_2.c("entered drag with non-zero pending scroll")
                }
                target.o += delta
                if (abs(target.o) > 0.5f) {
                    val newPendingScroll = target.o
                    val pagesToConsume = newPendingScroll.roundToInt()
                    var page: k0.l_2? = (layoutInfo.value as k0.l_2).a(pagesToConsume, !target.a)
                    if (page != null) {
                        val anchor = target.b
                        if (anchor != null) {
                            val anchorPage = anchor.a(pagesToConsume, true)
                            if (anchorPage != null) {
                                target.b = anchorPage
                            } else {
                                page = null
                            }
                        }
                    }
                    if (page != null) {
                        target.f(page, target.a, true)
                        j0.a0_2.m(target.u)
                        target.h(newPendingScroll - target.o, page)
                    } else {
                        target.h?.k()
                        // With no page available the current layout value is passed to h again
                        // instead of a new page.
                        target.h(newPendingScroll - target.o, layoutInfo.value as k0.l_2)
                    }
                }
                if (!(abs(target.o) <= 0.5f)) {
                    delta -= target.o
                    target.o = 0f
                }
            }
            -delta
        }

        7 -> {
            val target = target as RegisterViewModel
            (p as NetworkResponse<Unit>).let { response ->
                response.msg?.let {
                    Toaster.show(
                        ToastParams().apply {
                            text = it
                            style = CustomToastStyle(R.layout.toast_success)
                        },
                    )
                    target.onSuccess()
                }
            }
            Unit
        }

        8 -> {
            val target = target as CategoryViewModel
            (p as NetworkResponse<Category>).let { response ->
                CategoryListState(
                    list = response.rows.orEmpty()
                        .sortedWith(b4.g_2(10))
                        .map { Category.fromCategory(it) }
                        .also { list ->
                            val positions = LinkedHashMap<Any?, Int>()
                            // Rows are sorted with the b4.g_2 comparator before the tree is built,
                            // so children keep that order inside each parent list.
                            list.forEachIndexed { index, item -> positions[item.categoryId] = index }
                        }
                        .let { list ->
                            val roots = ArrayList<Category>()
                            val childrenByParent = LinkedHashMap<Long, MutableList<Category>>()

                            list.forEach { item ->
                                val parent = item.parentId
                                // A parentId of null or 0 marks a root; for example parentId 5
                                // places the item in the list keyed 5, while parentId 0 makes it a
                                // root.
                                if (parent != null && parent != 0L) {
                                    childrenByParent
                                        .getOrPut(parent) { ArrayList() }
                                        .add(item)
                                } else {
                                    roots += item
                                }
                            }

                            // Only roots reach the result; each gets its children from the grouped
                            // map through attachChildren.
                            roots.map { root -> CategoryViewModel.attachChildren(root, childrenByParent) }
                        },
                )
            }.also { target.categoryState.value = it }
            Unit
        }

        9 -> {
            val target = target as HomeTabViewModel
            (p as NetworkResponse<Int>).let { r ->
                r.data.let { d ->
                    if (d != null && d == 1) {
                        target.errorState.value = true
                    }
                }
            }
            Unit
        }

        10 -> {
            val target = target as kotlin.jvm.internal.k0_2
            (p as lk.x_2).let { projection ->
                val variance = projection.a
                val type = projection.b
                // A null variance renders as "*"; otherwise ordinal 0 prints the bare type, 1
                // prefixes "in " and 2 prefixes "out ".
                if (variance == null) {
                    "*"
                } else {
                    // Types of the same k0_2 class render through a(true); anything else uses its
                    // own toString.
                    val typeString = (type as? kotlin.jvm.internal.k0_2)?.a(true) ?: type.toString()
                    when (variance.ordinal) {
                        0 -> typeString
                        1 -> "in $typeString"
                        2 -> "out $typeString"
                        else -> throw NoWhenBranchMatchedException()
                    }
                }
            }
        }

        // Kinds 11 to 14 forward the target and argument unchanged to the kotlinx.serialization
        // helpers and return their results.
        11 -> ObjectSerializer.a(target as ObjectSerializer<*>, p as ClassSerialDescriptorBuilder)

        12 -> PluginGeneratedSerialDescriptorKt.a(target as SerialDescriptor, p as Int)

        13 -> TripleSerializer.a(target as TripleSerializer<*, *, *>, p as ClassSerialDescriptorBuilder)

        14 -> kotlinx.serialization.modules.a_2.e(target as KSerializer<*>, p as List<*>)

        15 -> {
            val target = target as l0.c0_2
            (p as Float).let { delta ->
                val state = target.b
                // The delta is converted to whole steps by dividing by o(); o() of 0 yields 0
                // steps. With delta 250 and o() 100, 2.5 rounds to 3 steps past k(), then j() maps
                // that to the index given to s.j.
                val steps = (if (state.o() != 0) delta / state.o() else 0f).roundToInt()
                val index = state.j(state.k() + steps)
                state.s.j(index)
            }
            Unit
        }

        16 -> {
            val target = target as CouponListViewModel
            (p as NetworkResponse<CouponCount>).let { response ->
                response.data
                    .let { it ?: CouponCount() }
                    .also {
                        // The list positions are fixed: index 0 takes readyUsed, 1 haveUsed and 2
                        // loseEfficacy; a shorter list throws on get.
                        target.stateList.apply {
                            (get(0) as MutableStateFlow<Long>).value = it.readyUsed.toLong()
                        }
                            .apply {
                                (get(1) as MutableStateFlow<Long>).value = it.haveUsed.toLong()
                            }
                            .apply {
                                (get(2) as MutableStateFlow<Long>).value = it.loseEfficacy.toLong()
                            }
                    }
            }
            Unit
        }

        17 -> {
            val target = target as a1.q_2
            (p as z2.k_2).t(
                a1.w0_2.c,
                a1.v0_2(p0.g0_2.Cursor, target.a(), a1.u0_2.Middle, true),
            )
            Unit
        }

        18 -> {
            val target = target as p0.j1_2
            var delta = p as Float
            val offset = target.a
            val newOffset = offset.i() + delta
            val maximum = target.b
            // The offset is held between 0 and the maximum, and delta is cut to what fits: with
            // offset 80, maximum 100 and delta 30, delta becomes 20 and offset 100; with offset 10
            // and delta -25, delta becomes -10.
            if (newOffset > maximum.i()) {
                delta = maximum.i() - offset.i()
            } else if (newOffset < 0.0f) {
                delta = -offset.i()
            }
            offset.j(offset.i() + delta)
            // Returns the amount actually applied, which may be smaller than requested.
            delta
        }

        19 -> {
            val target = target as p1.e_2
            val validator = target.c
            if (validator != null) validator.b(p) else true
        }

        20 -> {
            val target = target as q1.q_2
            // All work happens while holding the lock on target.g, so concurrent calls for the
            // same target are serialized.
            synchronized(target.g) {
                // Both i and its b must be non-null here; otherwise the !! throws
                // NullPointerException.
                val state = target.i!!
                val scope = state.b!!
                val token = state.d
                var values = state.c
                // The values container is created lazily on the first call and registered once
                // through state.f.m with the scope; later calls reuse the stored instance.
                if (values == null) {
                    values = u.d0_2()
                    state.c = values
                    state.f.m(scope, values)
                }
                state.c(p, token, scope, values)
            }
            Unit
        }

        21 -> {
            val target = target as r5.j0_2
            (p as r5.i_2).let { entry ->
                val arguments = entry.q
                val current = entry.b
                // Returns null when the entry has no current value or c() finds no latest one, the
                // same entry when the latest value is the current one, and otherwise a new entry
                // built from the latest value.
                if (current == null) null else {
                    arguments.a()
                    val latest = target.c(current)
                    when {
                        latest == null -> null
                        latest == current -> entry
                        else -> target.b().b(latest, latest.c(arguments.a()))
                    }
                }
            }
        }

        22 -> {
            val target = target as Context
            // Restores the navigation controller state from a saved bundle
            val bundle = p as Bundle?
            val controller = a.a_2.o(target)
            if (bundle != null) {
                // The class loader is set before any parcelable is read from the bundle so that
                // the controller's classes can be resolved.
                bundle.classLoader = controller.a.classLoader
            }
            val state = controller.b
            val backStackMap = state.m
            if (bundle != null) {
                state.d = if (bundle.containsKey("android-support-nav:controller:navigatorState")) {
                    p9.b_2.q("android-support-nav:controller:navigatorState", bundle)
                } else {
                    null
                }
                state.e = if (bundle.containsKey("android-support-nav:controller:backStack")) {
                    p9.b_2.r("android-support-nav:controller:backStack", bundle).toTypedArray()
                } else {
                    null
                }
                // The back-stack map is cleared before refilling, so entries from an earlier
                // restore do not survive.
                backStackMap.clear()
                if (bundle.containsKey("android-support-nav:controller:backStackDestIds") &&
                    bundle.containsKey("android-support-nav:controller:backStackIds")
                ) {
                    val backStackDestIds = bundle.getIntArray("android-support-nav:controller:backStackDestIds")
                        ?: r6.w_2.r("android-support-nav:controller:backStackDestIds")
                    val backStackIds = bundle.getStringArrayList("android-support-nav:controller:backStackIds")
                        ?: r6.w_2.r("android-support-nav:controller:backStackIds")
                    // Destination ids and back-stack ids are paired by position; an empty id
                    // string is stored as null.
                    backStackDestIds.forEachIndexed { i, destId ->
                        state.l[destId] = if (backStackIds[i] != "") backStackIds[i] else null
                    }
                }
                if (bundle.containsKey("android-support-nav:controller:backStackStates")) {
                    val backStackStates = bundle.getStringArrayList("android-support-nav:controller:backStackStates")
                        ?: r6.w_2.r("android-support-nav:controller:backStackStates")
                    // Only ids that have their own prefixed key in the bundle get a deque; each
                    // saved state is wrapped in r5.j in bundle order.
                    for (id in backStackStates) {
                        val key = "android-support-nav:controller:backStackStates:$id"
                        if (bundle.containsKey(key)) {
                            val savedStates = p9.b_2.r("android-support-nav:controller:backStackStates:$id", bundle)
                            val deque = ArrayDeque<r5.j>(savedStates.size)
                            for (savedState in savedStates) {
                                deque.addLast(r5.j(savedState))
                            }
                            backStackMap[id] = deque
                        }
                    }
                }
            }
            if (bundle != null) {
                val handled = bundle.getBoolean("android-support-nav:controller:deepLinkHandled", false)
                // Reading the flag with default false and then default true tells an absent key,
                // which yields null, from a stored false.
                val deepLinkHandled: Boolean? =
                    if (!handled && bundle.getBoolean("android-support-nav:controller:deepLinkHandled", true)) {
                        null
                    } else {
                        handled
                    }
                // An absent flag is treated as false.
                controller.e = deepLinkHandled ?: false
            }
            controller
        }

        24 -> {
            val target = target as AbstractMap<*, *>
            (p as Map.Entry<*, *>).let { entry ->
                StringBuilder().apply {
                    append(
                        if (entry.key === target) "(this Map)" else entry.key,
                    )
                    append('=')
                    append(
                        if (entry.value === target) "(this Map)" else entry.value,
                    )
                }.toString()
            }
        }

        23 -> {
            val target = target as AbstractCollection<*>
            (p as Any?).let { it: Any? ->
                StringBuilder().apply {
                    // The same self-reference guard for collections, printing "(this Collection)"
                    // instead of recursing.
                    append(if (it === target) "(this Collection)" else it)
                }.toString()
            }
        }

        25 -> {
            val target = target as MarketOrderViewModel
            (p as NetworkResponse<Long>).let { response ->
                response.data.let { it ?: 0L }.let { orderId ->
                    target.navigateWithArgs(
                        "order/pay/{order_id}".replace(
                            oldValue = "{order_id}",
                            newValue = orderId.toString(),
                        ) + "?from=confirm",
                        "order/confirm",
                    )
                }
            }
            Unit
        }

        26 -> {
            val target = target as OrderDetailViewModel
            (p as NetworkResponse<Unit>).let {
                // Any response, with or without data, triggers a reload and then clears flagState
                // and marks the view as loaded.
                target.reload()
                target.flagState.value = false
                target.loaded = true
            }
            Unit
        }

        27 -> {
            val target = target as Drawable
            (p as b2.d_2).let { drawScope ->
                val canvas = drawScope.T().n()
                // The size is packed as two float bit patterns in one long
                target.setBounds(
                    0, 0,
                    Float.fromBits((drawScope.d() shr 32).toInt()).toInt(),
                    Float.fromBits((drawScope.d() and 0xffffffffL).toInt()).toInt(),
                )
                // The drawable draws onto the scope's canvas after it has been converted through
                // z1.d_2.a.
                target.draw(z1.d_2.a(canvas))
            }
            Unit
        }

        28 -> {
            val target = target as v0.b_2
            (p as r0.a_2).let { receiverScope ->
                target.z.invoke(
                    receiverScope,
                    r2.f_2.i(target, AndroidCompositionLocals_androidKt.b),
                )
            }
            Unit
        }

        else -> {
            val target = target as r0.a_2
            (p as Function1<Any?, Any?>).invoke(target)
            Unit
        }
    }
}
