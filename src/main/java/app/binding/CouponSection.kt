/*
 * Forwards its stored settings unchanged, with a plain Modifier, to CouponTabContent. A caller can
 * hand the section around as one object and invoke it with padding, composer and change bits.
 */
package app.binding

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.ui.Modifier
import com.fenvedor.autopartsmall.core.model.v1.entity.MarketCoupon
import app.coupon.ExpiryState
import kotlin.jvm.functions.Function3

class CouponSection(
    val count: Int,
    val selectable: Boolean,
    val onSelect: (Int) -> Unit,
    val onToggle: (Int) -> Unit,
    val onPrimary: () -> Unit,
    val content: @Composable (Int) -> List<MarketCoupon>,
    val expanded: Boolean,
    val onDismiss: (MarketCoupon) -> Unit,
) {
    @Composable
    @OptIn(InternalComposeApi::class)
    operator fun invoke(
        it: PaddingValues,
        composer: Composer,
        changed: Int,
    ) {
        // When the change bits say nothing changed and no pass is forced, the tab content is not
        // called again and the composer skips to the end of the group.
        if (composer.shouldExecute(parametersChanged = (changed and 0x11) != 16, flags = changed and 1)) {
            CouponTabContent(
                Modifier,
                count,
                selectable,
                onSelect,
                onToggle,
                onPrimary,
                content,
                expanded,
                onDismiss,
            )
        } else {
            composer.skipToGroupEnd()
        }
    }
}
