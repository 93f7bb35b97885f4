/*
 * Implements the content lambda of the checkout screen. Given padding, a `Composer` and change
 * flags, it wraps a `CheckoutBody` built from its fields in a composable lambda and passes that to
 * `AppScaffold`. `snackbarState`, `onBack` and the padding go to the scaffold, and every other
 * field goes to `CheckoutBody` unchanged. The whole body is skipped when `skipCheck` reports
 * nothing to redraw.
 */
package app.shop.ui

import com.fenvedor.autopartsmall.core.model.v1.entity.CouponCount
import com.fenvedor.autopartsmall.core.model.v1.entity.OrderCount
import com.fenvedor.autopartsmall.core.model.v1.entity.User

class CheckoutContent(
    val snackbarState: InquiryUiState,
    val onBack: () -> Unit,
    val isLoading: Boolean,
    val cartState: LoadMoreState,
    val onEditCart: () -> Unit,
    val onAddAddress: () -> Unit,
    val bottomBarContent: (Composer, Int) -> Unit,
    val hasCoupon: Boolean,
    val user: User,
    val onLogin: () -> Unit,
    val onCouponClick: () -> Unit,
    val orderCount: OrderCount,
    val onOrderClick: () -> Unit,
    val onQuantityChange: (Int) -> Unit,
    val onEditCartClick: () -> Unit,
    val onItemClick: (Int) -> Unit,
    val categories: List<Any>,
    val onCategoryClick: (Int) -> Unit,
    val cartItems: List<Any>,
    val onRemoveItem: (Int) -> Unit,
    val couponCount: CouponCount,
    val onCheckoutClick: () -> Unit
) : Function3<FormatSpec, Composer, Int, Unit> {
    override fun invoke(paddingValues: FormatSpec, composer: Composer, flags: Int) {
        var bitFlags = flags
        // When bits 1 and 2 are both clear, the change state of `paddingValues` is unknown. The
        // code then records 4 if the composer sees the value as changed and 2 if not. For example,
        // flags 0 with unchanged padding gives `bitFlags` 2.
        if ((flags and 6) == 0) {
            bitFlags = flags or if (composer.changed(paddingValues)) 4 else 2
        }
        // The second argument is false only when bits 0, 1 and 4 under mask 19 equal exactly 18.
        // If `skipCheck` returns false, everything up to the group end is skipped.
        if (!composer.skipCheck(bitFlags and 1, (bitFlags and 19) != 18)) {
            composer.skipToGroupEnd()
            return
        }
        // The body is rebuilt on every call that is not skipped and is keyed by this fixed number
        // within the composer.
        val categoryBody = ComposableLambdaFactory.create(
            -249704505,
            CheckoutBody(
                isLoading,
                cartState,
                onEditCart,
                onAddAddress,
                bottomBarContent,
                hasCoupon,
                user,
                onLogin,
                onCouponClick,
                orderCount,
                onOrderClick,
                onQuantityChange,
                onEditCartClick,
                onItemClick,
                categories,
                onCategoryClick,
                cartItems,
                onRemoveItem,
                couponCount,
                onCheckoutClick
            ),
            composer
        )
        // `(bitFlags shl 6) and 0x380` moves the padding's change bits up into bits 7 to 9. For
        // example, `bitFlags` 4 becomes 0x100, so the flags passed are 0x6006100.
        AppScaffold(
            snackbarState,
            null,
            paddingValues,
            onBack,
            false,
            categoryBody,
            composer,
            0x6006000 or ((bitFlags shl 6) and 0x380),
            226
        )
    }
}
