/*
 * Lays out the coupon screen as one full-size column below the status bar, on the theme's surface
 * colour. The column holds three sections in order: a title bar built from title and onBack, a
 * list section built from coupons, total and onRefresh, and the coupon list body as a kind 0
 * CouponContent. The whole screen is skipped when the change bits report no change.
 */
package app.binding

import android.support.v4.media.session.TopColumn
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import app.result3.LoadMoreState
import app.shop.ui.ListSectionContent
import compose.theme.SpacingTokens
import app.ui2.AddressFieldItems
import com.fenvedor.autopartsmall.core.model.v1.entity.MarketCoupon
import kotlin.jvm.functions.Function2

class CouponScreen(
    val title: String,
    val onBack: (String) -> Unit,
    val coupons: ArrayList<MarketCoupon>,
    val total: Long,
    val onRefresh: (Int) -> Unit,
    val loading: Boolean,
    val state: LoadMoreState,
    val onPrimary: () -> Unit,
    val onSecondary: () -> Unit,
    val content: @Composable () -> Unit,
    val items: List<MarketCoupon>,
    val onDismiss: (MarketCoupon) -> Unit,
) : Function2<Composer, Int, kotlin.Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        if (composer.shouldExecute(parametersChanged = (changed and 3) != 2, flags = changed and 1)) {
            // One spacing value pads the first two sections horizontally; the third gets a null
            // modifier and so no added padding.
            val m = SpacingTokens.spaceM
            Column(
                Modifier
                    .statusBarsPadding()
                    .fillMaxSize()
                    .background(MaterialTheme.colorScheme.surface, RectangleShape)
            ) {
                // Each section receives a content object built anew on every pass through this
                // body.
                TopColumn(
                    Modifier.padding(horizontal = m),
                    null,
                    false,
                    0f,
                    AddressFieldItems(title, onBack, 5),
                    composer,
                    24576,
                    14
                )
                TopColumn(
                    Modifier.padding(horizontal = m),
                    null,
                    false,
                    0f,
                    ListSectionContent(coupons, total, onRefresh, 1),
                    composer,
                    24576,
                    14
                )
                // loading, state, onPrimary, onSecondary, content, items and onDismiss map, in
                // that order, onto the flag, subject, leading, trailing, extra, payload and
                // callback of CouponContent.
                TopColumn(
                    null,
                    null,
                    false,
                    0f,
                    CouponContent(loading, state, onPrimary, onSecondary, content, items, onDismiss),
                    composer,
                    24576,
                    15
                )
            }
        } else {
            composer.skipToGroupEnd()
        }
    }
}
