/*
 * Compose screens and their parts for searching goods, listing search results and showing one
 * product's details. Each of the three screen entry points (GoodsSearchScreen, ProductListScreen,
 * ProductDetailScreen) collects its view model's flows with collectAsState. It then passes the
 * plain values and view-model method references to a matching *Content composable that holds no
 * view-model reference. The content composables nest the smaller pieces here: history chips,
 * recommended keywords and ranked categories for search; a search bar, sort bar and two-column
 * grid for results; and, for detail, a scrolling column whose scroll offset sets the top bar's
 * background alpha while an animated bottom bar and a chat button are drawn over it.
 */
package app.inquiry.ui

import app.ui.widget.ChatFloatingButton
import androidx.compose.foundation.layout.Column as ArrangedColumn
import androidx.compose.foundation.layout.Column as SpacedColumn
import android.webkit.WebView
import android.widget.Toast
import androidx.compose.animation.ExperimentalSharedTransitionApi
import androidx.compose.animation.SharedTransitionLayout
import androidx.compose.animation.core.animateOffsetAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.union
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.ScaffoldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.hilt.navigation.compose.hiltViewModel
import app.anim.ApiBridge.IconGlyph as IconFontText
import com.fenvedor.autopartsmall.R
import com.fenvedor.autopartsmall.core.model.v1.entity.Category
import com.fenvedor.autopartsmall.core.model.v1.entity.Product
import com.fenvedor.autopartsmall.core.model.v1.entity.SearchHistory
import com.fenvedor.autopartsmall.core.model.v1.entity.SelectedProduct
import app.task.AppUtils.Companion.CenteredRow
import app.task.AppUtils.Companion.SpacedRow
import compose.theme.ColorPalette.paletteColor12 as ChipBackground
import compose.theme.SpacingTokens.spaceM as ContentPadding
import compose.theme.SpacingTokens.spaceM as HorizontalPadding
import compose.theme.SpacingTokens.spaceS as ItemSpacing
import compose.theme.ColorPalette.paletteColor37 as RankFirst
import compose.theme.ColorPalette.paletteColor38 as RankSecond
import compose.theme.ColorPalette.paletteColor40 as RankThird
import compose.theme.SpacingTokens.spaceS as SectionSpacing
import compose.theme.SpacingTokens.spaceXS as SmallPadding
import compose.theme.SpacingTokens.SpacerM as SmallVerticalSpacer
import compose.theme.ColorPalette.paletteColor24 as TextGray
import compose.theme.SpacingTokens.SpacerXL as VerticalSpacer
import kotlin.math.roundToInt
import text.AppText
import app.ui.scaffold.AppScaffold
import rg.HeaderSpec as TextStyleType
import app.anim.ApiBridge.IconFontButton
import app.inquiry.ui.PaddedScaffold as AppScaffold
import app.result3.InitialState
import app.result3.ListUiState
import app.result3.LoadMoreState
import app.result3.UiState
import vi.ListStyle
import vi.SortOrder
import vi.SortType
import app.search.GoodsSearchViewModel
import app.search.ProductDetailViewModel
import app.search.ProductListViewModel
import app.search.SearchBaseViewModel as SimpleStateViewModel
import app.action.SearchTopBar

/**
 * The rank number and the category name take the rank colour (CategoryRow). Taps are caught by the
 * inner row only, not the full 18dp-high row.
 */
@Composable
fun RankedCategoryItem(rank: Int, keyword: Category, onClick: (Category) -> Unit, modifier: Modifier) {
    // The first three ranks get their own colours, the rest use the default text colour
    val rankColor = when (rank) {
        1 -> RankFirst
        2 -> RankSecond
        3 -> RankThird
        else -> TextGray
    }
    // The row is a fixed 18dp high with its content aligned to the top. The caller's modifier
    // comes first, so CategoryRankColumn's fillMaxWidth decides the width before the height is
    // fixed.
    Row(
        modifier = modifier.height(18.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        CenteredRow(modifier = Modifier.clickable { onClick(keyword) }) {
            // CategoryRow returns the row's content as a lambda, invoked here with this row scope
            // as its receiver. The rank number, the chosen colour and the category go in together,
            // so all the colouring of one entry happens inside it.
            CategoryRow(rank, rankColor, keyword).invoke(this, currentComposer, 0)
        }
    }
}

/**
 * Shows the past searches as wrapping chips under a header whose actions switch delete mode on and
 * off or clear everything. Delete mode is not held here: the flag arrives from outside and the
 * open and close callbacks report taps back, so the caller owns the state.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun SearchHistorySection(
    history: List<SearchHistory>,
    onHistoryClick: (SearchHistory) -> Unit,
    onClear: () -> Unit,
    deleteMode: Boolean,
    onOpenDeleteMode: () -> Unit,
    onCloseDeleteMode: () -> Unit,
    onDeleteClick: (Long) -> Unit
) {
    Column {
        // The header's text title is left empty because titleContent draws the title instead. Both
        // paddings are zero so the header lines up with the chips below, which also have no side
        // padding.
        SectionHeader(
            title = "",
            titleContent = {
                ContentBlock(1, 0).invoke(currentComposer, 0)
            },
            actions = {
                SearchHistoryActions(
                    deleteMode = deleteMode,
                    onOpenDeleteMode = onOpenDeleteMode,
                    onClear = onClear,
                    onCloseDeleteMode = onCloseDeleteMode
                )
            },
            horizontalPadding = 0.dp,
            verticalPadding = 0.dp
        )
        VerticalSpacer()
        // The chips wrap onto new lines as space runs out, with SectionSpacing between them both
        // across and down.
        FlowRow(
            horizontalArrangement = Arrangement.spacedBy(SectionSpacing),
            verticalArrangement = Arrangement.spacedBy(SectionSpacing)
        ) {
            // Each chip shows its delete mark only while deleteMode is true. Deleting reports the
            // history entry's id rather than its keyword, so two entries with the same keyword can
            // be removed one at a time.
            history.forEach { item ->
                KeywordChip(
                    text = item.keyword,
                    onClick = { onHistoryClick(item) },
                    showDelete = deleteMode,
                    onDelete = { onDeleteClick(item.id) }
                )
            }
        }
    }
}

/**
 * A text chip whose parts are all optional. It is clickable only when onClick is given and has the
 * shaded background and padding only when filled is true. The delete mark appears only when
 * showDelete is true and an onDelete handler exists.
 */
@Composable
fun KeywordChip(
    text: String,
    onClick: (() -> Unit)? = null,
    showDelete: Boolean = false,
    onDelete: (() -> Unit)? = null,
    filled: Boolean = true,
    color: Color = TextGray,
    style: TextStyleType = TextStyleType.BODY_MEDIUM
) {
    // The modifier is built step by step so that each optional part is added only when needed.
    // Because clickable comes before background and padding, the tap area covers the whole padded
    // chip.
    var modifier: Modifier = Modifier
    if (onClick != null) {
        modifier = modifier.clickable { onClick() }
    }
    if (filled) {
        modifier = modifier
            .background(ChipBackground, RectangleShape)
            .padding(SmallPadding)
    }
    CenteredRow(modifier = modifier) {
        // The delete mark needs both the flag and a handler. RecommendSearchSection passes no
        // onDelete, so its chips never show the mark even if showDelete were set.
        TitledIconRow(text, style, color, showDelete && onDelete != null, onDelete).invoke(this, currentComposer, 0)
    }
}

/**
 * Draws the hot-category list over a background image that fills the width. The Box stacks the
 * padded column on top of the image, and a tap hands only the category's name to onKeywordClick.
 */
@Composable
fun HotCategoryRanking(list: List<Category>, onKeywordClick: (String) -> Unit) {
    Box {
        ResImage(
            resId = R.drawable.goods_info_bg,
            modifier = Modifier.fillMaxWidth(),
            contentScale = ContentScale.FillWidth
        )
        SpacedColumn(modifier = Modifier.padding(ContentPadding)) {
            // No column or rankOffset is passed, so CategoryRankColumn numbers the entries 1, 2, 3
            // and so on, and only the first three get the rank colours.
            CategoryRankColumn(list = list, onClick = { onKeywordClick(it.name) })
        }
    }
}

/**
 * Recommended keywords under a header with a refresh icon. Refreshing only calls onRefresh; new
 * keywords appear when the caller passes a new list.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun RecommendSearchSection(keywords: List<String>, onKeywordClick: (String) -> Unit, onRefresh: () -> Unit) {
    Column {
        SectionHeader(
            title = "",
            titleContent = {
                ContentBlock(2, 0).invoke(currentComposer, 0)
            },
            actions = {
                IconFontButton(iconRes = R.string.icon_refresh, onClick = onRefresh)
            },
            horizontalPadding = 0.dp,
            verticalPadding = 0.dp
        )
        VerticalSpacer()
        // At most two chips fit on each row. For example, five keywords make three rows of 2, 2
        // and 1. Only vertical spacing is set, so chips on the same row use the FlowRow's default
        // horizontal arrangement.
        FlowRow(
            verticalArrangement = Arrangement.spacedBy(HorizontalPadding),
            maxItemsInEachRow = 2
        ) {
            keywords.forEach { keyword ->
                KeywordChip(text = keyword, onClick = { onKeywordClick(keyword) })
            }
        }
    }
}

/**
 * Two small triangles stacked on top of each other. At most one is highlighted: the up triangle
 * for ASC and the down triangle for DESC, and neither when active is false or the order is NONE.
 */
@Composable
fun SortDirectionIcons(active: Boolean, order: SortOrder) {
    Column(modifier = Modifier.padding(start = SmallPadding)) {
        SortTriangle(R.drawable.ic_up_triangle, active && order == SortOrder.ASC)
        SortTriangle(R.drawable.ic_down_triangle, active && order == SortOrder.DESC)
    }
}

/**
 * One sortable tab. sortType defaults to PRICE, which is why SortBar's price option passes no
 * sortType of its own.
 */
@Composable
fun SortOption(
    label: String,
    sortType: SortType = SortType.PRICE,
    currentSortType: SortType,
    order: SortOrder,
    onSortChange: (SortType) -> Unit
) {
    // The tab counts as selected only when it is the current sort type and an order is set. For
    // example, PRICE with order NONE shows the tab plain with both triangles dimmed.
    val selected = currentSortType == sortType && order != SortOrder.NONE
    // Every tap reports this tab's sort type and nothing else. Working out the next order
    // (ascending, descending or none) is left to the onSortChange handler.
    SortTab(selected = selected, onClick = { onSortChange(sortType) }) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            CategoryTab(text = label, selected = selected)
            SortDirectionIcons(active = selected, order = order)
        }
    }
}

@Composable
fun ActivityPriceHeader(title: String, activityPrice: Double, price: Double, minOrderQuantity: Int) {
    Box {
        ResImage(
            resId = R.drawable.prod_detail_activity_bg,
            modifier = Modifier.fillMaxWidth(),
            contentScale = ContentScale.FillWidth
        )
        SpacedColumn(verticalArrangement = Arrangement.spacedBy(ContentPadding)) {
            TopColumnTitle(title, minOrderQuantity, activityPrice, price).invoke(this, currentComposer, 0)
        }
    }
}

/**
 * Dimmed triangles use onSurface at 40% alpha and the highlighted one uses the primary colour,
 * both drawn at 8dp.
 */
@Composable
fun SortTriangle(resId: Int, selected: Boolean) {
    var tint = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.4f)
    if (selected) {
        tint = MaterialTheme.colorScheme.primary
    }
    ResIcon(resId = resId, size = 8.dp, tint = tint)
}

/**
 * Three tabs in a fixed order: recommend, sales and price, with 60dp gaps between them. The
 * recommend tab counts as selected from sortType alone and shows no triangles, because no
 * direction applies to it.
 */
@Composable
fun SortBar(sortType: SortType, order: SortOrder, onSortChange: (SortType) -> Unit) {
    Row(
        modifier = Modifier.padding(horizontal = ContentPadding),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        SortTab(
            selected = sortType == SortType.RECOMMEND,
            onClick = { onSortChange(SortType.RECOMMEND) }
        ) {
            CategoryTab(text = stringResource(R.string.recommend), selected = sortType == SortType.RECOMMEND)
        }
        Spacer(modifier = Modifier.width(60.dp))
        SortOption(
            label = stringResource(R.string.sales),
            sortType = SortType.SALES,
            currentSortType = sortType,
            order = order,
            onSortChange = onSortChange
        )
        Spacer(modifier = Modifier.width(60.dp))
        SortOption(
            label = stringResource(R.string.price_str),
            currentSortType = sortType,
            order = order,
            onSortChange = onSortChange
        )
    }
}

/**
 * Wraps a tab's content in a clickable Box. When the tab is selected, a highlight image is drawn
 * behind it.
 */
@Composable
fun SortTab(selected: Boolean, onClick: () -> Unit, content: @Composable () -> Unit) {
    Box(modifier = Modifier.clickable(onClick = onClick)) {
        if (selected) {
            // matchParentSize sizes the highlight to the content without changing the Box's own
            // size. The vertical padding keeps the image shorter than the text block.
            ResImage(
                resId = R.drawable.recommend_category_selected,
                modifier = Modifier
                    .matchParentSize()
                    .padding(vertical = SectionSpacing),
                contentScale = ContentScale.Fit
            )
        }
        // The content is drawn after the image, so the text and triangles sit on top of the
        // highlight.
        content()
    }
}

/**
 * Tab label styling. When selected, the label changes from TITLE_MEDIUM in onSurface at normal
 * weight to TITLE_LARGE in the primary colour at semi-bold.
 */
@Composable
fun CategoryTab(text: String, selected: Boolean) {
    var style = TextStyleType.TITLE_MEDIUM
    var color = MaterialTheme.colorScheme.onSurface
    var fontWeight = FontWeight.Normal
    if (selected) {
        style = TextStyleType.TITLE_LARGE
        color = MaterialTheme.colorScheme.primary
        fontWeight = FontWeight.SemiBold
    }
    AppText(text = text, style = style, color = color, fontWeight = fontWeight)
}

/**
 * An image carousel with one page per URL and a counter that reads one-based.
 */
@Composable
fun ProductImagePager(images: List<String>) {
    // Keyed on images, so a list that is not equal to the previous one gives a new value, while
    // the same list is kept across recompositions.
    val pictures = remember(images) { images }
    // The page count is read from the list's size. The indicator adds one to the zero-based page,
    // so page index 0 of 3 images shows "1/3".
    val pagerState = rememberPagerState { pictures.size }
    BannerPager(
        items = pictures,
        modifier = Modifier,
        state = pagerState,
        itemContent = { url: String -> BannerImage(url = url) },
        indicator = { current: Int, total: Int ->
            AppText(text = "${current + 1}/$total", style = TextStyleType.BODY_MEDIUM)
        }
    )
}

@Composable
fun CommentTitle() {
    AppText(text = "\u5546\u54c1\u8bc4\u8bba", style = TextStyleType.TITLE_MEDIUM)
}

/**
 * Connects the view model's back navigation to the empty state screen. The screen keeps its
 * default InitialState, and retry does nothing.
 */
@Composable
fun SimpleStateScreen(viewModel: SimpleStateViewModel = hiltViewModel()) {
    SimpleStateContent(onBack = viewModel::navigateBack, onRetry = {})
}

/**
 * A back-enabled scaffold around StateContainer with an empty success body. Only the state
 * handling that StateContainer itself draws (for the given state and onRetry) can show here.
 */
@Composable
fun SimpleStateContent(state: UiState = InitialState, onBack: () -> Unit = {}, onRetry: () -> Unit = {}) {
    AppScaffold(onBack = onBack) {
        StateContainer<Any?>(state = state, onRetry = onRetry) {}
    }
}

/**
 * Shows an HTML fragment in a WebView after wrapping it in a full page. The page has a
 * device-width viewport and CSS that centres text and block elements and shrinks images to the
 * screen width.
 */
@Composable
fun HtmlContent(htmlContent: String, modifier: Modifier = Modifier) {
    // The fragment is inserted before trimIndent runs, so its own lines count when trimIndent
    // finds the smallest common indent. A fragment line with less leading whitespace means less
    // indent is removed from the template lines.
    val html = ("\n        <!DOCTYPE html>\n        <html>\n        <head>\n            <meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0\">\n            <style>\n                /* \u5168\u5c40\u6837\u5f0f\uff1a\u5bb9\u5668\u5c45\u4e2d\uff0c\u6587\u672c\u5c45\u4e2d */\n                body {\n                    margin: 0;\n                    padding: 0;\n                    text-align: center; /* \u6587\u672c\u5c45\u4e2d */\n                }\n                /* \u56fe\u7247\u81ea\u9002\u5e94\u5c4f\u5e55\u5bbd\u5ea6 */\n                img {\n                    max-width: 100% !important;\n                    height: auto !important;\n                    margin: 0 auto; /* \u56fe\u7247\u5c45\u4e2d */\n                }\n                /* \u5757\u7ea7\u5143\u7d20\u5c45\u4e2d */\n                div, p, table {\n                    margin-left: auto !important;\n                    margin-right: auto !important;\n                    max-width: 100% !important;\n                }\n            </style>\n        </head>\n        <body>\n            "
            + htmlContent + " <!-- \u539fHTML\u5185\u5bb9 -->\n        </body>\n        </html>\n    ").trimIndent()
    // The factory creates the WebView once, and update loads the wrapped page with no base URL as
    // text/html in utf-8. If the composable recomposes with new htmlContent, a new html string
    // reaches update and the page is reloaded.
    AndroidView(
        factory = { context -> WebView(context) },
        modifier = modifier,
        update = { webView -> webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null) }
    )
}

/**
 * A full-width, 46dp white bar that can be tapped anywhere. The title sits on the left and an
 * arrow on the right.
 */
@Composable
fun ArrowSectionHeader(text: String, onClick: () -> Unit) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(46.dp)
            .background(Color.White, RectangleShape)
            .clickable { onClick() }
    ) {
        // SpaceBetween pushes the title to the start and the arrow to the end, and 12dp of
        // horizontal padding keeps both away from the edges.
        Row(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 12.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            AppText(
                text = text,
                style = TextStyleType.TITLE_LARGE,
                color = MaterialTheme.colorScheme.primary,
                fontWeight = FontWeight.Medium
            )
            // The back icon turned around serves as a forward arrow
            IconFontText(
                iconRes = R.string.icon_fanhui,
                fontSize = 16.sp,
                color = MaterialTheme.colorScheme.primary,
                modifier = Modifier.rotate(180f)
            )
        }
    }
}

/**
 * The product's bottom action bar. When visible turns false it slides out of view, and when
 * visible turns true it slides back, instead of being removed from the layout.
 */
@Composable
fun ProductBottomBar(
    modifier: Modifier,
    onShowSpec: () -> Unit,
    visible: Boolean,
    onToCart: () -> Unit,
    onToInquiry: () -> Unit
) {
    // When hidden the bar slides 200px down
    val targetOffset = if (visible) Offset(0f, 0f) else Offset(0f, 200f)
    // Animates toward the target over 800ms. If visible flips in the middle of the animation, it
    // turns around from its current position.
    val offset by animateOffsetAsState(
        targetValue = targetOffset,
        animationSpec = tween(durationMillis = 800),
        label = "bottom_bar_offset"
    )
    // The offset comes first in the chain, so the top line, the white background, the padding and
    // the navigation-bar inset all move together. The lambda form of offset applies the animated
    // pixels at layout time, rounding each axis to whole pixels.
    SpacedRow(
        modifier = modifier
            .offset { IntOffset(offset.x.roundToInt(), offset.y.roundToInt()) }
            .drawBehind {
                // A one-pixel-wide hairline drawn across the top edge of the bar, from x 0 to the
                // full width, behind the background.
                drawLine(color = Color.LightGray, start = Offset(0f, 0f), end = Offset(size.width, 0f))
            }
            .background(Color.White, RectangleShape)
            .padding(ContentPadding)
            .navigationBarsPadding()
    ) {
        ProductBottomBarActions(onShowSpec = onShowSpec, onToInquiry = onToInquiry, onToCart = onToCart)
    }
}

/**
 * Passes the products to a two-column grid list. The grid reports taps by index, and this maps
 * each index back to products, so the grid must render from this same list.
 */
@Composable
fun ProductGrid(
    products: List<Product>,
    isRefreshing: Boolean,
    loadState: LoadMoreState,
    onRefresh: () -> Unit,
    onLoadMore: () -> Unit,
    onItemAction: (Product, Int) -> Unit,
    onItemClick: (Product) -> Unit,
    filterList: List<Any>,
    listStyle: ListStyle?,
    onListStyleChange: (ListStyle) -> Unit,
    selectedList: List<Any>,
    selectedId: Long,
    onSelect: (Long) -> Unit
) {
    ProductGridList(
        items = products,
        columns = 2,
        isRefreshing = isRefreshing,
        loadState = loadState,
        onRefresh = onRefresh,
        onLoadMore = onLoadMore,
        onItemAction = onItemAction,
        onItemClick = { index: Int -> onItemClick(products[index]) }
    )
}

/**
 * The product list screen. It reads ten of the view model's state flows and passes their current
 * values, plus method references, into ProductListScreenContent inside a SharedTransitionLayout.
 */
@OptIn(ExperimentalSharedTransitionApi::class)
@Composable
fun ProductListScreen(viewModel: ProductListViewModel = hiltViewModel()) {
    // Each collectAsState recomposes this screen whenever its flow emits, and .value is read when
    // the content is built.
    val uiState = viewModel.uiState.collectAsState()
    val products = viewModel.products.collectAsState()
    val isRefreshing = viewModel.isRefreshing.collectAsState()
    val loadState = viewModel.hasMoreFlow.collectAsState()
    val keyword = viewModel.keyword.collectAsState()
    val sortType = viewModel.sortType.collectAsState()
    val sortOrder = viewModel.sortOrder.collectAsState()
    val filterList = viewModel.filterList.collectAsState()
    val listStyle = viewModel.listStyle.collectAsState()
    val selectedList = viewModel.selectedList.collectAsState()
    SharedTransitionLayout {
        ProductListScreenContent(
            state = uiState.value,
            products = products.value,
            isRefreshing = isRefreshing.value,
            loadState = loadState.value,
            onRefresh = viewModel::refresh,
            onLoadMore = viewModel::loadMore,
            onItemAction = viewModel::onItemAction,
            onBack = viewModel::navigateBack,
            onRetry = viewModel::retryRequest,
            onSearch = viewModel::onSearch,
            keyword = keyword.value,
            hint = "",
            sortType = sortType.value,
            sortOrder = sortOrder.value,
            onSortChange = viewModel::onSortChange,
            onItemClick = viewModel::toProductDetail,
            filterList = filterList.value,
            listStyle = listStyle.value,
            onListStyleChange = viewModel::onListStyleChange,
            selectedList = selectedList.value,
            selectedId = 0L,
            onSelect = viewModel::onSelect,
            onToChat = viewModel::toChatPage
        )
    }
}

/**
 * A search bar with an optional sort bar above a state-driven product grid. A chat button floats
 * over the bottom-right corner.
 */
@Composable
fun ProductListScreenContent(
    state: ListUiState,
    products: List<Product>,
    isRefreshing: Boolean,
    loadState: LoadMoreState,
    onRefresh: () -> Unit,
    onLoadMore: () -> Unit,
    onItemAction: (Product, Int) -> Unit,
    onBack: () -> Unit,
    onRetry: () -> Unit,
    onSearch: (String) -> Unit,
    keyword: String,
    hint: String,
    sortType: SortType?,
    sortOrder: SortOrder?,
    onSortChange: (SortType) -> Unit,
    onItemClick: (Product) -> Unit,
    filterList: List<Any>,
    listStyle: ListStyle?,
    onListStyleChange: (ListStyle) -> Unit,
    selectedList: List<Any>,
    selectedId: Long,
    onSelect: (Long) -> Unit,
    onToChat: () -> Unit
) {
    // The Box lets the chat button be drawn over the whole scaffold, top bar included, because it
    // comes after the scaffold.
    Box(modifier = Modifier.fillMaxSize()) {
        AppScaffold(
            topBar = {
                Column {
                    SearchTopBar(onBackClick = onBack, onQueryChange = onSearch, query = keyword, hint = hint)
                    // The sort bar appears only when both the sort type and the order are known.
                    // If either is null, the search bar is shown alone.
                    if (sortType != null && sortOrder != null) {
                        SortBar(sortType = sortType, order = sortOrder, onSortChange = onSortChange)
                    }
                }
            },
            content = {
                StateContainer<Any?>(state = state, onRetry = onRetry) {
                    // The grid is the content lambda given to StateContainer together with the
                    // list state and onRetry.
                    ProductGrid(
                        products = products,
                        isRefreshing = isRefreshing,
                        loadState = loadState,
                        onRefresh = onRefresh,
                        onLoadMore = onLoadMore,
                        onItemAction = onItemAction,
                        onItemClick = onItemClick,
                        filterList = filterList,
                        listStyle = listStyle,
                        onListStyleChange = onListStyleChange,
                        selectedList = selectedList,
                        selectedId = selectedId,
                        onSelect = onSelect
                    )
                }
            }
        )
        // Anchored at the bottom-right corner and moved 8dp left and 80dp up from it.
        ChatFloatingButton(
            modifier = Modifier
                .align(Alignment.BottomEnd)
                .offset(x = (-8).dp, y = (-80).dp),
            onClick = { onToChat() }
        )
    }
}

/**
 * A white block with a 46dp title row. The HTML description below it is shown only when the text
 * is neither null nor empty.
 */
@Composable
fun ProductIntroduction(description: String?) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.White, RectangleShape)
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(46.dp)
                .padding(horizontal = 12.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            AppText(
                text = stringResource(R.string.product_introduction),
                style = TextStyleType.TITLE_LARGE,
                color = MaterialTheme.colorScheme.primary,
                fontWeight = FontWeight.Medium
            )
        }
        if (description != null && description != "") {
            HtmlContent(description)
        }
    }
}

/**
 * The detail body. It owns the top bar's alpha, which is fed by the scroll position, and lays the
 * bottom bar over the scrolling content.
 */
@Composable
fun ProductDetailBody(
    product: Product,
    onBack: () -> Unit,
    onCollect: () -> Unit,
    contentPadding: PaddingValues,
    onShowSpec: () -> Unit,
    bottomBarVisible: Boolean,
    onTriggerAnimation: () -> Unit,
    isCollected: Boolean,
    onToCart: () -> Unit,
    onToInquiry: () -> Unit,
    onShowParams: () -> Unit
) {
    // Holds the latest scroll offset in pixels. ProductDetailScroll writes it through onScroll and
    // reads it back as topBarAlpha, so the state lives here and not in the scrolling child.
    val topBarAlpha = remember { mutableIntStateOf(0) }
    // Keyed on Unit, so onTriggerAnimation runs once when the body enters composition and does not
    // run again on recomposition.
    LaunchedEffect(Unit) {
        onTriggerAnimation()
    }
    Box(
        modifier = Modifier
            .fillMaxSize()
            .padding(contentPadding)
    ) {
        // Fills the Box and scrolls underneath. The bottom bar is declared after it, so it is
        // drawn on top.
        ProductDetailScroll(
            product = product,
            onScroll = { topBarAlpha.intValue = it },
            onBack = onBack,
            onCollect = onCollect,
            isCollected = isCollected,
            topBarAlpha = topBarAlpha.intValue,
            onShowParams = onShowParams
        )
        // Aligned to the bottom of the padded Box. Its visibility and slide come only from
        // bottomBarVisible.
        ProductBottomBar(
            modifier = Modifier.align(Alignment.BottomCenter),
            onShowSpec = onShowSpec,
            visible = bottomBarVisible,
            onToCart = onToCart,
            onToInquiry = onToInquiry
        )
    }
}

/**
 * The scrolling detail column: top bar, image pager, product info, a parameters header, the
 * introduction and a white spacer at the end.
 */
@Composable
fun ProductDetailScroll(
    product: Product,
    onScroll: (Int) -> Unit,
    onBack: () -> Unit,
    onCollect: () -> Unit,
    isCollected: Boolean,
    topBarAlpha: Int,
    onShowParams: () -> Unit
) {
    val scrollState = rememberScrollState()
    // The scroll state is remembered, so this effect starts once. snapshotFlow emits each new
    // scroll value, and onScroll passes it upward.
    LaunchedEffect(scrollState) {
        // The value is in pixels. For example, after scrolling 120px the top bar gets alpha 120.
        snapshotFlow { scrollState.value }.collect { onScroll(it) }
    }
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(scrollState)
    ) {
        GoodsDetailTopBar(
            modifier = Modifier.background(Color.White, RectangleShape),
            onBack = onBack,
            onCollect = onCollect,
            alpha = topBarAlpha,
            isCollected = isCollected
        )
        // Image URLs are split on commas. A string with no comma gives one page, and an empty
        // string gives one page with an empty URL.
        ProductImagePager(images = product.productPicList.split(","))
        Column(modifier = Modifier) {
            ProductInfoSection(product)
            VerticalSpacer()
            ArrowSectionHeader(text = stringResource(R.string.product_parameters), onClick = onShowParams)
            VerticalSpacer()
            ProductIntroduction(product.productDesc)
            // A 130dp white block at the end gives room so the last of the introduction can scroll
            // above the bottom bar that overlays this screen.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(130.dp)
                    .background(Color.White, RectangleShape)
            )
        }
    }
}

/**
 * The product detail screen. It collects six state flows and shows each toastMessage emission as a
 * short Toast for as long as the screen is composed.
 */
@Composable
fun ProductDetailScreen(viewModel: ProductDetailViewModel = hiltViewModel()) {
    val uiState by viewModel.uiState.collectAsState()
    val specModalVisible by viewModel.specModalVisible.collectAsState()
    val bottomBarVisible by viewModel.bottomBarVisible.collectAsState()
    val isCollected by viewModel.collected.collectAsState()
    val selectedProduct by viewModel.selectedProduct.collectAsState()
    val prodParamModalVisible by viewModel.prodParamModalVisible.collectAsState()
    val context = LocalContext.current
    // Keyed on Unit, so one collector runs for the life of the composition, using the context
    // captured on entry.
    LaunchedEffect(Unit) {
        viewModel.toastMessage.collect { Toast.makeText(context, it, Toast.LENGTH_SHORT).show() }
    }
    // The arguments are passed by position, so their order must match ProductDetailScreenContent's
    // parameters exactly. Many of them share the type () -> Unit, so swapping two would still
    // compile but wire the wrong actions.
    ProductDetailScreenContent(
        uiState,
        viewModel::navigateBack,
        viewModel::isCollection,
        viewModel::retryRequest,
        specModalVisible,
        viewModel::showSpecModal,
        viewModel::hideSpecModal,
        viewModel::addToCart,
        bottomBarVisible,
        viewModel::triggerAnimation,
        isCollected,
        viewModel::toCartPage,
        viewModel::toInquiryAddPage,
        selectedProduct,
        viewModel::onPackageSelection,
        viewModel::onQuantityChanged,
        prodParamModalVisible,
        viewModel::showProdParamModal,
        viewModel::hideProdParamModal,
        viewModel::toChatPage
    )
}

/**
 * The detail screen with no view model. Every handler except bottomBarVisible has a default, so it
 * can be composed with just a state and a visibility flag.
 */
@Composable
fun ProductDetailScreenContent(
    state: UiState,
    onBack: () -> Unit = {},
    onCollect: () -> Unit = {},
    onRetry: () -> Unit = {},
    specModalVisible: Boolean = false,
    onShowSpec: () -> Unit = {},
    onHideSpec: () -> Unit = {},
    onAddToCart: (SelectedProduct) -> Unit = {},
    bottomBarVisible: Boolean,
    onTriggerAnimation: () -> Unit = {},
    isCollected: Boolean = false,
    onToCart: () -> Unit = {},
    onToInquiry: () -> Unit = {},
    selectedProduct: SelectedProduct = SelectedProduct(),
    onPackageSelection: (Long) -> Unit = {},
    onQuantityChanged: (String, Boolean) -> Unit = { _, _ -> },
    prodParamModalVisible: Boolean = false,
    onShowParams: () -> Unit = {},
    onHideParams: () -> Unit = {},
    onToChat: () -> Unit = {}
) {
    Box(modifier = Modifier.fillMaxSize()) {
        // The content insets add the navigation and status bars to the scaffold defaults. The
        // inner padding passed down therefore keeps the body clear of both system bars.
        Scaffold(
            contentWindowInsets = ScaffoldDefaults.contentWindowInsets
                .union(WindowInsets.navigationBars)
                .union(WindowInsets.statusBars)
        ) { innerPadding ->
            // The success content is the body with the spec and parameter sheets
            // (ProductDetailContent); the sheets exist only once a product has loaded.
            PaddedScreenContent(
                state, onRetry, onBack, onCollect, onShowSpec, bottomBarVisible, onTriggerAnimation,
                isCollected, onToCart, onToInquiry, onShowParams, specModalVisible, onHideSpec, onAddToCart,
                selectedProduct, onPackageSelection, onQuantityChanged, prodParamModalVisible, onHideParams
            ).invoke(innerPadding, currentComposer, 0)
        }
        // The same chat button placement as on the list screen, drawn over the scaffold at the
        // bottom-right corner.
        ChatFloatingButton(
            modifier = Modifier
                .align(Alignment.BottomEnd)
                .offset(x = (-8).dp, y = (-80).dp),
            onClick = { onToChat() }
        )
    }
}

/**
 * The detail top bar. Its background alpha comes from the scroll offset: black in dark theme and
 * white otherwise.
 */
@Composable
fun GoodsDetailTopBar(
    modifier: Modifier,
    onBack: () -> Unit,
    onCollect: () -> Unit,
    alpha: Int,
    isCollected: Boolean
) {
    // The caller's modifier comes first, so a background it sets is drawn beneath this alpha
    // background. statusBarsPadding then pushes the icons below the status bar.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .background(
                if (isSystemInDarkTheme()) Color(0, 0, 0, alpha) else Color(255, 255, 255, alpha),
                RectangleShape
            )
            .statusBarsPadding()
            .padding(horizontal = HorizontalPadding),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The back icon is always black, whatever the theme.
        IconFontButton(iconRes = R.string.icon_fanhui, onClick = onBack, fontSize = 18.sp, color = Color.Black)
        AppText(
            text = stringResource(R.string.goods_detail),
            modifier = Modifier.padding(start = 2.dp),
            style = TextStyleType.TITLE_LARGE,
            color = MaterialTheme.colorScheme.primary,
            fontWeight = FontWeight.SemiBold
        )
        // The weighted spacer takes the remaining width, which pushes the collect button to the
        // end of the row.
        Spacer(modifier = Modifier.weight(1f))
        CollectButton(isCollected = isCollected, onClick = onCollect)
    }
}

/**
 * Product summary block. An activity offer replaces the plain background and price, and only when
 * both its title and price are present.
 */
@Composable
fun ProductInfoSection(product: Product) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.White, RectangleShape)
    ) {
        val activityTitle = product.activityTitle
        val activityPrice = product.activityPrice
        // The background image is drawn only when there is no complete activity offer. The Box
        // stacks the column below on top of it.
        if (activityTitle == null || activityPrice == null) {
            ResImage(
                resId = R.drawable.goods_info_bg,
                modifier = Modifier.fillMaxWidth(),
                contentScale = ContentScale.FillWidth
            )
        }
        Column(modifier = Modifier) {
            // With both activityTitle and activityPrice set, the activity header shows the offer
            // together with the regular price and minimum order quantity.
            if (activityTitle != null && activityPrice != null) {
                ActivityPriceHeader(activityTitle, activityPrice, product.price, product.minOrderQuantity)
            }
            Column(modifier = Modifier.padding(ContentPadding)) {
                // With no complete offer, the plain price is shown instead, using Double.toString.
                // For example, 12.0 shows as "12.0" and 12.5 as "12.5".
                if (activityTitle == null || activityPrice == null) {
                    // A LazyRow with a single item, spaced by ItemSpacing.
                    LazyRow(horizontalArrangement = Arrangement.spacedBy(ItemSpacing)) {
                        item {
                            AppText(
                                text = product.price.toString(),
                                style = TextStyleType.TITLE_LARGE,
                                color = MaterialTheme.colorScheme.primary
                            )
                        }
                    }
                    VerticalSpacer()
                }
                // Long titles stop at two lines and end with an ellipsis.
                AppText(
                    text = product.productTitle,
                    style = TextStyleType.TITLE_LARGE,
                    color = MaterialTheme.colorScheme.primary,
                    fontWeight = FontWeight.SemiBold,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2
                )
                SmallVerticalSpacer()
                AppText(
                    text = "\u5df2\u552e ${product.saleNum}",
                    style = TextStyleType.BODY_LARGE,
                    color = TextGray
                )
            }
        }
    }
}

/**
 * The scrollable body of the search page. It is handed every list and handler, and places the
 * sections 36dp apart.
 */
@Composable
fun SearchContent(
    history: List<SearchHistory>,
    recommends: List<String>,
    rankings: List<Category>,
    onKeywordClick: (String) -> Unit,
    onHistoryClick: (SearchHistory) -> Unit,
    onClear: () -> Unit,
    deleteMode: Boolean,
    onOpenDeleteMode: () -> Unit,
    onCloseDeleteMode: () -> Unit,
    onDeleteClick: (Long) -> Unit,
    onRefreshRecommend: () -> Unit
) {
    val scrollState = rememberScrollState()
    // ArrangedColumn is Compose's Column under another name. verticalScroll lets the sections grow
    // taller than the screen.
    ArrangedColumn(
        modifier = Modifier.verticalScroll(scrollState),
        verticalArrangement = Arrangement.spacedBy(36.dp)
    ) {
        // History (only when there is some), recommended keywords, hot categories.
        ListContentLambda(
            history, onHistoryClick, onClear, deleteMode, onOpenDeleteMode, onCloseDeleteMode, onDeleteClick,
            recommends, onKeywordClick, onRefreshRecommend, rankings
        ).invoke(this, currentComposer, 0)
    }
}

/**
 * The search screen. It collects four state flows and passes them, with view-model method
 * references, by position to GoodsSearchScreenContent.
 */
@Composable
fun GoodsSearchScreen(viewModel: GoodsSearchViewModel = hiltViewModel()) {
    val searchHistory by viewModel.searchHistory.collectAsState()
    val recommendSearch by viewModel.recommendSearch.collectAsState()
    val categoryRanking by viewModel.categoryRanking.collectAsState()
    val historyDeleteMode by viewModel.historyDeleteMode.collectAsState()
    // Positional again: the order must follow GoodsSearchScreenContent's parameters, where several
    // callbacks share the type () -> Unit.
    GoodsSearchScreenContent(
        searchHistory,
        recommendSearch,
        categoryRanking,
        viewModel::navigateBack,
        viewModel::onSearch,
        viewModel::onKeywordClick,
        viewModel::onSearchHistoryClick,
        viewModel::clearSearchHistory,
        historyDeleteMode,
        viewModel::openSearchHistoryDelMode,
        viewModel::closeSearchHistoryDelMode,
        viewModel::onSearchHistoryDelClick,
        viewModel::getRecommendSearch
    )
}

/**
 * The search page with no view model. A search bar sits in the top bar, and the sections are built
 * in the content slot.
 */
@Composable
fun GoodsSearchScreenContent(
    history: List<SearchHistory>,
    recommends: List<String>,
    rankings: List<Category>,
    onBack: () -> Unit = {},
    onSearch: (String) -> Unit = {},
    onKeywordClick: (String) -> Unit = {},
    onHistoryClick: (SearchHistory) -> Unit = {},
    onClear: () -> Unit = {},
    deleteMode: Boolean,
    onOpenDeleteMode: () -> Unit = {},
    onCloseDeleteMode: () -> Unit = {},
    onDeleteClick: (Long) -> Unit = {},
    onRefreshRecommend: () -> Unit = {}
) {
    // The content lambda receives the scaffold's padding as it and passes it on to
    // ListContentLambda.
    AppScaffold(
        topBar = { SearchTopBar(onBackClick = onBack, onQueryChange = onSearch) },
        content = {
            ListContentLambda(
                history, recommends, rankings, onKeywordClick, onHistoryClick, onClear, deleteMode,
                onOpenDeleteMode, onCloseDeleteMode, onDeleteClick, onRefreshRecommend
            ).invoke(it, currentComposer, 0)
        }
    )
}

/**
 * Lists categories as ranked rows. The rank number depends on the column and the offset given.
 */
@Composable
fun CategoryRankColumn(column: Int = 0, list: List<Category>, rankOffset: Int = 0, onClick: (Category) -> Unit) {
    // Column 0 numbers from 1. Any other column adds rankOffset. For example, column 1 with
    // rankOffset 5 gives index 0 rank 6, so with the default offset of 0 the other columns also
    // start at 1.
    list.forEachIndexed { index, category ->
        // The first column counts from 1, other columns continue after the offset
        RankedCategoryItem(
            rank = if (column == 0) index + 1 else index + rankOffset + 1,
            keyword = category,
            onClick = onClick,
            modifier = Modifier.fillMaxWidth()
        )
    }
}
