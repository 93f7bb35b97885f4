/*
 * Builds the shop's home screen from view-model state down to individual cells. HomeRoute collects
 * the HomeViewModel flows and hands their values, together with view-model method references, to
 * HomeContent. HomeContent lays out a scaffold with UserCard as the top bar, RefreshableList as
 * the body and a chat button floating above both. Below HomeRoute every composable is stateless:
 * data flows down as parameters and every click flows back up as a callback. LaunchedEffect
 * reports the tab to the view model whenever the navigation back-stack entry changes.
 */
package app.shop.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import app.banner.WeSwiper
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavHostController
import androidx.navigation.compose.currentBackStackEntryAsState
import category.QuickCategory
import com.fenvedor.autopartsmall.R
import com.fenvedor.autopartsmall.core.model.v1.entity.MarketCarousel as Banner
import com.fenvedor.autopartsmall.core.model.v1.entity.Category
import com.fenvedor.autopartsmall.core.model.v1.entity.Product
import com.fenvedor.autopartsmall.core.model.v1.entity.User
import app.anim.ApiBridge.IconGlyph as IconFont
import app.banner.networkImage as NetworkImage
import app.banner.bannerCarousel as BannerCarousel
import app.result3.LoadMoreState
import androidx.hilt.navigation.compose.hiltViewModel as koinViewModel
import androidx.compose.material3.Scaffold as AppScaffold
import rg.HeaderSpec as AppTextStyle
import text.AppText
import compose.theme.SpacingTokens.SpacerM as SpacerXS
import compose.theme.ColorPalette.paletteColor24 as secondaryTextColor
import compose.theme.SpacingTokens.spaceM
import compose.theme.SpacingTokens.spaceS
import app.cart.HomeViewModel
import app.ui.widget.ChatFloatingButton as FloatingChatButton
import androidx.compose.foundation.lazy.grid.items as gridItems

/**
 * Shows the category entries as a swipeable pager of fixed-size pages. remember(items) re-chunks
 * only when the list changes, so 12 categories give three pages of 5, 5 and 2, and 10 give exactly
 * two.
 */
@Composable
fun TopItemsRow(items: List<Category>, onClick: (Long, String) -> Unit) {
    // Five categories per pager page
    val pages = remember(items) { items.chunked(5) }
    // The page-count lambda reads pages.size, so the pager follows the chunked list when it is
    // rebuilt.
    val pagerState = rememberPagerState { pages.size }
    Box(modifier = Modifier.padding(horizontal = spaceM)) {
        // Each page is a row of five equal cells; a short last page is padded with blank cells.
        WeSwiper(pages, pagerState) { index, page ->
            CategorySwiper(onClick).invoke(this, index, page, currentComposer, 0)
        }
    }
}

/**
 * Draws one category cell: a circular image 80% of the cell width above a small centred label.
 * clickable comes before padding in the chain, so the 4dp vertical padding is part of the tap
 * area.
 */
@Composable
fun CategoryItem(modifier: Modifier, category: Category, onClick: () -> Unit) {
    Column(
        modifier = modifier.clickable(onClick = onClick).padding(vertical = 4.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        NetworkImage(
            category.picUrl,
            Modifier.fillMaxWidth(.8f).aspectRatio(1f).clip(CircleShape),
        )
        SpacerXS()
        Text(
            category.categoryName,
            fontSize = 12.sp,
            textAlign = TextAlign.Center,
            lineHeight = 13.sp,
        )
    }
}

/**
 * Lays out the whole scrollable home body as a two-column grid that supports pull-to-refresh and
 * load-more. The first four items span the full row, and only the products after them fill the two
 * columns.
 */
@Composable
fun RefreshableList(
    banner: List<Banner>,
    lv1Category: List<Category>,
    superDeals: List<Product>,
    categories: List<Category>,
    productList: List<Product>,
    isLoading: Boolean,
    loadMoreState: LoadMoreState,
    onRefresh: () -> Unit,
    onLoadMore: () -> Unit,
    shouldTriggerLoadMore: (Int, Int) -> Boolean,
    onItemClick: (Long) -> Unit,
    onCategoryClick: (Long, String) -> Unit,
    onViewAllSuperDeals: () -> Unit,
    selectedCategoryId: Long,
    onRecommendCategorySelect: (Long) -> Unit,
    paddingValues: PaddingValues,
    onBannerClick: (String) -> Unit,
) {
    // The top padding adds spaceM to the scaffold's top inset so the first item starts below the
    // app bar. contentPadding is zero, so the grid adds no padding of its own.
    LoadMoreGrid(
        modifier = Modifier.padding(top = paddingValues.calculateTopPadding() + spaceM),
        columns = 2,
        isRefreshing = isLoading,
        loadMoreState = loadMoreState,
        onRefresh = onRefresh,
        onLoadMore = onLoadMore,
        shouldTriggerLoadMore = shouldTriggerLoadMore,
        content = {
            item(span = { GridItemSpan(maxLineSpan) }) {
                // maxLineSpan is the grid's column count (2 here), so each of these header items
                // takes a whole row.
                BannerCarousel(banner, onClick = onBannerClick)
            }
            item(span = { GridItemSpan(maxLineSpan) }) {
                // This pager gets the merged list with the quick entries, while the recommend tabs
                // below get only the level-1 categories.
                TopItemsRow(categories, onCategoryClick)
            }
            item(span = { GridItemSpan(maxLineSpan) }) {
                SuperDealsSection(superDeals, onItemClick, onViewAllSuperDeals)
            }
            item(span = { GridItemSpan(maxLineSpan) }) {
                RecommendCategoryTabs(lv1Category, selectedCategoryId, onRecommendCategorySelect)
            }
            gridItems(productList) { product ->
                ActivityProductItem(product = product, onClick = { onItemClick(product.productId) })
            }
        },
        contentPadding = PaddingValues(0.dp),
    )
}

/**
 * Connects HomeViewModel to the stateless HomeContent and holds no state of its own beyond the
 * collected flows.
 */
@Composable
fun HomeRoute(
    viewModel: HomeViewModel = koinViewModel(),
    navController: NavHostController,
    tabIndex: Int,
    pageIndex: Int,
) {
    val banner by viewModel.bannerState.collectAsState()
    val lv1Category by viewModel.categoryState.collectAsState()
    val superDeals by viewModel.superDealsState.collectAsState()
    val productList by viewModel.productListState.collectAsState()
    val isRefreshing by viewModel.refreshingState.collectAsState()
    val loadMoreState by viewModel.loadMoreState.collectAsState()
    // The login and user flows use the lifecycle-aware collector, which stops collecting while the
    // lifecycle is below STARTED. The other flows are collected for as long as this stays in
    // composition.
    val isLogin by viewModel.loginState.collectAsStateWithLifecycle()
    val user by viewModel.userState.collectAsStateWithLifecycle()
    val selectedCategoryId by viewModel.selectedCategoryIdState.collectAsState()
    val currentBackStackEntry by navController.currentBackStackEntryAsState()

    // The arguments are positional and many share a type (() -> Unit, (Long) -> Unit), so the
    // order must match HomeContent's parameter list exactly. For example, toProductSearch lands in
    // onSearchClick, toProductListPage in onCategoryClick and toWebPage in onBannerClick.
    HomeContent(
        banner,
        lv1Category,
        superDeals,
        productList,
        isRefreshing,
        loadMoreState,
        viewModel::onRefresh,
        viewModel::onLoadMore,
        viewModel::shouldTriggerLoadMore,
        viewModel::toProductSearch,
        viewModel::toProductDetail,
        viewModel::toProductListPage,
        viewModel::toSuperDealsPage,
        isLogin,
        user,
        selectedCategoryId,
        viewModel::selectRecommendCategory,
        viewModel::onHeadClick,
        viewModel::onMsgClick,
        pageIndex,
        viewModel::toWebPage,
        viewModel::toChatPage,
    )

    // The effect runs on first composition and again whenever the current back-stack entry
    // changes, so onTabShown fires on first display and after each navigation change.
    LaunchedEffect(currentBackStackEntry) {
        viewModel.onTabShown(tabIndex)
    }
}

/**
 * Puts the top bar, the refreshable list and the floating chat button together. Every callback
 * defaults to a no-op, but selectedCategoryId and pageIndex must always be supplied.
 */
@Composable
fun HomeContent(
    banner: List<Banner>,
    lv1Category: List<Category>,
    superDeals: List<Product>,
    productList: List<Product>,
    isLoading: Boolean = false,
    loadMoreState: LoadMoreState = LoadMoreState.Idle,
    onRefresh: () -> Unit = {},
    onLoadMore: () -> Unit = {},
    shouldTriggerLoadMore: (Int, Int) -> Boolean = { _, _ -> false },
    onSearchClick: () -> Unit = {},
    onItemClick: (Long) -> Unit = {},
    onCategoryClick: (Long, String) -> Unit = { _, _ -> },
    onViewAllSuperDeals: () -> Unit = {},
    isLogin: Boolean = false,
    user: User? = null,
    selectedCategoryId: Long,
    onRecommendCategorySelect: (Long) -> Unit = {},
    onHeadClick: () -> Unit = {},
    onMsgClick: () -> Unit = {},
    pageIndex: Int,
    onBannerClick: (String) -> Unit = {},
    onChatClick: () -> Unit = {},
) {
    // Quick-access entries come first, followed by the level-1 categories
    val categories = QuickCategory.entries.map { quickCategory ->
        Category(quickCategory.id, stringResource(quickCategory.titleRes))
    } + lv1Category

    // A Box wraps the scaffold so the chat button can be layered over it. Children of a Box are
    // drawn in order, so the button, placed last, sits on top.
    Box(modifier = Modifier.fillMaxSize()) {
        AppScaffold(
            topBar = {
                UserCard(onSearchClick, isLogin, user, onHeadClick, onMsgClick, pageIndex)
            },
            content = { paddingValues ->
                RefreshableList(
                    banner,
                    lv1Category,
                    superDeals,
                    categories,
                    productList,
                    isLoading,
                    loadMoreState,
                    onRefresh,
                    onLoadMore,
                    shouldTriggerLoadMore,
                    onItemClick,
                    onCategoryClick,
                    onViewAllSuperDeals,
                    selectedCategoryId,
                    onRecommendCategorySelect,
                    paddingValues,
                    onBannerClick,
                )
            },
        )
        // The button is anchored to the bottom-end corner, then shifted 8dp left and 80dp up from
        // that corner.
        FloatingChatButton(
            Modifier.align(Alignment.BottomEnd).offset(x = (-8).dp, y = (-80).dp),
            onClick = { onChatClick() },
        )
    }
}

/**
 * Wraps the home title content in a Material 3 TopAppBar.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun UserCard(
    onSearchClick: () -> Unit,
    isLogin: Boolean,
    user: User?,
    onHeadClick: () -> Unit,
    onMsgClick: () -> Unit,
    pageIndex: Int,
) {
    // The plain and scrolled container colours are both the theme background, so the bar keeps the
    // same colour when the list scrolls under it.
    TopAppBar(
        title = {
            HomeTopBarTitle(onSearchClick, isLogin, user, onHeadClick, onMsgClick, pageIndex)
        },
        modifier = Modifier.padding(end = spaceM),
        colors = TopAppBarDefaults.topAppBarColors(
            containerColor = MaterialTheme.colorScheme.background,
            scrolledContainerColor = MaterialTheme.colorScheme.background,
        ),
    )
}

/**
 * Draws a fixed-height super-deals strip: a cropped background image with a title row and a
 * horizontal product row stacked on top. Tapping anywhere in the box calls onViewAll, and each
 * product gets its own onItemClick with that product's id.
 */
@Composable
fun SuperDealsSection(
    items: List<Product>,
    onItemClick: (Long) -> Unit,
    onViewAll: () -> Unit
) {
    Box(
        modifier = Modifier
            .height(179.dp)
            .background(Color.White)
            .clickable(onClick = { onViewAll() })
    ) {
        // Added first in the Box, so the image is drawn behind the column. Crop fills the full
        // width and trims whatever overflows.
        NetworkImage(
            R.drawable.super_deals_bg,
            Modifier.fillMaxWidth(),
            contentScale = ContentScale.Crop,
        )
        Column(modifier = Modifier.padding(horizontal = spaceM, vertical = 6.dp)) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The title and the "view more" group sit at opposite ends of the row because of
                // SpaceBetween.
                AppText(
                    text = stringResource(R.string.super_deals),
                    style = AppTextStyle.TITLE_LARGE,
                    color = Color.DarkGray,
                    fontWeight = FontWeight.Bold,
                )
                Row(verticalAlignment = Alignment.CenterVertically) {
                    AppText(
                        text = stringResource(R.string.view_more),
                        style = AppTextStyle.BODY_MEDIUM,
                        color = secondaryTextColor,
                    )
                    // Back icon turned around to point forward
                    IconFont(
                        R.string.icon_fanhui,
                        modifier = Modifier.rotate(180f),
                        fontSize = 10.sp,
                        color = secondaryTextColor,
                    )
                }
            }
            // This 6dp gap keeps the product row apart from the header row.
            Spacer(modifier = Modifier.height(6.dp))
            // Only products scrolled into view are composed, with spaceS between neighbouring
            // cards.
            LazyRow(horizontalArrangement = Arrangement.spacedBy(spaceS)) {
                items(items) { product ->
                    ActivityProductItem(product = product, onClick = { onItemClick(product.productId) })
                }
            }
        }
    }
}
