/*
 * Renders the coupon at one list position as a coupon card, in select mode when selectable is true
 * and view mode otherwise. Its toggle action is remembered per item and rebuilt only when
 * selectable, onSelect or that coupon changes.
 */
package app.binding

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.ui.Modifier
import app.coupon.CouponCardMode
import app.coupon.ExpiryState
import app.widget.CouponCard
import com.fenvedor.autopartsmall.core.model.v1.entity.MarketCoupon
import kotlin.jvm.functions.Function4

class CouponItem(
    val coupons: List<MarketCoupon>,
    val selectable: Boolean,
    val onSelect: (MarketCoupon) -> Unit,
    val theme: ExpiryState,
) {
    @Composable
    @OptIn(InternalComposeApi::class)
    operator fun invoke(items: LazyItemScope, index: Int, content: Composer, changed: Int) {
        var changed = changed
        // If the caller did not report the state of the index, the body checks it itself, adding
        // 0x20 when it changed and 0x10 when it did not, before the skip test.
        if ((changed and 0x30) == 0) {
            changed = changed or (if (content.changed(index)) 0x20 else 0x10)
        }
        if (content.shouldExecute(parametersChanged = (changed and 0x91) != 0x90, flags = changed and 1)) {
            // index must be below coupons.size, or this lookup throws.
            val coupon = coupons[index]
            val mode = if (selectable) CouponCardMode.SELECT else CouponCardMode.VIEW
            // The toggle action is remembered until one of its inputs changes.
            val invalid = content.changed(selectable) or content.changed(onSelect) or content.changedInstance(coupon)
            var onToggle = content.rememberedValue()
            if (invalid || onToggle === Composer.Empty) {
                onToggle = CouponToggleAction(selectable, onSelect, coupon)
                content.updateRememberedValue(onToggle)
            }
            CouponCard(
                Modifier,
                coupon,
                mode,
                onToggle as () -> kotlin.Unit,
                false,
                theme,
            )
        } else {
            content.skipToGroupEnd()
        }
    }
}
