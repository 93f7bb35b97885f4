package app.shop.ui

import androidx.compose.runtime.Composable
import app.result3.LoadMoreState
import com.fenvedor.autopartsmall.core.model.v1.entity.CouponCount
import com.fenvedor.autopartsmall.core.model.v1.entity.OrderCount
import com.fenvedor.autopartsmall.core.model.v1.entity.User

/**
 * The me tab's content inside its state layout ([CheckoutContent]): [HomeContent] with its
 * arguments, in its order.
 */
class CheckoutBody(
    val isLoading: Boolean, val loadMoreState: LoadMoreState, val onRefresh: () -> Unit,
    val onLoadMore: () -> Unit, val shouldTriggerLoadMore: (Int, Int) -> Boolean,
    val isLogin: Boolean, val user: User?, val onHeadClick: () -> Unit, val toSettings: () -> Unit,
    val orderCount: OrderCount, val toOrderList: () -> Unit, val toOrderListByTab: (Int) -> Unit,
    val toInquiryList: () -> Unit, val toInquiryListByTab: (Int) -> Unit,
    val listData: List<Any>, val toProductDetail: (Long) -> Unit, val bannerList: List<Any>,
    val toWeb: (String) -> Unit, val couponCount: CouponCount, val toCoupon: () -> Unit,
) {
    @Composable
    operator fun invoke() {
        HomeContent(
            isLoading, loadMoreState, onRefresh, onLoadMore, shouldTriggerLoadMore, isLogin, user,
            onHeadClick, toSettings, orderCount, toOrderList, toOrderListByTab, toInquiryList,
            toInquiryListByTab, listData, toProductDetail, bannerList, toWeb, couponCount, toCoupon,
        )
    }
}
