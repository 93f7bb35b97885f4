/*
 * Fills a grid scope with sections built from user, coupon, menu, order and product data. They go
 * in a fixed order: user header, coupon count, menu grid, two order-count sections and a title
 * item. Then come one cell per product and a filler cell when the product count is odd. The
 * constructor only stores data and callbacks, and invoke wraps each into a content object and adds
 * it through g8.a_2.
 */
package app.shop.ui

import app.shop.grid.GridSpan
import app.shop.product.ProductItemContent
import app.shop.profile.ProfileItemContent
import app.shop.profile.UserHeaderContent
import app.shop.section.MenuGridContent
import com.fenvedor.autopartsmall.core.model.v1.entity.CouponCount
import com.fenvedor.autopartsmall.core.model.v1.entity.OrderCount
import com.fenvedor.autopartsmall.core.model.v1.entity.User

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
) : Function1<i0.h_2, Unit> {

    /**
     * Sections are added in the order of these calls, each fixed one with its own GridSpan and 5
     * as the last argument.
     */
    override fun invoke(scope: i0.h_2) {
        val headerSpan = GridSpan(16)
        val header = UserHeaderContent(loggedIn, user, onHeaderClick, onHeaderActionClick)
        g8.a_2.g(scope, headerSpan, o1.b_2(-1951648903, header, true), 5)
        val couponSpan = GridSpan(11)
        val coupon = ProfileItemContent(couponCount, 4, onCouponClick)
        g8.a_2.g(scope, couponSpan, o1.b_2(-842067550, coupon, true), 5)
        val menuSpan = GridSpan(12)
        val menu = MenuGridContent(2, onMenuItemClick, menuItems)
        g8.a_2.g(scope, menuSpan, o1.b_2(-1262186495, menu, true), 5)
        val orderSpan = GridSpan(13)
        // OrderCountSection gets the same orderCount twice, and the two instances differ only in
        // their callbacks and the trailing 0 or 1.
        val orders = OrderCountSection(orderCount, onAllOrdersClick, onOrderStatusClick, 0)
        g8.a_2.g(scope, orderSpan, o1.b_2(-1682305440, orders, true), 5)
        val secondSpan = GridSpan(14)
        val second = OrderCountSection(orderCount, onSecondSectionClick, onSecondSectionItemClick, 1)
        g8.a_2.g(scope, secondSpan, o1.b_2(-2102424385, second, true), 5)
        g8.a_2.g(scope, GridSpan(10), ProfileComposables.gridTitleItem, 5)
        val list = items
        val size = list.size
        // ProductItemContent holds the whole list and onProductClick, while g8.a_2.i receives size
        // as the item count. Both come from the same read of items, so count and list agree.
        val product = ProductItemContent(4, onProductClick, list)
        g8.a_2.i(scope, size, o1.b_2(-1731503414, product, true))
        // An odd item count gets one filler cell to complete the last grid row
        if (list.size % 2 > 0) {
            // For 5 products, 5 % 2 is 1 and one placeholder is added, while 4 or 0 products add
            // none. This call passes a null span and 7 instead of 5.
            g8.a_2.g(scope, null, ProfileComposables.placeholderItem, 7)
        }
    }
}
