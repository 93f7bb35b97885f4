/*
 * Packs two captured values and a kind code into one two-argument function. invoke switches on
 * kind, casts first and second to the types that branch needs, and passes them on with arg1 and a
 * value from g1.b_2.B. Kinds 0 to 19 are matched explicitly, and any other kind falls through to
 * the inquiry list screen. Kind 12 alone takes no g1.s_2 and instead writes arg2 into a shared
 * array.
 */
package app.binding

import android.graphics.drawable.Drawable
import com.fenvedor.autopartsmall.core.model.v1.entity.BankAccount
import com.fenvedor.autopartsmall.core.model.v1.entity.Inquiry
import com.fenvedor.autopartsmall.core.model.v1.entity.MarketActivitySku
import com.fenvedor.autopartsmall.core.model.v1.entity.MarketCoupon
import com.fenvedor.autopartsmall.core.model.v1.entity.Product
import app.inquiry.InquiryDetailViewModel
import app.inquiry.InquiryListViewModel
import inquiry.InquiryViewModel
import inquiryscreen.InquiryScreens
import kotlin.jvm.internal.Ref
import app.order.BankAccountViewModel
import app.order.MarketOrderViewModel
import app.order.OrderDetailViewModel
import app.order.OrderListViewModel
import app.order.ui2.OrderScreenComposables
import r5.y_2

/**
 * first and second are only cast inside invoke, so a wrong pairing with kind throws when the
 * adapter is invoked, not when it is built.
 */
class LambdaAdapter(
    @JvmField val first: Any?,
    @JvmField val kind: Int,
    @JvmField val second: Any?,
) : (Any?, Any?) -> Any? {

    /**
     * Reorders the arguments so kind comes from the fourth parameter and second from the second;
     * the third is not kept.
     */
    constructor(first: Any?, second: Any?, unused: Int, kind: Int) : this(first, kind, second)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(arg1: Any?, arg2: Any?): Any? {
        // All branches except 12 cast arg1 to g1.s_2 and arg2 to Int; a discarded Int cast still
        // throws if arg2 is not an Int. Branches that call with g1.b_2.B pass B(1), except kind
        // 10, which passes B(49).
        when (kind) {
            0 -> {
                val sku = first as MarketActivitySku
                val onClick = second as Function1<*, *>
                val composer = arg1 as g1.s_2
                arg2 as Int
                MarketScreens.ActivitySkuItem(sku, onClick, composer, g1.b_2.B(1))
            }
            1 -> {
                val items = first as List<*>
                val selected = second as Collection<*>
                val composer = arg1 as g1.s_2
                arg2 as Int
                y5.t_2.b(items, selected, composer, g1.b_2.B(1))
            }
            2 -> {
                val painter = first as p1.c_2
                val content = second as o1.b_2
                val composer = arg1 as g1.s_2
                arg2 as Int
                yn.g_2.f(painter, content, composer, g1.b_2.B(1))
            }
            3 -> {
                val onClick = first as Function0<*>
                val coupon = second as MarketCoupon
                val composer = arg1 as g1.s_2
                arg2 as Int
                OrderScreenComposables.CouponItem(onClick, coupon, composer, g1.b_2.B(1))
            }
            4 -> {
                // Kinds 4, 5, 6, 8, 16, 19 and the fallback each pair a view model with a y_2 and
                // hand both to a screen function.
                val viewModel = first as MarketOrderViewModel
                val navController = second as y_2
                val composer = arg1 as g1.s_2
                arg2 as Int
                OrderScreenComposables.MarketOrderScreen(viewModel, navController, composer, g1.b_2.B(1))
            }
            5 -> {
                val viewModel = first as OrderDetailViewModel
                val navController = second as y_2
                val composer = arg1 as g1.s_2
                arg2 as Int
                OrderScreenComposables.OrderDetailScreen(viewModel, navController, composer, g1.b_2.B(1))
            }
            6 -> {
                val viewModel = first as OrderListViewModel
                val navController = second as y_2
                val composer = arg1 as g1.s_2
                arg2 as Int
                OrderScreenComposables.OrderListScreen(viewModel, navController, composer, g1.b_2.B(1))
            }
            7 -> {
                val account = first as BankAccount
                val onAction = second as Function2<*, *, *>
                val composer = arg1 as g1.s_2
                arg2 as Int
                OrderScreenComposables.BankAccountItem(account, onAction, composer, g1.b_2.B(1))
            }
            8 -> {
                val viewModel = first as BankAccountViewModel
                val navController = second as y_2
                val composer = arg1 as g1.s_2
                arg2 as Int
                OrderScreenComposables.BankAccountScreen(viewModel, navController, composer, g1.b_2.B(1))
            }
            9 -> {
                val state = first as s0.g_2
                val content = second as s0.c_2
                val composer = arg1 as g1.s_2
                arg2 as Int
                u0.k_2.a(state, content, composer, g1.b_2.B(1))
            }
            10 -> {
                val target = first as u0.q_2
                val drawable = second as Drawable
                val composer = arg1 as g1.s_2
                arg2 as Int
                // The call is made on first itself, with the drawable as its first argument.
                target.b(drawable, composer, g1.b_2.B(49))
            }
            11 -> {
                val titleRef = first as Ref.ObjectRef<*>
                val onBack = second as Function0<*>
                val composer = arg1 as g1.s_2
                // changed is kept here: changed = 2 gives (2 and 3) = 2, so O gets false as its
                // second argument; changed = 3 gives true, with the low bit as its first argument.
                val changed = arg2 as Int
                // Skip when the changed flags show nothing to recompose
                if (composer.O(changed and 1, (changed and 3) != 2)) {
                    // titleRef.element is read at each call, so a title set on the ref after
                    // construction is used; the cast throws if the ref holds null or a non-String.
                    bg.d_2.a(null, titleRef.element as String, null, null, onBack, false, composer, 0, 109)
                } else {
                    composer.R()
                }
                return Unit
            }
            12 -> {
                val elements = first as Array<vj.i_2?>
                val index = second as Ref.IntRef
                // arg1 must be Unit, and arg2 is the vj.g_2 to store.
                arg1 as Unit
                val element = arg2 as vj.g_2
                // Writes at index.element, then advances it: with a 3-slot array and index 0,
                // three calls fill slots 0, 1 and 2, and a fourth throws
                // ArrayIndexOutOfBoundsException. Because index is a shared IntRef, other holders
                // can see the count.
                elements[index.element++] = element
            }
            13 -> {
                val modifier = first as s1.r
                val onClick = second as Function0<*>
                val composer = arg1 as g1.s_2
                arg2 as Int
                u8.b_2.b(modifier, onClick, composer, g1.b_2.B(1))
            }
            14 -> {
                val onDismiss = first as Function0<*>
                val onConfirm = second as Function1<*, *>
                val composer = arg1 as g1.s_2
                // Same masking as kind 11: changed = 1 passes 1 as the low bit and, since (1 and
                // 3) is 1, true as the second argument.
                val changed = arg2 as Int
                // Skip when the changed flags show nothing to recompose
                if (composer.O(changed and 1, (changed and 3) != 2)) {
                    ug.a_2.c(onDismiss, onConfirm, null, null, null, 0, composer, 0, 124)
                } else {
                    composer.R()
                }
                return Unit
            }
            15 -> {
                val product = first as Product
                val onClick = second as Function0<*>
                val composer = arg1 as g1.s_2
                arg2 as Int
                InquiryScreens.InquiryProductItem(product, onClick, composer, g1.b_2.B(1))
            }
            16 -> {
                val viewModel = first as InquiryViewModel
                val navController = second as y_2
                val composer = arg1 as g1.s_2
                arg2 as Int
                InquiryScreens.InquiryScreen(viewModel, navController, composer, g1.b_2.B(1))
            }
            17 -> {
                val inquiry = first as Inquiry
                val onClick = second as Function0<*>
                val composer = arg1 as g1.s_2
                arg2 as Int
                InquiryScreens.InquiryItem(inquiry, onClick, composer, g1.b_2.B(1))
            }
            18 -> {
                val text = first as String
                val onChange = second as Function1<*, *>
                val composer = arg1 as g1.s_2
                arg2 as Int
                InquiryScreens.InquiryInput(text, onChange, composer, g1.b_2.B(1))
            }
            19 -> {
                val viewModel = first as InquiryDetailViewModel
                val navController = second as y_2
                val composer = arg1 as g1.s_2
                arg2 as Int
                InquiryScreens.InquiryDetailScreen(viewModel, navController, composer, g1.b_2.B(1))
            }
            else -> {
                val viewModel = first as InquiryListViewModel
                val navController = second as y_2
                val composer = arg1 as g1.s_2
                arg2 as Int
                InquiryScreens.InquiryListScreen(viewModel, navController, composer, g1.b_2.B(1))
            }
        }
        // Every branch except 11 and 14 reaches this line; those two return Unit early, so invoke
        // yields Unit whenever it does not throw.
        return Unit
    }
}
