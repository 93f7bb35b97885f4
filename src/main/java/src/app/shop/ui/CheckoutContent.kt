@file:OptIn(InternalComposeApi::class)

package app.shop.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.ui.Modifier
import app.list.UiStateLayout
import app.result3.InquiryUiState
import app.result3.LoadMoreState
import com.fenvedor.autopartsmall.core.model.v1.entity.CouponCount
import com.fenvedor.autopartsmall.core.model.v1.entity.OrderCount
import com.fenvedor.autopartsmall.core.model.v1.entity.User

/**
 * Scaffold content for checkout. It forwards every cart, user and callback value to CheckoutBody,
 * which draws inside the scaffold.
 */
class CheckoutContent(
    val snackbarState: InquiryUiState,
    val onBack: () -> Unit,
    val isLoading: Boolean,
    val cartState: LoadMoreState,
    val onEditCart: () -> Unit,
    val onAddAddress: () -> Unit,
    val bottomBarContent: (Int, Int) -> Boolean,
    val hasCoupon: Boolean,
    val user: User?,
    val onLogin: () -> Unit,
    val onCouponClick: () -> Unit,
    val orderCount: OrderCount,
    val onOrderClick: () -> Unit,
    val onQuantityChange: (Int) -> Unit,
    val onEditCartClick: () -> Unit,
    val onItemClick: (Int) -> Unit,
    val categories: List<Any>,
    val onCategoryClick: (Long) -> Unit,
    val cartItems: List<Any>,
    val onRemoveItem: (String) -> Unit,
    val couponCount: CouponCount,
    val onCheckoutClick: () -> Unit
) {
    @Composable
    operator fun invoke(paddingValues: PaddingValues, composer: Composer, flags: Int) {
        var bitFlags = flags
        // Bits 1–2 are zero when the caller has not said whether paddingValues changed. It is then
        // compared here: 4 means changed, 2 means the same.
        if ((flags and 6) == 0) {
            bitFlags = flags or if (composer.changed(paddingValues)) 4 else 2
        }
        // Mask 19 adds the padding-change bits to the usual check, so a new padding value forces
        // recomposition.
        if (!composer.shouldExecute((bitFlags and 19) != 18, bitFlags and 1)) {
            composer.skipToGroupEnd()
            return
        }
        val categoryBody: @Composable () -> Unit = {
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
            ).invoke()
        }
        UiStateLayout(
            snackbarState,
            onBack,
            Modifier.padding(paddingValues),
            categoryBody
        )
    }
}
