package app.shop.ui

import androidx.compose.foundation.lazy.grid.LazyGridScope
import app.shop.grid.GridSpan
import app.shop.product.ProductItemContent
import app.shop.profile.ProfileItemContent
import app.shop.profile.UserHeaderContent
import app.shop.section.MenuGridContent
import com.fenvedor.autopartsmall.core.model.v1.entity.CouponCount
import com.fenvedor.autopartsmall.core.model.v1.entity.OrderCount
import com.fenvedor.autopartsmall.core.model.v1.entity.User

/**
 * Builds the profile grid in a fixed order: header, coupon, menu, two order-count sections, a
 * title, then one cell per product. Each block gets its own span value, from 10 to 16.
 */
class DetailSections(
    val items: List<*>,
    val loggedIn: Boolean,
    val user: User?,
    val onHeaderClick: Function0<*>,
    val onHeaderActionClick: Function0<*>,
    val couponCount: CouponCount?,
    val onCouponClick: Function0<*>,
    val menuItems: List<*>,
    val onMenuItemClick: Function1<*, *>,
    val orderCount: OrderCount?,
    val onAllOrdersClick: Function0<*>,
    val onOrderStatusClick: Function1<*, *>,
    val onSecondSectionClick: Function0<*>,
    val onSecondSectionItemClick: Function1<*, *>,
    val onProductClick: Function1<*, *>,
) : Function1<LazyGridScope, Unit> {

    override fun invoke(scope: LazyGridScope) {
        val headerSpan = GridSpan(16)
        val header = UserHeaderContent(loggedIn, user, onHeaderClick, onHeaderActionClick)
        scope.item(span = headerSpan) { header() }
        val couponSpan = GridSpan(11)
        val coupon = ProfileItemContent(couponCount, 4, onCouponClick)
        scope.item(span = couponSpan) { coupon() }
        val menuSpan = GridSpan(12)
        val menu = MenuGridContent(2, onMenuItemClick, menuItems)
        scope.item(span = menuSpan) { menu() }
        val orderSpan = GridSpan(13)
        val orders = OrderCountSection(orderCount, onAllOrdersClick, onOrderStatusClick, 0)
        scope.item(span = orderSpan) { orders() }
        val secondSpan = GridSpan(14)
        // Reuses the same orderCount as the block above, but with variant 1 and its own click
        // handlers.
        val second = OrderCountSection(orderCount, onSecondSectionClick, onSecondSectionItemClick, 1)
        scope.item(span = secondSpan) { second() }
        scope.item(span = GridSpan(10), content = ProfileComposables.gridTitleItem)
        val list = items
        // The product block adds exactly items.size cells. An empty list adds none and no filler
        // either, because 0 % 2 is 0.
        val size = list.size
        val product = ProductItemContent(4, onProductClick, list)
        scope.items(size) { product(it) }
        // An odd item count gets one filler cell to complete the last grid row
        if (list.size % 2 > 0) {
            scope.item(content = ProfileComposables.placeholderItem)
        }
    }
}
