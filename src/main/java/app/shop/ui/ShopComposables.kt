/*
 * Builds the shop app's main tabbed UI in Jetpack Compose: a five-page pager with a bottom
 * navigation bar, plus the home, category, message-session, cart and profile pages. Screen-level
 * functions collect StateFlows from Hilt view models and the navigation back stack, then pass
 * plain values and callbacks to stateless content functions. The main tab view model's pageIndex
 * drives the pager, and showFilterPanel reports pager movement back to it unless isAnimating is
 * set. The cart, category and session screens each restart a load or selection effect when the
 * current back stack entry changes. Dialogs for login and cart deletion are shown only while their
 * view-model visibility flags are true.
 */
package app.shop.ui

import androidx.compose.foundation.layout.Column as appColumn
import androidx.compose.foundation.lazy.LazyColumn as appLazyColumn
import androidx.compose.foundation.layout.Row as appRow
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.foundation.BorderStroke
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
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Checkbox
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.ScaffoldDefaults
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import app.input.filter.BottomNavigationBar
import catalog.MainTab
import catalog.ProductCatalog
import androidx.navigation.compose.currentBackStackEntryAsState
import com.fenvedor.autopartsmall.R
import com.fenvedor.autopartsmall.core.model.v1.entity.Category
import com.fenvedor.autopartsmall.core.model.v1.entity.ImSession
import com.fenvedor.autopartsmall.core.model.v1.entity.Inquiry
import com.fenvedor.autopartsmall.core.model.v1.entity.OrderProduct
import com.fenvedor.autopartsmall.core.model.v1.entity.Product
import com.fenvedor.autopartsmall.core.model.v1.entity.ShopCar
import app.ui.widget.ChatFloatingButton as chatFloatingButton
import kotlinx.coroutines.launch
import androidx.compose.foundation.Image
import androidx.compose.foundation.lazy.LazyColumn as verticalList
import androidx.compose.material3.Scaffold as pageScaffold
import compose.theme.SpacingTokens.spaceL as SpaceHorizontal
import compose.theme.SpacingTokens.spaceL as SpaceItem
import compose.theme.SpacingTokens.spaceM as SpaceVertical
import compose.theme.ColorPalette.paletteColor06 as XBlack
import compose.theme.ColorPalette.paletteColor09 as XGray3
import uistate.CategoryUiState
import viewmodel.HomeViewModel
import viewmodel.ImSessionViewModel
import app.cart.HomeTabViewModel as MainTabViewModel
import viewmodel.UserCartViewModel
import app.task.AppUtils.Companion.ConfirmDialog as confirmDialog
import androidx.compose.foundation.layout.Column as contentColumn
import components.OrderProductItem as orderProductItem

/**
 * Fixed 50dp full-width strip. In both branches the background-coloured box is the Box's last
 * child, so it is painted over anything drawn before it; the visible branch only adds a
 * surface-coloured layer underneath.
 */
@Composable
fun showDivider(visible: Boolean) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(50.dp)
    ) {
        if (visible) {
            Box(Modifier.fillMaxSize().background(MaterialTheme.colorScheme.surface))
            Box(Modifier.fillMaxSize().background(MaterialTheme.colorScheme.background))
        } else {
            Box(Modifier.fillMaxSize().background(MaterialTheme.colorScheme.background))
        }
    }
}

/**
 * Bottom bar of the cart, with the select-all control, the formatted total and a settle button.
 * Every click is forwarded to the caller, so the selection state shown comes entirely from
 * allSelected.
 */
@Composable
fun showCartPriceBar(
    allSelected: Boolean,
    itemCount: Int,
    totalAmount: Double,
    onToggleSelectAll: () -> Unit,
    onSettleClick: () -> Unit,
    modifier: Modifier = Modifier,
    settleCount: Int,
    symbol: String?
) {
    // Full-width surface with a 1dp shadow and a 1dp outline drawn in the theme outline colour at
    // 60% alpha.
    Surface(
        modifier = Modifier.fillMaxWidth(),
        shadowElevation = 1.dp,
        border = BorderStroke(1.dp, SolidColor(MaterialTheme.colorScheme.outline.copy(alpha = 0.6f)))
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The click covers the checkbox and the "select all" label (SelectAllRow only shows
            // allSelected); toggling is left to the view model.
            Row(Modifier.clickable { onToggleSelectAll() }, verticalAlignment = Alignment.CenterVertically) {
                SelectAllRow(allSelected).invoke(this, currentComposer, 0)
            }
            // The currency symbol is prefixed to the Double's default text and the text takes the
            // remaining width. For example, symbol "$" with 12.5 shows "$12.5", and a null symbol
            // shows "12.5".
            Text(text = "${symbol.orEmpty()}$totalAmount", modifier = Modifier.weight(1f))
            // The button label is only the settleCount number; for example, 3 gives "3".
            TextButton(onClick = onSettleClick) {
                Text(text = settleCount.toString())
            }
        }
    }
}

/**
 * Adapts one ShopCar line to the OrderProduct shape that the shared orderProductItem row expects,
 * and binds this line's shopCarId into the row's callbacks.
 */
@Composable
fun showCartItem(
    shopCar: ShopCar,
    selectedItems: Map<Long, Boolean>,
    toProductDetail: (productId: Long) -> Unit,
    onUpdateCartItemCount: (shopCarId: Long, quantityStr: String, quantity: Int, isDialog: Boolean) -> Unit,
    onToggleItemSelection: (shopCarId: Long) -> Unit
) {
    // Copies ShopCar fields one by one, so a ShopCar field that is not listed here never reaches
    // the row.
    val product = OrderProduct(
        shopCarId = shopCar.shopCarId,
        productId = shopCar.productId,
        productTitle = shopCar.productTitle,
        price = shopCar.price,
        quantity = shopCar.quantity,
        tempQuantityStr = shopCar.tempQuantityStr,
        skuPackageId = shopCar.skuPackageId,
        packageName = shopCar.packageName,
        packagePrice = shopCar.packagePrice,
        productPicList = shopCar.productPicList,
        symbol = shopCar.symbol
    )
    // The row reports only (quantityStr, quantity). The wrapper adds shopCarId in front and fixes
    // isDialog to false, so ("5", 5) becomes onUpdateCartItemCount(id, "5", 5, false). The
    // checkbox is ticked only when the map holds true for this id; a missing key reads as
    // unticked. Its new checked value is ignored and the view model is asked to toggle instead.
    orderProductItem(
        product,
        toProductDetail,
        { quantityStr: String, quantity: Int ->
            onUpdateCartItemCount(shopCar.shopCarId, quantityStr, quantity, false)
        },
        checkContent = {
            Checkbox(
                checked = selectedItems[shopCar.shopCarId] == true,
                onCheckedChange = { onToggleItemSelection(shopCar.shopCarId) }
            )
        }
    )
}

/**
 * Connects UserCartViewModel to cartContent by collecting each cart flow as Compose state and
 * passing view-model methods as callbacks.
 */
@Composable
fun cartScreen(
    viewModel: UserCartViewModel = hiltViewModel(),
    navController: NavController
) {
    val shopCars by viewModel.shopCars.collectAsState()
    val allSelected by viewModel.allSelected.collectAsState()
    val enabled by viewModel.enabled.collectAsState()
    val itemCount by viewModel.itemCount.collectAsState()
    val totalAmount by viewModel.totalAmount.collectAsState()
    val selectedItems by viewModel.selectedItems.collectAsState()
    val settleCount by viewModel.settleCount.collectAsState()
    val backStackEntry by navController.currentBackStackEntryAsState()
    val isDelDialogVisible by viewModel.isDelDialogVisible.collectAsState()
    val symbol by viewModel.symbol.collectAsState()
    // Delete does not delete at once: it only shows the confirmation dialog through showDelDialog,
    // and deletion happens on confirm. Settling goes through an auth.AuthCommand built from the
    // view model and its onCheckoutClick method, not through a direct method reference.
    cartContent(
        shopCars = shopCars,
        allSelected = allSelected,
        enabled = enabled,
        itemCount = itemCount,
        totalAmount = totalAmount,
        selectedItems = selectedItems,
        onToggleSelectAll = viewModel::toggleSelectAll,
        onToggleItemSelection = viewModel::toggleItemSelection,
        onUpdateCartItemCount = viewModel::updateCartItemCount,
        onDeleteSelected = viewModel::showDelDialog,
        onSettleClick = auth.AuthCommand(0, viewModel, viewModel.javaClass, "onCheckoutClick", "onCheckoutClick()V", 0, 16)::invoke,
        toProductDetail = viewModel::toProductDetailPage,
        settleCount = settleCount,
        toInquiryAdd = viewModel::toInquiryAddPage,
        showDelDialog = isDelDialogVisible,
        onDismissDialog = viewModel::hideDelDialog,
        onConfirmDelete = viewModel::deleteSelectedItems,
        toChat = viewModel::toChatPage,
        symbol = symbol
    )
    // Reload whenever the navigation back stack entry changes
    LaunchedEffect(backStackEntry) {
        // The effect also runs on first composition, so the cart loads when the page is first
        // shown, not only on returning to it.
        viewModel.loadShopCars()
    }
}

/**
 * Stateless cart page. A Scaffold holds the inquiry bar on top, the price bar at the bottom and
 * the cart lines in between. The chat button floats over the Scaffold inside the outer Box, and
 * the delete confirmation is composed beside that Box.
 */
@Composable
fun cartContent(
    shopCars: List<ShopCar>,
    allSelected: Boolean,
    enabled: Boolean,
    itemCount: Int,
    totalAmount: Double,
    selectedItems: Map<Long, Boolean>,
    onToggleSelectAll: () -> Unit,
    onToggleItemSelection: (Long) -> Unit,
    onUpdateCartItemCount: (Long, String, Int, Boolean) -> Unit = { _, _, _, _ -> },
    onDeleteSelected: () -> Unit,
    onSettleClick: () -> Unit,
    toProductDetail: (productId: Long) -> Unit,
    settleCount: Int,
    toInquiryAdd: () -> Unit = {},
    showDelDialog: Boolean = false,
    onDismissDialog: () -> Unit = {},
    onConfirmDelete: () -> Unit = {},
    toChat: () -> Unit = {},
    symbol: String?
) {
    // Read once here so the list's click handler can drop focus and the keyboard when the user
    // taps outside an input.
    val focusManager = LocalFocusManager.current
    val keyboardController = LocalSoftwareKeyboardController.current
    Box(modifier = Modifier.fillMaxSize()) {
        // The top bar count is shopCars.size, the number of cart lines, not itemCount.
        pageScaffold(
            topBar = {
                showInquiryBar(shopCars.size, onDeleteSelected, toInquiryAdd)
            },
            // The price bar is left out while the cart is empty (enabled).
            bottomBar = {
                ConditionalContentLambda(enabled, allSelected, itemCount, totalAmount, onToggleSelectAll, onSettleClick, settleCount, symbol)
                    .invoke(currentComposer, 0)
            },
            content = {
                LazyColumn(
                    modifier = Modifier.padding(it)
                        .fillMaxSize()
                        .clickable {
                            // Clearing focus comes before hiding the keyboard. The controller is
                            // nullable, so hide is skipped when none is present.
                            focusManager.clearFocus()
                            keyboardController?.hide()
                        }
                ) {
                    // Each line gets the whole selectedItems map and looks up its own shopCarId in
                    // it.
                    items(items = shopCars) { shopCar ->
                        showCartItem(
                            shopCar,
                            selectedItems,
                            toProductDetail,
                            onUpdateCartItemCount,
                            onToggleItemSelection
                        )
                    }
                }
            }
        )
        // Offset from the Box's bottom-end corner, 8dp in from the right and 80dp up, so it sits
        // above the bottom bar.
        chatFloatingButton(
            modifier = Modifier
                .align(Alignment.BottomEnd)
                .offset(x = (-8).dp, y = (-80).dp),
            onClick = { toChat() }
        )
    }
    // Visibility is owned by the caller. Confirm calls onConfirmDelete only, while dismiss and
    // cancel both call onDismissDialog, so hiding after confirm depends on the view model.
    if (showDelDialog) {
        confirmDialog(
            message = stringResource(id = R.string.del_car_content),
            onConfirm = onConfirmDelete,
            onDismiss = onDismissDialog,
            onCancel = onDismissDialog
        )
    }
}

/**
 * Cart header: a cropped background image with a transparent TopAppBar drawn over it. The line
 * count sits in the navigation-icon slot, with the inquiry and clear actions on the right; clear
 * calls onDeleteClick.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun showInquiryBar(
    count: Int,
    onDeleteClick: () -> Unit,
    toInquiryAdd: () -> Unit
) {
    Box(
        modifier = Modifier.background(MaterialTheme.colorScheme.surface)
    ) {
        Image(painterResource(R.drawable.cart_bg), null, Modifier.fillMaxWidth(), contentScale = ContentScale.Crop)
        // The positional colours are container, scrolled container, navigation icon, title and
        // action icon. Both containers are transparent so the image shows through, and the icon
        // and action content is white.
        TopAppBar(
            title = {},
            navigationIcon = {
                Text(text = count.toString())
            },
            actions = {
                TextButton(onClick = toInquiryAdd) { Text(stringResource(R.string.inquiry)) }
                TextButton(onClick = onDeleteClick) { Text(stringResource(R.string.clear)) }
            },
            colors = TopAppBarColors(
                Color.Transparent,
                Color.Transparent,
                Color.White,
                Color.Transparent,
                Color.White
            )
        )
    }
}

/**
 * Two-pane category view: a 100dp sidebar of top-level categories and, to its right, the children
 * of the category at index. list[index] is read directly, so index must be a valid position; the
 * caller passes only a non-empty list.
 */
@Composable
fun showCategoryItem(
    list: ArrayList<Category>,
    index: Int,
    onSelect: (selectIndex: Int) -> Unit,
    onClick: (Long, String) -> Unit
) {
    val scope = rememberCoroutineScope()
    val listState = rememberLazyListState()
    // These remember calls have no key, so they keep their first values. The effect below is what
    // moves them to a new index.
    val selectedIndex = remember { mutableIntStateOf(index) }
    val children = remember { mutableStateOf(list[index].children) }
    // Runs on first composition and on each index change. It swaps in the new children and resets
    // the right-hand list to its first item, so a new category does not open partway down.
    LaunchedEffect(index) {
        selectedIndex.intValue = index
        children.value = list[index].children
        // scrollToItem suspends, so it runs in the remembered scope. listState is shared with
        // showTagList through the call below.
        scope.launch { listState.scrollToItem(0) }
    }
    contentColumn(modifier = Modifier.fillMaxSize()) {
        Row(modifier = Modifier.fillMaxSize()) {
            // The sidebar gets the index parameter directly, not the remembered selectedIndex.
            showCategorySidebar(
                categories = list,
                selectedIndex = index,
                onSelect = onSelect,
                modifier = Modifier
                    .width(100.dp)
                    .fillMaxHeight()
            )
            showTagList(
                modifier = Modifier.weight(1f),
                list = children.value.orEmpty(),
                listState = listState,
                onSelect = onClick
            )
        }
    }
}

/**
 * Category tab. It collects the HomeViewModel state and applies categoryIndex through
 * selectCategory on first composition and each time the back stack entry changes.
 */
@Composable
fun categoryScreen(
    viewModel: HomeViewModel = hiltViewModel(),
    navController: NavController,
    categoryIndex: Int
) {
    // uiState may be null; showProductList treats null the same as an empty category list.
    val uiState by viewModel.uiState.collectAsState()
    val selectedIndex by viewModel.selectedIndex.collectAsState()
    val backStackEntry by navController.currentBackStackEntryAsState()
    showProductList(
        uiState = uiState,
        selectedIndex = selectedIndex,
        onSelect = viewModel::selectCategory,
        onClick = viewModel::toProductListPage,
        onRetry = viewModel::retryRequest,
        toSearch = viewModel::toProductSearch
    )
    LaunchedEffect(backStackEntry) {
        viewModel.selectCategory(categoryIndex)
    }
}

/**
 * The top bar is a full-width clickable Box that opens search. The body shows a retry button until
 * categories arrive, then the two-pane view.
 */
@Composable
fun showProductList(
    uiState: CategoryUiState?,
    selectedIndex: Int,
    onSelect: (Int) -> Unit,
    onClick: (Long, String) -> Unit,
    onRetry: () -> Unit,
    toSearch: () -> Unit
) {
    pageScaffold(
        topBar = {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable(onClick = toSearch)
            )
        },
        content = { Box(Modifier.padding(it)) {
            val categories = uiState?.categories
            // Null and empty both lead to the retry button, which keeps showCategoryItem from
            // indexing into an empty list.
            if (categories.isNullOrEmpty()) {
                TextButton(onClick = onRetry) {}
            } else {
                // A new ArrayList copy is built on each recomposition because showCategoryItem
                // takes an ArrayList.
                showCategoryItem(ArrayList(categories), selectedIndex, onSelect, onClick)
            }
        } }
    )
}

/**
 * One child category entry. A click sends its id and name, with a null name sent as "".
 */
@Composable
fun showCategoryCard(
    modifier: Modifier = Modifier,
    category: Category,
    onSelect: (Long, String) -> Unit,
) {
    appColumn(modifier = Modifier.fillMaxWidth()) {
        Text(
            text = category.categoryName.orEmpty(),
            modifier = Modifier.clickable {
                onSelect(category.categoryId, category.categoryName.orEmpty())
            }
        )
    }
}

/**
 * Draws nothing; it only keeps the pager and the view model in step. While isAnimating is true,
 * page and preview changes are not reported. For example, during an animation from page 0 to 3,
 * any in-between currentPage values are not sent to onPageChange.
 */
@Composable
fun showFilterPanel(
    pagerState: PagerState,
    isAnimating: Boolean,
    onPageChange: (Int) -> Unit,
    onPreviewPage: (Int) -> Unit,
    onAnimationCompleted: () -> Unit
) {
    // Reports the settled page each time currentPage changes.
    LaunchedEffect(pagerState.currentPage) {
        if (!isAnimating) onPageChange(pagerState.currentPage)
    }
    // Restarts on every change of the drag fraction and reports targetPage, the page the pager is
    // heading to, as a preview.
    LaunchedEffect(pagerState.currentPageOffsetFraction) {
        if (!isAnimating) onPreviewPage(pagerState.targetPage)
    }
    // Restarts whenever scrolling starts or stops. The completion callback fires only when an
    // animation is flagged and scrolling has stopped.
    LaunchedEffect(pagerState.isScrollInProgress) {
        if (isAnimating && !pagerState.isScrollInProgress) onAnimationCompleted()
    }
}

/**
 * One sidebar tab. The text colour and the left indicator bar animate between the selected and
 * unselected states. Only unselected tabs are clickable, so tapping the current tab does nothing.
 */
@Composable
fun showTabIndicator(
    label: String,
    selected: Boolean,
    visible: Boolean,
    enabled: Boolean,
    checked: Boolean,
    onClick: () -> Unit
) {
    // Text colour fades over 300 ms when selection changes.
    val textColor by animateColorAsState(
        targetValue = if (selected) MaterialTheme.colorScheme.onSurfaceVariant else XGray3,
        animationSpec = tween(durationMillis = 300)
    )
    // The indicator grows to 2dp or shrinks to 0dp with a spring (damping 0.75, stiffness 1500),
    // so it can overshoot slightly before settling.
    val indicatorWidth by animateDpAsState(
        targetValue = if (selected) 2.dp else 0.dp,
        animationSpec = spring(dampingRatio = 0.75f, stiffness = 1500f),
        label = "indicatorWidthAnimation"
    )
    val fontWeight = if (selected) FontWeight.SemiBold else FontWeight.Medium
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .background(
                if (selected) MaterialTheme.colorScheme.surface else MaterialTheme.colorScheme.background
            )
            .then(if (!selected) Modifier.clickable(onClick = onClick) else Modifier),
        contentAlignment = Alignment.Center
    ) {
        // The 20dp-tall bar is composed only while its animated width is above zero, so it
        // disappears once the shrink finishes.
        if (indicatorWidth > 0.dp) {
            Spacer(
                modifier = Modifier
                    .width(indicatorWidth)
                    .height(20.dp)
                    .background(XBlack)
                    .align(Alignment.CenterStart)
            )
        }
        Box(
            modifier = Modifier.padding(horizontal = SpaceHorizontal, vertical = SpaceVertical)
        ) {
            Text(
                text = label,
                modifier = Modifier.fillMaxWidth(),
                color = textColor,
                fontSize = 12.sp,
                textAlign = TextAlign.Center,
                lineHeight = 13.sp,
                style = MaterialTheme.typography.bodyMedium.copy(fontWeight = fontWeight)
            )
        }
    }
}

/**
 * Vertical list of category tabs. A tab is selected when its position equals selectedIndex, and a
 * click reports that position.
 */
@Composable
fun showCategorySidebar(
    categories: ArrayList<Category>,
    selectedIndex: Int,
    onSelect: (Int) -> Unit,
    modifier: Modifier
) {
    Box(
        modifier = modifier.background(MaterialTheme.colorScheme.background)
    ) {
        verticalList {
            itemsIndexed(categories) { i, category ->
                showTabIndicator(
                    label = category.categoryName.orEmpty(),
                    selected = i == selectedIndex,
                    visible = false,
                    enabled = false,
                    checked = false,
                    onClick = { onSelect(i) }
                )
            }
        }
    }
}

/**
 * Main tab host. It collects MainTabViewModel state and wires its methods into showTabContent;
 * dismissing the login dialog calls hideDelDialog.
 */
@Composable
fun mainTabsScreen(
    viewModel: MainTabViewModel = hiltViewModel(),
    navController: NavController
) {
    val destination by viewModel.destination.collectAsState()
    val pageIndex by viewModel.pageIndex.collectAsState()
    val isAnimating by viewModel.isAnimating.collectAsState()
    val unreadCount by viewModel.unreadCount.collectAsState()
    val isLoginDialogVisible by viewModel.isLoginDialogVisible.collectAsState()
    showTabContent(
        destination = destination,
        pageIndex = pageIndex,
        isAnimating = isAnimating,
        onPageChange = viewModel::updatePageIndex,
        onDestinationChange = viewModel::updateDestination,
        onPreviewPage = viewModel::previewPageChange,
        onAnimationCompleted = viewModel::notifyAnimationCompleted,
        navController = navController,
        unreadCount = unreadCount,
        isLoginDialogVisible = isLoginDialogVisible,
        onDismissLogin = viewModel::hideDelDialog,
        toLogin = viewModel::toLoginPage
    )
}

/**
 * Main pager. The view model's pageIndex drives the pager through animateScrollToPage, and
 * showFilterPanel sends user swipes back. The bottom bar reports destination changes, and the
 * selected tab falls back to MainTab.HOME.tabName when destination is null.
 */
@Composable
fun showTabContent(
    destination: String?,
    pageIndex: Int,
    isAnimating: Boolean,
    onPageChange: (Int) -> Unit,
    onDestinationChange: (Int) -> Unit,
    onPreviewPage: (Int) -> Unit,
    onAnimationCompleted: () -> Unit,
    navController: NavController,
    unreadCount: Int,
    isLoginDialogVisible: Boolean,
    onDismissLogin: () -> Unit,
    toLogin: () -> Unit
) {
    val scope = rememberCoroutineScope()
    // initialPage is read only when the state is first created; later pageIndex values arrive
    // through the effect below.
    val pagerState = rememberPagerState(
        initialPage = pageIndex,
        pageCount = { 5 }
    )
    LaunchedEffect(pageIndex) {
        // The animation is launched in the remembered scope rather than in the effect's own
        // coroutine.
        scope.launch { pagerState.animateScrollToPage(pageIndex) }
    }
    showFilterPanel(pagerState, isAnimating, onPageChange, onPreviewPage, onAnimationCompleted)

    // Status bar insets are excluded from the content insets, so the pager extends up under the
    // status bar.
    Scaffold(
        bottomBar = {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
            ) {
                BottomNavigationBar(ProductCatalog.tabs, onDestinationChange, destination ?: MainTab.HOME.tabName, unreadCount)
            }
        },
        contentWindowInsets = ScaffoldDefaults.contentWindowInsets.exclude(WindowInsets.statusBars)
    ) { paddingValues ->
        HorizontalPager(
            state = pagerState,
            modifier = Modifier
                .padding(paddingValues)
                .fillMaxSize()
        ) { page ->
            // The five tabs of ProductCatalog.tabs in pager order.
            when (page) {
                // Pages 0 and 4 cast navController to NavHostController, so any other
                // NavController type throws here. The category page always starts at index 0.
                0 -> HomeRoute(navController = navController as NavHostController, tabIndex = pageIndex, pageIndex = pageIndex)
                1 -> categoryScreen(navController = navController, categoryIndex = 0)
                2 -> sessionScreen(navController = navController, pageIndex = pageIndex)
                3 -> cartScreen(navController = navController)
                4 -> ProfileRoute(navController = navController as NavHostController, tabIndex = pageIndex)
            }
        }
    }
    // Composed after the Scaffold, so it appears above every tab.
    if (isLoginDialogVisible) {
        showLoginDialog(onDismiss = onDismissLogin, toLogin = toLogin)
    }
}

/**
 * One session row. For msgType 6 or 8 the text is built from the inquiry or product; otherwise
 * notifyContent is used. For example, type 6 with a null inquiry formats with "" and 0, and a null
 * content shows as "".
 */
@Composable
fun showSessionItem(
    session: ImSession,
    toMessageDetail: (session: ImSession) -> Unit
) {
    val msgType = session.msgType
    var content = session.notifyContent
    when (msgType) {
        6 -> {
            val inquiry: Inquiry? = session.inquiry
            content = stringResource(
                id = R.string.session_msg_inquiry,
                inquiry?.inquiryOrderNo ?: "",
                inquiry?.totalQuantity ?: 0
            )
        }
        8 -> {
            val product: Product? = session.product
            content = stringResource(id = R.string.session_msg_good, product?.productTitle ?: "")
        }
        9 -> {}
        else -> {}
    }
    // Clicking passes the whole session, not just an id.
    appRow(
        modifier = Modifier
            .clickable { toMessageDetail(session) }
            .background(MaterialTheme.colorScheme.surface)
            .padding(horizontal = SpaceItem)
    ) {
        Text(text = content.orEmpty())
    }
}

/**
 * Lazy list of session rows stacked from the top.
 */
@Composable
fun showSessionList(
    listData: List<ImSession>,
    toMessageDetail: (session: ImSession) -> Unit
) {
    appLazyColumn(verticalArrangement = Arrangement.Top) {
        items(listData) { session ->
            showSessionItem(session, toMessageDetail)
        }
    }
}

/**
 * Message tab. It loads sessions for pageIndex on first composition and on each back stack change,
 * and separately starts observeSessions once through loadSessions.
 */
@Composable
fun sessionScreen(
    viewModel: ImSessionViewModel = hiltViewModel(),
    navController: NavController,
    pageIndex: Int
) {
    val sessions by viewModel.sessions.collectAsState()
    val backStackEntry by navController.currentBackStackEntryAsState()
    sessionList(
        list = sessions,
        onClick = viewModel::toMessageDetailPage
    )
    LaunchedEffect(backStackEntry) {
        viewModel.loadSessions(pageIndex)
    }
    // The top-level loadSessions function below, not the view model's loadSessions; it only calls
    // observeSessions.
    loadSessions(viewModel)
}

/**
 * Session page. A null list is treated as empty, both for the list and for the top divider's
 * visible flag.
 */
@Composable
fun sessionList(
    list: List<ImSession>?,
    onClick: (session: ImSession) -> Unit = {}
) {
    // Keyed on list, so a new list instance rebuilds the derived state. Null or empty gives true.
    val isEmpty = remember(list) { derivedStateOf { list.isNullOrEmpty() } }
    pageScaffold(
        topBar = {
            showDivider(visible = isEmpty.value)
        },
        content = { Box(Modifier.padding(it)) {
            showSessionList(
                listData = list.orEmpty(),
                toMessageDetail = onClick
            )
        } }
    )
}

/**
 * Header pattern like showInquiryBar, but with a background capped at 100dp tall and a title from
 * titleRes, which must be a valid string resource id.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun showGoodsInfoHeader(
    titleRes: Int
) {
    Box(
        modifier = Modifier.background(MaterialTheme.colorScheme.surface)
    ) {
        Image(
            painterResource(R.drawable.goods_info_bg), null,
            Modifier
                .fillMaxWidth()
                .heightIn(max = 100.dp),
            contentScale = ContentScale.Crop
        )
        TopAppBar(
            title = {},
            navigationIcon = {
                Text(text = stringResource(id = titleRes))
            },
            colors = TopAppBarColors(
                Color.Transparent,
                Color.Transparent,
                Color.White,
                Color.Transparent,
                Color.White
            )
        )
    }
}

/**
 * Login prompt with a login button and a dismiss button. Dismissal comes from the second button or
 * from the dialog's own dismiss request (back or outside tap).
 */
@Composable
fun showLoginDialog(
    onDismiss: () -> Unit,
    toLogin: () -> Unit
) {
    // Used as dp for both sides. For example, a 360dp-wide screen gives a height of 379 × 360 /
    // 299 ≈ 456.3dp.
    val screenWidth = LocalConfiguration.current.screenWidthDp.toFloat()
    // Turning off the platform default width lets the dialog use the full screen width set below.
    Dialog(
        onDismissRequest = onDismiss,
        properties = DialogProperties(usePlatformDefaultWidth = false)
    ) {
        // Dialog keeps a 299:379 aspect ratio relative to the screen width
        Column(
            modifier = Modifier.size(width = screenWidth.dp, height = (379 * screenWidth / 299).dp)
        ) {
            TextButton(onClick = toLogin) {}
            TextButton(onClick = onDismiss) {}
        }
    }
}

/**
 * Right-hand list of child categories. listState is owned by showCategoryItem, which resets it to
 * the top when the category changes.
 */
@Composable
fun showTagList(
    modifier: Modifier,
    list: List<Category>,
    listState: LazyListState,
    onSelect: (Long, String) -> Unit
) {
    // Background and horizontal padding come after the caller's modifier; items are 24dp apart
    // with 16dp of padding above and below.
    verticalList(
        modifier = modifier
            .background(MaterialTheme.colorScheme.surface)
            .padding(horizontal = 8.dp),
        state = listState,
        contentPadding = PaddingValues(vertical = 16.dp),
        verticalArrangement = Arrangement.spacedBy(24.dp)
    ) {
        items(list) { category ->
            showCategoryCard(category = category, onSelect = onSelect)
        }
    }
}

/**
 * Clickable column with description above text. Padding is applied before the clip and the clip
 * before clickable, so the 8dp margin stays outside the rounded 6dp tap area.
 */
@Composable
fun showTextButton(
    modifier: Modifier,
    text: String,
    description: String,
    onClick: () -> Unit
) {
    appColumn(
        modifier = modifier
            .padding(8.dp)
            .clip(RoundedCornerShape(6.dp))
            .clickable(onClick = onClick),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(text = description)
        Text(text = text)
    }
}

@Composable
fun loadSessions(
    viewModel: ImSessionViewModel
) {
    // Keyed on Unit, so observeSessions starts once per entry into composition, and its coroutine
    // is cancelled when this leaves composition.
    LaunchedEffect(Unit) {
        viewModel.observeSessions()
    }
}
