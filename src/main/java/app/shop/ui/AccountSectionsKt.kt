/*
 * Builds the profile tab as one scrolling grid. ProfileRoute collects the view model's flows into
 * plain values. ProfileContent wraps them in a Scaffold with a floating chat button, and
 * HomeContent stacks the header composables above the recommended product cards. Data flows down
 * through parameters, and every tap travels back up as a callback that ends at a view model
 * method. The route also registers the view model as a lifecycle observer and tells it when the
 * tab is shown or the back stack entry changes, and the JvmName annotation fixes the Java class
 * name generated for these top-level functions.
 */
@file:JvmName("ProfilePageKt")

package app.shop.ui

import android.app.Activity
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.exclude
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.ScaffoldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavHostController
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.hilt.navigation.compose.hiltViewModel as koinViewModel
import com.fenvedor.autopartsmall.R
import com.fenvedor.autopartsmall.core.model.v1.entity.CouponCount
import com.fenvedor.autopartsmall.core.model.v1.entity.OrderCount
import com.fenvedor.autopartsmall.core.model.v1.entity.User
import androidx.compose.material3.Button
import androidx.compose.material3.SmallFloatingActionButton
import androidx.compose.material3.ElevatedCard as ElevatedPanel
import app.cart.HomeViewModel2
import app.anim.ApiBridge
import app.banner.avatar
import app.banner.bannerCarousel
import app.list.LoadMoreRefreshLayout
import app.list.UiStateLayout
import app.result3.LoadMoreState
import app.result3.UiState
import app.result3.InquiryUiState
import app.ui.components.ProductCard
import com.fenvedor.autopartsmall.core.model.v1.entity.MarketCarousel
import compose.theme.SpacingTokens
import rg.HeaderSpec as AppTextStyle
import text.AppText

/**
 * Top block of the grid. It shows the avatar and nickname when logged in, or a log-in button
 * otherwise, with a settings icon at the far end of the same row. Both the logged-in row and the
 * log-in button call the same onClick, so the caller decides what a tap means in each state.
 */
@Composable
fun UserHeader(isLogin: Boolean, user: User?, onClick: () -> Unit, toSettings: () -> Unit) {
    Column(
        modifier = Modifier.padding(horizontal = SpacingTokens.spaceL)
    ) {
        // The top and bottom spacers change together with the login state: 18 plus 28 gives 46 dp
        // of vertical space when logged in, and 28 plus 38 gives 66 dp when logged out.
        Spacer(modifier = Modifier.height(if (isLogin) 18.dp else 28.dp))

        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // SpaceBetween on the outer row pushes this group to the start and the settings group
            // to the end, whichever branch is taken.
            if (isLogin) {
                Row(
                    modifier = Modifier.clickable { onClick() },
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // The avatar source is read through safe calls, so a null user or consumer
                    // passes null to avatar at a fixed 48 dp size.
                    avatar(user?.consumer?.avatar, 48.dp)
                    SpacingTokens.SpacerS()
                    AppText(
                        text = user?.consumer?.nickname!!,
                        style = AppTextStyle.DISPLAY_MEDIUM,
                        fontWeight = FontWeight.Bold,
                    )
                }
            } else {
                Button(
                    onClick = onClick,
                    shape = RoundedCornerShape(20),
                    contentPadding = PaddingValues(horizontal = SpacingTokens.spaceL, vertical = SpacingTokens.spaceS),
                ) {
                    AppText(text = stringResource(R.string.log_in), style = AppTextStyle.BODY_LARGE, fontWeight = FontWeight.Bold)
                }
            }

            Row {
                // Only the icon's box is clickable, so the tap target is the glyph's own size.
                Box(modifier = Modifier.clickable { toSettings() }) {
                    ApiBridge.IconGlyph(R.string.icon_shezhi, fontSize = 20.sp)
                }
            }
        }
        Spacer(modifier = Modifier.height(if (isLogin) 28.dp else 38.dp))
    }
}


/**
 * Shows the number of ready-to-use coupons as a tappable panel. The caller keeps a full-width grid
 * item for it even when nothing is drawn.
 */
@Composable
fun CouponCard(couponCount: CouponCount, toCoupon: () -> Unit) {
    // A count of exactly zero renders nothing. Any other value, negative included, is shown as is,
    // so 3 ready coupons shows the text 3.
    if (couponCount.readyUsed == 0) return
    val readyUsed = couponCount.readyUsed
    ElevatedPanel(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color(0xFFFFEDED), RectangleShape)
            .clickable { toCoupon() }
            .padding(horizontal = SpacingTokens.spaceL, vertical = 10.dp)
    ) {
        Text(text = readyUsed.toString())
    }
}


/**
 * Inquiry summary card. It has a title row with a forward arrow that calls onBack, and a single
 * stat for pending quotes that calls onMore with 0. It takes its count from the same OrderCount
 * the order card uses.
 */
@Composable
fun InquiryHeader(
    count: OrderCount,
    onBack: () -> Unit,
    onMore: (Int) -> Unit,
) {
    Column {
        SpacingTokens.SpacerXXL()
        Column(
            modifier = Modifier
                .background(MaterialTheme.colorScheme.surface, RectangleShape)
                .padding(SpacingTokens.spaceL)
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                AppText(
                    text = stringResource(R.string.my_inquiry),
                    style = AppTextStyle.TITLE_LARGE,
                    color = MaterialTheme.colorScheme.onSurface,
                    fontWeight = FontWeight.Bold,
                )
                // Back icon turned around to point forward
                ApiBridge.IconFontButton(
                    modifier = Modifier.rotate(180f),
                    iconRes = R.string.icon_fanhui,
                    onClick = onBack,
                    fontSize = 14.sp,
                    color = MaterialTheme.colorScheme.onSurface,
                )
            }

            Spacer(Modifier.height(16.dp))
            ElevatedPanel {
                Row {
                    // Tapping the pending count opens the inquiry list through onMore(0), the same
                    // index the order card's All stat uses for its own list.
                    StatItem(Modifier.weight(1f), "Number to be quoted", count.pendingCount) { onMore(0) }
                }
            }
        }
    }
}


/**
 * Order summary card with the same layout as InquiryHeader, but with two stats. Each stat passes a
 * fixed index to onMore, and the caller uses that index to pick the list tab.
 */
@Composable
fun OrderHeader(
    count: OrderCount,
    onBack: () -> Unit,
    onMore: (Int) -> Unit,
) {
    Column {
        SpacingTokens.SpacerXXL()
        Column(
            modifier = Modifier
                .background(MaterialTheme.colorScheme.surface, RectangleShape)
                .padding(SpacingTokens.spaceL)
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                AppText(
                    text = stringResource(R.string.my_order),
                    style = AppTextStyle.TITLE_LARGE,
                    color = MaterialTheme.colorScheme.onSurface,
                    fontWeight = FontWeight.Bold,
                )
                // Back icon turned around to point forward
                ApiBridge.IconFontButton(
                    modifier = Modifier.rotate(180f),
                    iconRes = R.string.icon_fanhui,
                    onClick = onBack,
                    fontSize = 14.sp,
                    color = MaterialTheme.colorScheme.onSurface,
                )
            }

            Spacer(Modifier.height(16.dp))
            ElevatedPanel {
                Row {
                    // All is the sum of four status counts rather than a stored total. For
                    // example, 2 waiting to pay, 1 waiting for final payment, 3 waiting for
                    // delivery and 0 in transit shows 6.
                    StatItem(Modifier.weight(1f), "All", count.waitPayCount + count.waitFinalPayCount + count.waitDeliverCount + count.inTransitCount) { onMore(0) }
                    // PendingPayment repeats waitPayCount alone and opens index 1, while All opens
                    // index 0.
                    StatItem(Modifier.weight(1f), "PendingPayment", count.waitPayCount) { onMore(1) }
                }
            }
        }
    }
}

/**
 * One clickable column with a large bold number over a smaller label. The whole column, number and
 * label together, is the tap target.
 */
@Composable
fun StatItem(modifier: Modifier, label: String, value: Int, onClick: () -> Unit) {
    Column(
        modifier = Modifier.clickable(onClick = onClick),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        AppText(
            text = value.toString(),
            style = AppTextStyle.DISPLAY_MEDIUM,
            color = MaterialTheme.colorScheme.onSurface,
            fontWeight = FontWeight.Black,
        )
        SpacingTokens.SpacerM()
        AppText(
            text = label,
            style = AppTextStyle.BODY_LARGE,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
        )
    }
}

/**
 * Title row placed directly above the product cards. It uses the same spacer, surface background
 * and padding as the order and inquiry cards so the sections line up.
 */
@Composable
fun RecommendedHeader() {
    Column {
        SpacingTokens.SpacerXXL()
        Column(
            modifier = Modifier
                .background(MaterialTheme.colorScheme.surface, RectangleShape)
                .padding(SpacingTokens.spaceL)
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                AppText(
                    text = stringResource(R.string.recommended_for_you),
                    style = AppTextStyle.TITLE_LARGE,
                    color = MaterialTheme.colorScheme.onSurface,
                    fontWeight = FontWeight.Bold,
                )
            }
        }
    }
}


/**
 * Lays out the whole grid inside LoadMoreRefreshLayout, which receives the pull-to-refresh and
 * load-more callbacks. Six header items each span every column, so they stack full-width in a
 * fixed order: user, coupon, banner, orders, inquiries, title. The products then fill the grid's
 * columns one cell each.
 */
@Composable
fun HomeContent(
    isLoading: Boolean,
    loadMoreState: LoadMoreState,
    onRefresh: () -> Unit,
    onLoadMore: () -> Unit,
    shouldTriggerLoadMore: (Int, Int) -> Boolean,
    isLogin: Boolean,
    user: User?,
    onHeadClick: () -> Unit,
    toSettings: () -> Unit,
    orderCount: OrderCount, toOrderList: () -> Unit, toOrderListByTab: (Int) -> Unit,
    toInquiryList: () -> Unit, toInquiryListByTab: (Int) -> Unit,
    listData: List<Any>, toProductDetail: (Long) -> Unit, bannerList: List<Any>,
    toWeb: (String) -> Unit, couponCount: CouponCount, toCoupon: () -> Unit,
) {
    // Zero padding because ProfileContent already applies the Scaffold's padding to the
    // surrounding layout.
    val padding: PaddingValues = PaddingValues(0.dp)
    LoadMoreRefreshLayout(
        layoutType = 2,
        isRefreshing = isLoading,
        loadMoreState = loadMoreState,
        onRefresh = onRefresh,
        onLoadMore = onLoadMore,
        shouldTriggerLoadMore = shouldTriggerLoadMore,
        contentPadding = padding,
        horizontalArrangement = Arrangement.Start,
        verticalArrangement = Arrangement.Top,
    gridContent = {
        item(span = { GridItemSpan(maxLineSpan) }) {
            UserHeader(isLogin, user, onHeadClick, toSettings)
        }
        item(span = { GridItemSpan(maxLineSpan) }) {
            CouponCard(couponCount, toCoupon)
        }
        item(span = { GridItemSpan(maxLineSpan) }) {
            // Each banner entry is cast to MarketCarousel, so bannerList is expected to hold only
            // that type. A banner tap hands a string to toWeb.
            bannerCarousel(bannerList.map { it as MarketCarousel }, onClick = toWeb)
        }
        item(span = { GridItemSpan(maxLineSpan) }) {
            // The order card's arrow opens the plain order list, and its stats open the list at a
            // given tab index.
            OrderHeader(orderCount, toOrderList, toOrderListByTab)
        }
        item(span = { GridItemSpan(maxLineSpan) }) {
            InquiryHeader(orderCount, toInquiryList, toInquiryListByTab)
        }

        //推荐标题
        item(span = { GridItemSpan(maxLineSpan) }) {
            RecommendedHeader()
        }
        items(listData) { item ->
            ProductCard(item, toProductDetail)
        }
    })
}

/**
 * Stateless screen body. Every argument except listData and bannerList has a default, so it can be
 * called with just those two lists. The defaults use empty callbacks, zero counts, a HasMore load
 * state and a success state.
 */
@Composable
fun ProfileContent(
    isLogin: Boolean = false,
    user: User? = null,
    orderCount: OrderCount = OrderCount(),
    onHeadClick: () -> Unit = {},
    toOrderList: () -> Unit = {},
    toOrderListByTab: (Int) -> Unit = {},
    toInquiryList: () -> Unit = {},
    toInquiryListByTab: (Int) -> Unit = {},
    isLoading: Boolean = false,
    loadMoreState: LoadMoreState = LoadMoreState.HasMore,
    onRefresh: () -> Unit = {},
    onLoadMore: () -> Unit = {},
    shouldTriggerLoadMore: (Int, Int) -> Boolean = { _, _ -> false },
    recommendState: UiState = InquiryUiState.Success(Unit),
    loadRecommendData: () -> Unit = {},
    listData: List<Any>,
    toProductDetail: (Long) -> Unit = {},
    toSettings: () -> Unit = {},
    bannerList: List<Any>,
    toWeb: (String) -> Unit = {},
    toChat: () -> Unit = {},
    couponCount: CouponCount = CouponCount(),
    toCoupon: () -> Unit = {},
) {
    // The Box layers the floating chat button over the Scaffold. The button is declared second, so
    // it draws on top of the grid.
    Box(modifier = Modifier.fillMaxSize()) {
        // Navigation bar insets are removed from the content insets, so the Scaffold padding does
        // not reserve room for the navigation bar.
        Scaffold(
            contentWindowInsets = ScaffoldDefaults.contentWindowInsets.exclude(WindowInsets.navigationBars),
        ) { padding ->
            UiStateLayout(
                uiState = recommendState,
                onRetry = loadRecommendData,
                modifier = Modifier.padding(padding),
            ) {
                // The entire grid, headers included, is passed as the content of UiStateLayout
                // together with recommendState and the retry callback loadRecommendData.
                HomeContent(
                    isLoading = isLoading,
                    loadMoreState = loadMoreState,
                    onRefresh = onRefresh,
                    onLoadMore = onLoadMore,
                    shouldTriggerLoadMore = shouldTriggerLoadMore,
                    isLogin = isLogin,
                    user = user,
                    onHeadClick = onHeadClick,
                    toSettings = toSettings,
                    orderCount = orderCount,
                    toOrderList = toOrderList,
                    toOrderListByTab = toOrderListByTab,
                    toInquiryList = toInquiryList,
                    toInquiryListByTab = toInquiryListByTab,
                    listData = listData,
                    toProductDetail = toProductDetail,
                    bannerList = bannerList,
                    toWeb = toWeb,
                    couponCount = couponCount,
                    toCoupon = toCoupon,
                )
            }
        }
        // Pinned to the bottom-end corner, then moved 8 dp left and 80 dp up from it.
        SmallFloatingActionButton(
            modifier = Modifier
                .align(Alignment.BottomEnd)
                .offset(x = (-8).dp, y = (-80).dp),
            onClick = { toChat() },
        ) { ApiBridge.IconGlyph(R.string.icon_kefu) }
    }
}

/**
 * Connects HomeViewModel2 and the navigation controller to ProfileContent. It turns each view
 * model flow into state, binds each callback to a view model method, and starts the effects that
 * report tab display and navigation changes.
 */
@Composable
fun ProfileRoute(
    viewModel: HomeViewModel2 = koinViewModel(),
    navController: NavHostController,
    tabIndex: Int,
) {
    // The view model is added as an observer of this owner's lifecycle, so it must implement
    // LifecycleObserver.
    val lifecycleOwner = LocalLifecycleOwner.current
    // Read directly rather than as state. It picks up a new value only when something else
    // recomposes this function, such as a change in backStackEntry below.
    val currentEntry = navController.currentBackStackEntry

    // Keyed on the owner, so a new owner removes the observer from the old lifecycle before adding
    // it to the new one. Leaving the composition also removes it.
    DisposableEffect(lifecycleOwner) {
        lifecycleOwner.lifecycle.addObserver(viewModel)
        onDispose { lifecycleOwner.lifecycle.removeObserver(viewModel) }
    }

    // These three stop collecting while the lifecycle is below STARTED. The later collectAsState
    // calls keep collecting for as long as this function stays composed.
    val isLogin by viewModel.isLogin.collectAsStateWithLifecycle()
    val userInfo by viewModel.userInfo.collectAsStateWithLifecycle()
    val orderCount by viewModel.orderCount.collectAsStateWithLifecycle()
    val isLoading by viewModel.isLoading.collectAsState()
    val productLoad by viewModel.productLoad.collectAsState()
    val recommendState by viewModel.recommendState.collectAsState()
    val productRecommend by viewModel.productRecommend.collectAsState()
    val bannerList by viewModel.bannerList.collectAsState()
    val couponCount by viewModel.couponCount.collectAsState()
    val backStackEntry by navController.currentBackStackEntryAsState()
    // The safe cast gives null when the context is not an Activity, and handleNavigation then
    // receives null.
    val activity = LocalContext.current as? Activity

    // The same view model method name fills both the plain and the by-tab parameters. Each
    // reference is resolved by the expected function type, no-argument or Int.
    ProfileContent(
        isLogin = isLogin,
        user = userInfo,
        orderCount = orderCount,
        onHeadClick = viewModel::onHeadClick,
        toOrderList = viewModel::toOrderListPage,
        toOrderListByTab = viewModel::toOrderListPage,
        toInquiryList = viewModel::toInquiryListPage,
        toInquiryListByTab = viewModel::toInquiryListPage,
        isLoading = isLoading,
        loadMoreState = productLoad,
        onRefresh = viewModel::onRefresh,
        onLoadMore = viewModel::onLoadMore,
        shouldTriggerLoadMore = viewModel::shouldTriggerLoadMore,
        recommendState = recommendState,
        loadRecommendData = viewModel::loadRecommendData,
        listData = productRecommend,
        toProductDetail = viewModel::toProductDetailPage,
        toSettings = viewModel::toSettingsPage,
        bannerList = bannerList,
        toWeb = viewModel::toWebPage,
        toChat = viewModel::toChatPage,
        couponCount = couponCount,
        toCoupon = viewModel::toCouponPage,
    )

    // Runs once on first composition and again each time the current back stack entry changes,
    // reporting this tab's index to the view model.
    LaunchedEffect(backStackEntry) {
        viewModel.onTabShown(tabIndex)
    }
    // Keyed on the directly read entry, so handleNavigation runs on first composition and whenever
    // a recomposition sees a different current entry.
    LaunchedEffect(currentEntry) {
        viewModel.handleNavigation(currentEntry, activity)
    }
}
