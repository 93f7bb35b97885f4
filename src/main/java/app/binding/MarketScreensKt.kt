/*
 * Builds the Compose screens for a coupon list split into tabs and a product list filtered by
 * market activity and category, each fed by a Hilt view model whose state flows are collected and
 * passed down as plain values and callbacks. On the coupon side, a tab row and a horizontal pager
 * both show the view model's selected tab, and PageStateSync keeps them in step: tab clicks
 * animate the pager, while swipes report the new page back. On the product side, activity and
 * category selection, search, refresh and paging all go back to the view model through callbacks,
 * and the product list is re-rendered from whatever it emits.
 */
package app.binding

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.ScrollableTabRow
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRowDefaults
import androidx.compose.material3.TabRowDefaults.tabIndicatorOffset
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import app.activity.CouponListViewModel
import app.activity.MarketActivitySkuViewModel
import androidx.compose.foundation.lazy.grid.items as gridItems
import app.banner.networkImage
import app.list.LoadMoreRefreshLayout
import app.task.AppUtils.Companion.SpacedRow
import app.ui.scaffold.AppScaffold
import compose.theme.SpacingTokens
import rg.HeaderSpec
import text.AppText
import app.model.coupon.CouponTabs
import app.result3.LoadMoreState
import app.ui.product.ProductListStyle
import app.ui.widget.ChatFloatingButton
import com.fenvedor.autopartsmall.R
import com.fenvedor.autopartsmall.core.model.v1.entity.Category
import com.fenvedor.autopartsmall.core.model.v1.entity.MarketActivity
import com.fenvedor.autopartsmall.core.model.v1.entity.MarketActivitySku
import com.fenvedor.autopartsmall.core.model.v1.entity.MarketCoupon
import kotlinx.coroutines.launch

/**
 * Passed as the tab row divider, so the coupon tab row draws no divider line.
 */
private val placeholderContent: @Composable () -> Unit = {}

/**
 * Passed as the snackbar host, so the activity scaffold never shows a snackbar.
 */
private val overlayContent: @Composable () -> Unit = {}

/**
 * The pager has one page per CouponTabs entry, and page N shows couponsOfTab(N), so pages and tabs
 * share the same index space. While selectMode is true only the pager is shown, and swiping still
 * changes the tab through PageStateSync.
 */
@Composable
fun CouponTabContent(
    modifier: Modifier = Modifier,
    selectedIndex: Int,
    animateToSelected: Boolean,
    onTabSelected: (Int) -> Unit,
    onPageChanged: (Int) -> Unit,
    onAnimationCompleted: () -> Unit,
    couponsOfTab: @Composable (Int) -> List<MarketCoupon>,
    selectMode: Boolean,
    onSelect: (MarketCoupon) -> Unit,
) {
    val scope = rememberCoroutineScope()
    // initialPage is read only when the state is first remembered, so later changes to
    // selectedIndex reach the pager only through PageStateSync.
    val pagerState = rememberPagerState(initialPage = selectedIndex) { CouponTabs.entries.size }
    PageStateSync(pagerState, selectedIndex, animateToSelected, onPageChanged, onAnimationCompleted)
    Column(modifier) {
        // The tab row is hidden while coupons are being picked
        if (!selectMode) {
            StatusHeader(
                selectedIndex = selectedIndex,
                onTabClick = LaunchAction(onTabSelected, scope, pagerState, 0),
                couponsOfTab = couponsOfTab,
            )
        }
        HorizontalPager(
            state = pagerState,
            modifier = Modifier.weight(1f),
            userScrollEnabled = true,
        ) { page ->
            val coupons = couponsOfTab(page)
            LazyColumn(Modifier.fillMaxSize()) {
                // Items are generated by count, so each item gets the whole coupon list plus its
                // index and the tab enum for this page.
                items(coupons.size) { index ->
                    CouponItem(coupons, selectMode, onSelect, CouponTabs.entries[page]).invoke(this, index, currentComposer, 0)
                }
            }
        }
    }
}

/**
 * Collects the selected tab and the animation flag from the view model and forwards them, with the
 * view model's handlers, to CouponScaffold. Coupons are looked up per tab index through the view
 * model's couponsOf on every recomposition of a page or tab label.
 */
@Composable
fun CouponTabsScreen(
    viewModel: CouponListViewModel = hiltViewModel(),
) {
    val selectedTab by viewModel.selectedTab.collectAsState()
    val isTabAnimating by viewModel.isTabAnimating.collectAsState()
    CouponScaffold(
        selectedTab = selectedTab,
        animateToSelected = isTabAnimating,
        onTabSelected = viewModel::updateSelectedTab,
        onPageChanged = viewModel::updateTabByPage,
        onAnimationCompleted = viewModel::notifyAnimationCompleted,
        onBackClick = viewModel::navigateBack,
        couponsOfTab = { tab -> viewModel.couponsOf(tab) },
        selectMode = viewModel.selectMode,
        onSelect = viewModel::onSelect,
    )
}

/**
 * Wraps the coupon section in the app scaffold titled with the coupon title string, forwarding
 * every argument unchanged and routing back presses to onBackClick.
 */
@Composable
fun CouponScaffold(
    selectedTab: Int,
    animateToSelected: Boolean,
    onTabSelected: (Int) -> Unit,
    onPageChanged: (Int) -> Unit,
    onAnimationCompleted: () -> Unit,
    onBackClick: () -> Unit,
    couponsOfTab: @Composable (Int) -> List<MarketCoupon>,
    selectMode: Boolean,
    onSelect: (MarketCoupon) -> Unit,
) {
    AppScaffold(
        titleRes = R.string.coupon_title,
        onBack = onBackClick,
    ) {
        CouponSection(selectedTab, animateToSelected, onTabSelected, onPageChanged, onAnimationCompleted, couponsOfTab, selectMode, onSelect)
            .invoke(it, currentComposer, 0)
    }
}

/**
 * Chooses the refresh layout's type from the list style, 2 for GRID and 0 otherwise, and supplies
 * both a grid and a list body built from the same products. Each body renders a ProductCard that
 * forwards clicks with the product id.
 */
@Composable
fun ProductListPanel(
    products: List<MarketActivitySku>,
    isRefreshing: Boolean,
    loadState: LoadMoreState,
    onRefresh: () -> Unit,
    onLoadMore: () -> Unit,
    shouldTriggerLoadMore: (Int, Int) -> Boolean,
    listStyle: ProductListStyle,
    showEmptyHint: Boolean,
    onProductClick: (Long) -> Unit,
) {
    LoadMoreRefreshLayout(
        layoutType = if (listStyle == ProductListStyle.GRID) 2 else 0,
        isRefreshing = isRefreshing,
        loadMoreState = loadState,
        onRefresh = onRefresh,
        onLoadMore = onLoadMore,
        shouldTriggerLoadMore = shouldTriggerLoadMore,
        gridContent = {
            gridItems(products) { prod ->
                ProductCard(prod = prod, toProductDetail = onProductClick)
            }
        },
        listContent = {
            items(products) { prod ->
                ProductCard(prod = prod, toProductDetail = onProductClick)
            }
        },
    )
}

/**
 * Each label is the tab's title followed by its coupon count in parentheses, so a tab holding
 * three coupons reads "Title(3)". Counting calls couponsOfTab once for every tab.
 */
@Composable
fun StatusHeader(
    selectedIndex: Int,
    onTabClick: (Int) -> Unit,
    couponsOfTab: @Composable (Int) -> List<MarketCoupon>,
) {
    ScrollableTabRow(
        selectedTabIndex = selectedIndex,
        edgePadding = 0.dp,
        indicator = { tabPositions ->
            if (selectedIndex < tabPositions.size) {
                TabRowDefaults.SecondaryIndicator(Modifier.tabIndicatorOffset(tabPositions[selectedIndex]))
            }
        },
        divider = placeholderContent,
    ) {
        CouponTabs.entries.forEachIndexed { index, tab ->
            Tab(
                selected = index == selectedIndex,
                onClick = { onTabClick(index) },
                text = { Text(text = "${stringResource(tab.titleRes)}(${couponsOfTab(index).size})") },
            )
        }
    }
}

/**
 * Three effects split the work by direction. A programmatic change animates the pager, and a user
 * swipe reports the page. When animateToSelected is true and a scroll stops, completion is
 * reported. Example: on page 0 with animateToSelected true and selectedIndex 2, the pager animates
 * through page 1 to page 2 without calling onPageChanged. When scrolling stops,
 * onAnimationCompleted runs, and the view model is expected to clear the flag.
 */
@Composable
fun PageStateSync(
    pagerState: PagerState,
    selectedIndex: Int,
    animateToSelected: Boolean,
    onPageChanged: (Int) -> Unit,
    onAnimationCompleted: () -> Unit,
) {
    // Keyed on both values, so it reruns when the target changes or when animation is switched on,
    // and it does nothing if the pager is already on the target.
    LaunchedEffect(selectedIndex, animateToSelected) {
        if (animateToSelected && pagerState.currentPage != selectedIndex) {
            pagerState.animateScrollToPage(selectedIndex)
        }
    }
    // Suppressed while animateToSelected is true, so pages passed during an animated jump are not
    // reported as selections.
    LaunchedEffect(pagerState.currentPage) {
        if (!animateToSelected) {
            onPageChanged(pagerState.currentPage)
        }
    }
    // Keyed on the scroll flag, so it runs each time scrolling starts or stops, and it reports
    // completion only on a stop that happens while animating.
    LaunchedEffect(pagerState.isScrollInProgress) {
        if (!pagerState.isScrollInProgress && animateToSelected) {
            onAnimationCompleted()
        }
    }
}

/**
 * A clickable column that opens the product detail by productId and shows the cover image, a
 * two-line title at a fixed 50dp height and the price row.
 */
@Composable
fun ProductCard(
    prod: MarketActivitySku,
    toProductDetail: (Long) -> Unit,
) {
    Column(
        modifier = Modifier.clickable { toProductDetail(prod.productId) },
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The first picture of the comma-separated list is the cover
        networkImage(
            data = prod.productPicList.split(",")[0],
            size = 172.dp,
        )
        SpacingTokens.SpacerL()
        AppText(
            text = prod.productTitle,
            modifier = Modifier.height(50.dp),
            style = HeaderSpec.BODY_LARGE,
            fontWeight = FontWeight.SemiBold,
            maxLines = 2,
            overflow = TextOverflow.Ellipsis,
        )
        SpacingTokens.SpacerM()
        // The super deals badge with the activity and original prices.
        SpacedRow { ActivitySkuRow(prod, 0).invoke(this, currentComposer, 0) }
    }
}

/**
 * Collects every piece of screen state from the view model and hands it, along with the view
 * model's handlers, to CategoryProductList. The paging state comes from hasMoreFlow.
 */
@Composable
fun CategoryActivityScreen(
    viewModel: MarketActivitySkuViewModel = hiltViewModel(),
) {
    val productList by viewModel.productList.collectAsState()
    val categoryList by viewModel.categoryList.collectAsState()
    val selectedCategoryId by viewModel.selectedCategoryId.collectAsState()
    val isRefreshing by viewModel.isRefreshing.collectAsState()
    val loadState by viewModel.hasMoreFlow.collectAsState()
    val activityList by viewModel.activityList.collectAsState()
    val selectedActivityId by viewModel.selectedActivityId.collectAsState()
    val searchKeyword by viewModel.searchKeyword.collectAsState()
    CategoryProductList(
        productList = productList,
        onBackClick = viewModel::navigateBack,
        categoryList = categoryList,
        selectedCategoryId = selectedCategoryId,
        onSelectCategory = viewModel::selectCategory,
        activityList = activityList,
        selectedActivityId = selectedActivityId,
        onSelectActivity = viewModel::selectActivity,
        toProductDetail = viewModel::toProductDetail,
        isRefreshing = isRefreshing,
        loadState = loadState,
        onRefresh = viewModel::onRefresh,
        onLoadMore = viewModel::onLoadMore,
        shouldTriggerLoadMore = viewModel::shouldTriggerLoadMore,
        onSearch = viewModel::onSearch,
        searchKeyword = searchKeyword,
        toChatPage = viewModel::toChatPage,
    )
}

/**
 * Keeps a pager of activities and selectedActivityId in sync in both directions. With activity ids
 * [10, 20, 30] and selected id 20, the pager starts on page 1, and an unknown id starts it on page
 * 0. The guards stop a loop: a settled page that already matches the selected id selects nothing,
 * and a selected id already on the current page scrolls nothing.
 */
@Composable
fun ActivitySelector(
    onBackClick: () -> Unit,
    activityList: List<MarketActivity>,
    selectedActivityId: Long,
    onSelectActivity: (Long) -> Unit,
    content: @Composable () -> Unit,
) {
    val initialPage = activityList.indexOfFirst { it.activityId == selectedActivityId }
        .takeIf { it != -1 } ?: 0
    val pagerState = rememberPagerState(initialPage = initialPage) { activityList.size }
    // Uses settledPage, so a selection fires only once a swipe comes to rest, not for each page
    // passed. getOrNull leaves an empty activity list with nothing selected.
    LaunchedEffect(pagerState.settledPage) {
        val activity = activityList.getOrNull(pagerState.settledPage)
        if (activity != null && activity.activityId != selectedActivityId) {
            onSelectActivity(activity.activityId)
        }
    }
    // Reacts to selections made outside the pager and animates to the matching page, ignoring ids
    // missing from the list.
    LaunchedEffect(selectedActivityId) {
        val index = activityList.indexOfFirst { it.activityId == selectedActivityId }
        if (index != -1 && index != pagerState.currentPage) {
            pagerState.animateScrollToPage(index)
        }
    }
    Scaffold(snackbarHost = overlayContent) { innerPadding ->
        Column(Modifier.padding(innerPadding)) {
            IconButton(onClick = onBackClick) {
                Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
            }
            HorizontalPager(state = pagerState) { }
            content()
        }
    }
}

@Composable
fun CategoryProductList(
    productList: List<MarketActivitySku>,
    onBackClick: () -> Unit = {},
    categoryList: List<Category>,
    selectedCategoryId: Long,
    onSelectCategory: (Long) -> Unit = {},
    activityList: List<MarketActivity>,
    selectedActivityId: Long,
    onSelectActivity: (Long) -> Unit = {},
    toProductDetail: (Long) -> Unit = {},
    isRefreshing: Boolean = false,
    loadState: LoadMoreState = LoadMoreState.Idle,
    onRefresh: () -> Unit = {},
    onLoadMore: () -> Unit = {},
    shouldTriggerLoadMore: (Int, Int) -> Boolean = { _, _ -> false },
    onSearch: (String) -> Unit = {},
    searchKeyword: String = "",
    toChatPage: () -> Unit = {},
) {
    // A "recommended" entry with id -1 is always shown first
    val categories = listOf(Category(-1L, stringResource(R.string.rec_cate_rec))) + categoryList
    Box(Modifier.fillMaxSize()) {
        ActivitySelector(
            onBackClick = onBackClick,
            activityList = activityList,
            selectedActivityId = selectedActivityId,
            onSelectActivity = onSelectActivity,
        ) {
            // Holds the search field, the category tabs and the product grid, in that order, below
            // the activity pager.
            Column {
                // The field shows searchKeyword and sends each edit to onSearch, so the text
                // changes only when the caller feeds back a new keyword.
                OutlinedTextField(
                    value = searchKeyword,
                    onValueChange = onSearch,
                    modifier = Modifier.fillMaxWidth(),
                    singleLine = true,
                )
                // An unmatched id gives -1, which is clamped to 0. With categories [-1, 5, 7] and
                // selected id 7 the index is 2, and with id 9 it becomes 0. In that case the
                // indicator sits on the first tab, but no tab reports itself as selected.
                val selectedCategoryIndex = categories.indexOfFirst { it.categoryId == selectedCategoryId }.coerceAtLeast(0)
                ScrollableTabRow(selectedTabIndex = selectedCategoryIndex, edgePadding = 0.dp) {
                    categories.forEach { category ->
                        Tab(
                            selected = category.categoryId == selectedCategoryId,
                            onClick = { onSelectCategory(category.categoryId) },
                            text = { Text(text = category.categoryName) },
                        )
                    }
                }
                // Always shown as a grid, which makes ProductListPanel pass layout type 2.
                ProductListPanel(
                    products = productList,
                    isRefreshing = isRefreshing,
                    loadState = loadState,
                    onRefresh = onRefresh,
                    onLoadMore = onLoadMore,
                    shouldTriggerLoadMore = shouldTriggerLoadMore,
                    listStyle = ProductListStyle.GRID,
                    showEmptyHint = true,
                    onProductClick = toProductDetail,
                )
            }
        }
        // Drawn after the selector in the Box, so it floats above the content and is lifted 80dp
        // up and 8dp in from the bottom-end corner.
        ChatFloatingButton(
            modifier = Modifier
                .align(Alignment.BottomEnd)
                .offset(x = (-8).dp, y = (-80).dp),
            onClick = { toChatPage() },
        )
    }
}
