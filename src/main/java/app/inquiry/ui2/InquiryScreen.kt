/*
 * The inquiry screens: the status-tabbed list, one inquiry's detail, the inquiry form, and the
 * pages that add existing or custom products to it. Each screen collects its view model's
 * StateFlows as Compose state. It starts its one-shot load and its back-stack result listener
 * through InquiryRefreshLambda, inside LaunchedEffects keyed on the view model or on the current
 * back-stack entry. User actions go back to the view model, often through ref, which binds a
 * method name and a case number into a ViewModelActionRef. The list screen hands a per-page state
 * reader to inquiryTabsContent, which keeps the tab row, the pager and the view model's selected
 * tab in step.
 */
@file:JvmName("InquiryScreenKt")

package app.inquiry.ui2

import android.net.Uri
import android.widget.Toast
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Card
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.ScrollableTabRow
import androidx.compose.material3.Tab
import androidx.compose.runtime.Composable
import inquiry.InquiryTabState
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.lifecycle.viewModelScope
import app.inquiry.UpdateQuantityContinuation
import app.inquiry.ui.ViewModelActionRef
import app.ui2.DispatchLambda
import ui.category.DeletableImageItem
import app.compose.wrapper.OeCodeRow
import app.screen.ProductRows
import app.input.filter.InputFilter
import app.compose.wrapper.OrderActionBar
import app.compose.wrapper.inquiryActions
import app.compose.wrapper.PartDetailRow
import app.compose.wrapper.PiecesInfoRow
import androidx.compose.runtime.currentComposer
import kotlinx.coroutines.launch
import ralvelio.RalveLioBottomSheet
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel as koinViewModel
import androidx.navigation.NavHostController
import app.anim.ApiBridge
import app.banner.networkImage
import app.inquiry.InquiryDetailViewModel
import app.inquiry.InquiryEditViewModel
import app.inquiry.InquiryListViewModel
import app.inquiry.InquiryStatus
import app.inquiry.InquiryViewModel
import app.inquiry.InquiryViewModel2
import app.list.LoadMoreRefreshLayout
import app.list.UiStateLayout
import app.result3.InquiryUiState
import app.task.AppUtils
import app.ui.scaffold.AppScaffold
import app.ui.util.LayoutHelper
import com.fenvedor.autopartsmall.R
import com.fenvedor.autopartsmall.core.model.v1.entity.Inquiry
import com.fenvedor.autopartsmall.core.model.v1.entity.InquiryProduct
import price.PriceText
import rg.HeaderSpec
import text.AppText

/** Inquiry list (inquiry/list): status tabs, keyword search, one paged list per tab, cancel dialog. */
@Composable
fun InquiryListScreen(viewModel: InquiryListViewModel = koinViewModel(), navController: NavHostController? = null) {
    val context = LocalContext.current
    val selectedTab by viewModel.selectedTab.collectAsState()
    val isTabSwitching by viewModel.isTabSwitching.collectAsState()
    val showCancelDialog by viewModel._showCancelDialog.collectAsState()
    // InquiryRefreshLambda kind 4 gets the context. The effect starts again only when a different
    // view model instance arrives.
    LaunchedEffect(viewModel) { InquiryRefreshLambda(viewModel, context, 4)(this) }
    // The server's refusals (a cancel) show as toasts, as on the order screens.
    LaunchedEffect(Unit) { viewModel.toastMessage.collect { Toast.makeText(context, it, Toast.LENGTH_SHORT).show() } }
    // The detail page asks for a reload with the "refresh" result, for as long as the entry lives.
    val entry = navController?.currentBackStackEntry
    // The listener restarts whenever the current back-stack entry changes. A null navController
    // gives a null entry.
    LaunchedEffect(entry) { InquiryRefreshLambda(viewModel, entry, 5)(this) }
    // A tab's state, read in the pager page that draws it (InquiryPagerContent's page kind calls it).
    val tabState: @Composable (Int) -> InquiryTabState = { page ->
        val uiState by viewModel.uiStates[page].collectAsState()
        val items by viewModel.itemLists[page].collectAsState()
        val refreshing by viewModel.refreshingStates[page].collectAsState()
        val loadState by viewModel.loadStates[page].collectAsState()
        InquiryTabState(
            uiState, items, refreshing, loadState, QuantityAction(viewModel, page, 0), QuantityAction(viewModel, page, 1),
            QuantityAction(viewModel, page, 2), { index, size -> index >= size - 3 }, items.size.toLong()
        )
    }
    // The tabState reader above indexes the view model's per-tab flows by page, so each list needs
    // an entry for every InquiryStatus, which is the pager's page count. Its load-more test, index
    // >= size - 3, fires from index 17 when there are 20 items.
    AppScaffold(titleRes = R.string.my_inquiry, onBack = viewModel::navigateBack) { padding ->
        Column(Modifier.padding(padding).fillMaxSize()) {
            // The query shown is read straight from searchKeyword, and each edit goes to onSearch
            // through case 20.
            app.action.SearchOrdersBar(query = viewModel.searchKeyword.value, onQueryChange = { keyword -> ref(viewModel, "onSearch", 20)(keyword) })
            // The tabs and their pager: a tab tap (18), a swiped page (19), the end of the scroll to a tapped tab.
            @Suppress("UNCHECKED_CAST", "CAST_NEVER_SUCCEEDS")
            InquiryPanelContent(
                selectedTab, isTabSwitching, ref(viewModel, "updateSelectedTab", 18), ref(viewModel, "updateTabByPage", 19),
                { viewModel.isTabSwitching.value = false }, tabState as Function3<Any?, Any?, Any?, Any?>,
                ref(viewModel, "showCancelDialog", 16), { inquiry -> viewModel.chatOn(inquiry as Inquiry) },
                ref(viewModel, "toOrderDetailPage", 22), ref(viewModel, "toInquiryDetailPage", 17)
            ).invoke(PaddingValues(0.dp), currentComposer, 0)
        }
    }
    // The dialog shows while the flag is true. Dismiss only clears the flag; confirm calls
    // cancelInquiry and does not clear the flag here.
    ConfirmIf(showCancelDialog, R.string.cancel_inquiry_confirm, viewModel::cancelInquiry) { viewModel._showCancelDialog.value = false }
}

/**
 * The inquiry list's status tabs over their pager (InquiryPanelContent's content). A tab tap hands its index
 * to [onTabClick]; the pager then scrolls there and [onScrollEnd] runs. A page the user swipes to goes to
 * [onPageChange]. Each page draws the state [tabState] gives for it (InquiryPagerContent's page kind), its
 * cards with the four card callbacks.
 */
@Composable
fun inquiryTabsContent(
    modifier: Modifier?,
    selectedTab: Int,
    isTabSwitching: Boolean,
    onTabClick: Function1<Any?, Any?>,
    onPageChange: Function1<Any?, Any?>,
    onScrollEnd: Function0<Any?>,
    tabState: Function3<Any?, Any?, Any?, Any?>,
    onCancel: Function1<Any?, Any?>,
    onChat: Function1<Any?, Any?>,
    onOrder: Function1<Any?, Any?>,
    onOpen: Function1<Any?, Any?>,
) {
    // The pager starts on the selected tab and has one page per InquiryStatus. rememberPagerState
    // keeps its page across recompositions, so later tab changes arrive through the effect below.
    val pagerState = rememberPagerState(selectedTab) { InquiryStatus.entries.size }
    // rememberUpdatedState lets the long-running settledPage collector compare against the latest
    // selected tab without being restarted.
    val currentTab by rememberUpdatedState(selectedTab)
    // animateScrollToPage suspends until the scroll ends, so onScrollEnd runs afterwards. A new
    // tab that arrives mid-scroll cancels this run, and onScrollEnd is not called for the old one.
    LaunchedEffect(selectedTab) {
        if (pagerState.currentPage != selectedTab) pagerState.animateScrollToPage(selectedTab)
        // isTabSwitching is the value captured when this effect started. The effect is keyed only
        // on selectedTab, so a change to the flag alone does not rerun it.
        if (isTabSwitching) onScrollEnd()
    }
    LaunchedEffect(pagerState) {
        // Swiping from tab 0 to tab 2 reports 2. After a tapped tab's scroll, the settled page
        // already equals currentTab, so nothing is reported. The same holds for the initial page.
        snapshotFlow { pagerState.settledPage }.collect { page -> if (page != currentTab) onPageChange(page) }
    }
    Column(modifier ?: Modifier) {
        // An edge padding of 0 lets the first tab start flush with the row's edge.
        ScrollableTabRow(selectedTabIndex = selectedTab, edgePadding = 0.dp) {
            InquiryStatus.entries.forEachIndexed { index, status ->
                Tab(selected = index == selectedTab, onClick = { onTabClick(index) }, text = { AppText(stringResource(status.titleRes)) })
            }
        }
        // Each page is built by InquiryPagerContent's page kind 0, which calls the tabState reader
        // for that page.
        HorizontalPager(pagerState, Modifier.fillMaxSize()) { page ->
            InquiryPagerContent(tabState, onCancel, onChat, onOrder, onOpen, 0).invoke(this, page, currentComposer, 0)
        }
    }
}

/** The view model's method as the first commit's bound reference hands it on (its [case] is the method's body). */
private fun ref(viewModel: Any, name: String, case: Int) = ViewModelActionRef(1, viewModel, viewModel.javaClass, name, "", 0, case)

@Composable
private fun ConfirmIf(visible: Boolean, messageRes: Int, onConfirm: () -> Unit, onDismiss: () -> Unit) {
    // Nothing is composed while visible is false.
    if (visible) AppUtils.ConfirmDialog(message = stringResource(messageRes), onConfirm = onConfirm, onDismiss = onDismiss)
}

/** One inquiry card: number, status, time, its first product and the actions its status allows. */
@Composable
fun InquiryItem(
    modifier: Modifier?,
    inquiry: Inquiry,
    onCancel: (Inquiry) -> Any?,
    onChat: (Inquiry) -> Any?,
    onOrder: (Long) -> Any?,
    onOpen: (Long) -> Any?,
) {
    // The card's actions hand on the inquiry (kind 0), its order id (1) or its own id (2).
    Card((modifier ?: Modifier).fillMaxWidth().clickable(onClick = InquiryActionLambda(onOpen, inquiry, 2)::invoke)) {
        AppUtils.PaddedColumn(padding = 12.dp) {
            AppUtils.SpacedRow {
                AppText(stringResource(R.string.inquiry_num, inquiry.inquiryOrderNo), style = HeaderSpec.BODY_SMALL)
                // The status label shows only when some InquiryStatus code equals orderStatus; an
                // unknown code shows no label.
                InquiryStatus.entries.firstOrNull { it.code == inquiry.orderStatus }?.let {
                    AppText(stringResource(it.titleRes), style = HeaderSpec.BODY_SMALL)
                }
            }
            // The time line is left out when createTime is null.
            inquiry.createTime?.let { AppText(stringResource(R.string.initiation_time, it), style = HeaderSpec.BODY_SMALL) }
            AppUtils.SpacedRow {
                // The card passes only the title and total quantity; the other arguments are fixed
                // values.
                PiecesInfoRow(inquiry.productTitle, false, 0.0, "", inquiry.totalQuantity).invoke(this, currentComposer, 0)
            }
            AppUtils.EndRow {
                inquiryActions(
                    inquiry, InquiryActionLambda(onChat, inquiry, 0)::invoke, InquiryActionLambda(onOrder, inquiry, 1)::invoke,
                    InquiryActionLambda(onCancel, inquiry, 0)::invoke
                )
            }
        }
    }
}

/** Inquiry detail (inquiry/detail/{inquiry_id}): address, existing products, custom products, actions. */
@Composable
fun InquiryDetailScreen(viewModel: InquiryDetailViewModel = koinViewModel(), navController: NavHostController? = null) {
    val context = LocalContext.current
    val inquiry by viewModel.currentData.collectAsState()
    val showCancelDialog by viewModel.showCancelDialog.collectAsState()
    LaunchedEffect(viewModel) { InquiryRefreshLambda(viewModel, context, 2)(this) }
    // A "refresh" result (from the pages opened here) reloads the inquiry.
    val entry = navController?.currentBackStackEntry
    LaunchedEffect(entry) { InquiryRefreshLambda(viewModel, entry, 3)(this) }
    // When edited is true, back sends the "refresh" result, which the list's kind 5 listener is
    // keyed to receive. Otherwise a plain back leaves the list as it was.
    AppScaffold(
        titleRes = R.string.inquiry_detail,
        onBack = {
            // A cancelled inquiry asks the list to reload.
            if (viewModel.edited) viewModel.navigateBackWithResult(mapOf("refresh" to true)) else viewModel.navigateBack()
        },
        bottomBar = {
            inquiry?.let { current ->
                // The detail has no voucher upload of its own: the bar shows the status buttons.
                OrderActionBar(
                    false, false, {}, InquiryStatus.entries.firstOrNull { it.code == current.orderStatus },
                    onConnect = { viewModel.chatOn(current) },
                    onCancel = { ref(viewModel, "showCancelDialog", 14)(current) },
                    onViewOrder = { ref(viewModel, "toOrderDetailPage", 15)(current.orderId) }
                ).invoke(currentComposer, 0)
            }
        }
    ) { padding ->
        val current = inquiry
        // The layout shows Loading until currentData holds an inquiry, and no error or empty state
        // is built here. A load that leaves currentData null therefore stays on Loading.
        UiStateLayout(if (current == null) InquiryUiState.Loading else InquiryUiState.Success(current), viewModel::reload, Modifier.padding(padding)) {
            // The content lambda cannot see the null test above, so current is checked again
            // before drawing.
            if (current != null) InquiryDetailContent(current)
        }
    }
    ConfirmIf(showCancelDialog, R.string.cancel_inquiry_confirm, viewModel::cancelInquiry) { viewModel._showCancelDialog.value = false }
}

@Composable
private fun InquiryDetailContent(inquiry: Inquiry) {
    // The whole detail scrolls as one column, so long product lists push the remark down rather
    // than getting their own scroll.
    Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(12.dp)) {
        AppText(stringResource(R.string.inquiry_num, inquiry.inquiryOrderNo))
        // The address card is left out when the inquiry has no address.
        inquiry.address?.let { AddressCard(it.contact, it.phone, it.address) }
        ProductSection(R.string.existing_items, inquiry.exiProdList)
        ProductSection(R.string.add_products_yourself, inquiry.cusProdList)
        // The remark line appears only when the remark is not empty.
        if (inquiry.remark.isNotEmpty()) AppText(inquiry.remark)
    }
}

@Composable
private fun AddressCard(contact: String, phone: String, address: String) {
    AppUtils.PaddedColumn(padding = 8.dp) {
        AppText(stringResource(R.string.shipping_address), style = HeaderSpec.TITLE_MEDIUM)
        AppText("$contact $phone")
        AppText(address, style = HeaderSpec.BODY_SMALL)
    }
}

@Composable
private fun ProductSection(titleRes: Int, products: List<InquiryProduct>) {
    // An empty list draws nothing, not even its title.
    if (products.isEmpty()) return
    AppText(stringResource(titleRes), Modifier.padding(vertical = 8.dp), style = HeaderSpec.TITLE_MEDIUM)
    products.forEach { InquiryProductRow(it) }
}

@Composable
internal fun InquiryProductRow(product: InquiryProduct) {
    // Image, name, pieces and price (when quoted), the package line; then the OE code, if any.
    AppUtils.StartRow(padding = 4.dp) {
        // Only the first image of the comma-separated list is used. A null quantity shows as 0,
        // and price > 0 is what marks the row as quoted.
        PartDetailRow(
            product.image.substringBefore(','), product.productName, product.packageName, product.quantity ?: 0,
            product.price > 0, product.price, product.symbol, product.packagePrice
        ).invoke(this, currentComposer, 0)
    }
    // The OE code row appears only for a non-empty code.
    if (product.oeCode.isNotEmpty()) AppUtils.SpacedRow { OeCodeRow(product.oeCode, false, 0).invoke(this, currentComposer, 0) }
}

/** Inquiry form (inquiry/add): address, existing and custom products, remark, submit. */
@Composable
fun InquiryEditScreen(viewModel: InquiryEditViewModel = koinViewModel(), navController: NavHostController? = null) {
    val context = LocalContext.current
    val inquiry by viewModel.inquiry.collectAsState()
    // InquiryRefreshLambda kind 0 gets the context, once per view model instance.
    LaunchedEffect(viewModel) { InquiryRefreshLambda(viewModel, context, 0)(this) }
    // The server's refusals (a submit) show as toasts, as on the order screens.
    LaunchedEffect(Unit) { viewModel.toastMessage.collect { Toast.makeText(context, it, Toast.LENGTH_SHORT).show() } }
    // The address picker's result (InquiryCallback2 2) and the product pages' drafts on return.
    val entry = navController?.currentBackStackEntry
    LaunchedEffect(entry) { InquiryRefreshLambda(viewModel, entry, 1)(this) }
    // Submit goes straight to submitInquiry; nothing on this side checks the address or the
    // products first.
    AppScaffold(titleRes = R.string.inquiry_form, onBack = viewModel::navigateBack, bottomBar = {
        LayoutHelper.appButton(stringResource(R.string.submit_inquiry), viewModel::submitInquiry, Modifier.padding(12.dp), fillMaxWidth = true)
    }) { padding ->
        Column(Modifier.padding(padding).fillMaxSize().verticalScroll(rememberScrollState()).padding(12.dp)) {
            val address = inquiry.address
            // Tapping the address area opens the address list in select mode, whether or not an
            // address is already set.
            Column(Modifier.clickable { viewModel.navigateTo("user/address-list?is_select_mode=true") }) {
                if (address == null) AppText(stringResource(R.string.please_add_the_delivery_address))
                else AddressCard(address.contact, address.phone, address.address)
            }
            ProductSection(R.string.existing_items, inquiry.exiProdList)
            // Opens the existing-product page through case 12, passing true.
            LayoutHelper.appButton(stringResource(R.string.existing_items), { ref(viewModel, "toAddExistingProductPage", 12)(true) })
            ProductSection(R.string.add_products_yourself, inquiry.cusProdList)
            // Add yourself, and revise once there are custom products: both open the custom-product page.
            AppUtils.StartRow { ProductRows({ viewModel.navigateTo("inquiry/addCusProd") }, inquiry.cusProdList).invoke(this) }
            // The field shows inquiry.remark, so a typed character appears only after case 13
            // updates the view model's inquiry.
            OutlinedTextField(
                inquiry.remark,
                { remark -> ref(viewModel, "onRemarkChange", 13)(remark) },
                Modifier.fillMaxWidth(),
                label = { AppText(stringResource(R.string.remark)) },
                placeholder = { AppText(stringResource(R.string.please_enter_remarks)) }
            )
        }
    }
}

/** Add existing products (inquiry/addExiProd): paged search by keyword, tap to add, confirm back. */
@Composable
fun AddExistingProductScreen(viewModel: InquiryViewModel2 = koinViewModel()) {
    val context = LocalContext.current
    val results by viewModel.listFlow.collectAsState()
    val selected by viewModel.inquiryProducts.collectAsState()
    val refreshing by viewModel.refreshFlow.collectAsState()
    val loadState by viewModel.hasMoreFlow.collectAsState()
    var cartVisible by remember { mutableStateOf(false) }
    // The view model's context state gets this screen's context, once per view model instance.
    LaunchedEffect(viewModel) { viewModel.context.value = context }
    // The inquiry cart sheet is composed ahead of the scaffold and is shown only while cartVisible
    // is true.
    RalveLioBottomSheet(
        visible = cartVisible,
        cartList = selected,
        onDismiss = { cartVisible = false },
        onUpdateCartItemCount = { item, typing, quantity ->
            viewModel.viewModelScope.launch {
                // typing == 1 becomes the continuation's Boolean, and the quantity is passed as
                // text along with the item's id. The call runs in viewModelScope, so it outlives
                // this composition.
                UpdateQuantityContinuation(viewModel, typing == 1, quantity.toString(), item.inquiryOrderItemId)(this)
            }
        },
        onClearAll = viewModel::clearProducts,
        onCartDel = { viewModel.removeProduct(it.inquiryOrderItemId) },
        onConfirmClick = viewModel::normalizeQuantities,
    )
    // The confirm button does the same thing as the sheet's confirm: both call
    // normalizeQuantities.
    AppScaffold(titleRes = R.string.existing_items, onBack = viewModel::navigateBack, bottomBar = {
        LayoutHelper.appButton(stringResource(R.string.confirm), viewModel::normalizeQuantities, Modifier.padding(12.dp), fillMaxWidth = true)
    }) { padding ->
        Column(Modifier.padding(padding).fillMaxSize()) {
            app.action.SearchBar(query = viewModel.searchKeyword.value, onQueryChange = { keyword ->
                ref(viewModel, "onSearch", 8)(keyword)
            })
            // The selected products open in the inquiry cart sheet.
            AppUtils.EndRow(Modifier.clickable { cartVisible = true }, padding = 8.dp) {
                ApiBridge.IconGlyph(R.string.icon_gouwuche)
                // The count is the size of the selected list, which updates as products are added
                // or removed.
                AppText(stringResource(R.string.inquiry_cart_count, selected.size), Modifier.padding(start = 4.dp))
            }
            // LazyColumn keys must be unique, so results cannot hold the same productId twice. A
            // tap on a row adds that product through case 10.
            LoadMoreRefreshLayout(
                layoutType = 0,
                isRefreshing = refreshing,
                loadMoreState = loadState,
                onRefresh = viewModel::refresh,
                onLoadMore = viewModel::loadNextPage,
                shouldTriggerLoadMore = viewModel::shouldLoadMore,
                listContent = {
                    items(results, key = { it.productId }) { product ->
                        AppUtils.StartRow(Modifier.clickable { ref(viewModel, "addProduct", 10)(product.productId) }, padding = 4.dp) {
                            // Only the first picture of the comma-separated list is shown, at 48
                            // dp.
                            networkImage(product.productPicList.substringBefore(','), size = 48.dp)
                            AppText(product.productTitle, Modifier.padding(start = 8.dp), maxLines = 2)
                        }
                    }
                }
            )
        }
    }
}

/** Add custom products (inquiry/addCusProd): rows of name, quantity, OE code, images; delete with confirm. */
@Composable
fun AddCustomProductScreen(viewModel: InquiryViewModel = koinViewModel()) = InquiryContent(viewModel)

/** The custom-product screen's content; ResetFlagCallback mode 1 is its restart lambda. */
@Composable
fun InquiryContent(viewModel: InquiryViewModel) {
    val products by viewModel.productsState.collectAsState()
    val showConfirmDialog by viewModel.showConfirmDialog.collectAsState()
    // Confirm calls filterValidProducts, which decides which rows are kept.
    AppScaffold(titleRes = R.string.add_products_yourself, onBack = viewModel::navigateBack, bottomBar = {
        LayoutHelper.appButton(stringResource(R.string.confirm), viewModel::filterValidProducts, Modifier.padding(12.dp), fillMaxWidth = true)
    }) { padding ->
        LazyColumn(Modifier.padding(padding).fillMaxSize().padding(12.dp)) {
            // Rows are keyed by inquiryOrderItemId, which therefore has to be unique across
            // products.
            items(products, key = { it.inquiryOrderItemId }) { product -> CustomProductRow(viewModel, product) }
            item {
                // A new row is made by its first field (updateProductField with an unknown id).
                LayoutHelper.appButton(stringResource(R.string.add_row), { viewModel.updateProductField(-1L, "", "productName") })
            }
        }
    }
    // Confirm calls deleteSelectedProduct, and dismiss only clears the flag.
    ConfirmIf(showConfirmDialog, R.string.delete_row_confirm, viewModel::deleteSelectedProduct) { viewModel.showConfirmDialog.value = false }
}

@Composable
private fun CustomProductRow(viewModel: InquiryViewModel, product: InquiryProduct) {
    val id = product.inquiryOrderItemId
    // Blank parts are dropped, so "a,,b" gives two images.
    val images = product.image.split(',').filter { it.isNotBlank() }
    // GetContent returns null when the pick is cancelled. The image count handed to
    // UriHandlerLambda is the one captured at this composition.
    val picker = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { uri: Uri? ->
        // Up to four images a row: UriHandlerLambda hands on the picked image while fewer are there.
        UriHandlerLambda(images.size, id) { itemId, picked -> viewModel.uploadImage(itemId as Long, picked as Uri) }(uri)
    }
    Card(Modifier.fillMaxWidth().padding(vertical = 4.dp)) {
        AppUtils.PaddedColumn(padding = 8.dp) {
            AppUtils.EndRow {
                // The row's delete hands its item id to the confirm (DispatchLambda's InquiryProduct branch).
                ApiBridge.IconFontButton(R.string.icon_shanchu, { DispatchLambda(ref(viewModel, "showConfirmDialog", 7), 23, product)() })
            }
            // Each field writes back through updateProductField with the row's id and the field's
            // name, so the row changes only once productsState emits again.
            OutlinedTextField(product.productName, { viewModel.updateProductField(id, it, "productName") }, Modifier.fillMaxWidth(),
                label = { AppText(stringResource(R.string.product_name)) })
            // Digits only, at most four (InputFilter kind 1).
            OutlinedTextField(product.quantity?.toString() ?: "", InputFilter(4, 1) { viewModel.updateProductField(id, it as String, "quantity") }, Modifier.fillMaxWidth(),
                label = { AppText(stringResource(R.string.quantity)) })
            OutlinedTextField(product.oeCode, { viewModel.updateProductField(id, it, "oeCode") }, Modifier.fillMaxWidth(),
                label = { AppText(stringResource(R.string.oe_code)) })
            // Deleting image i rewrites the field from the filtered list without entry i, so blank
            // parts of the original string are dropped at the same time: deleting index 0 of
            // "a,b,c" stores "b,c".
            AppUtils.StartRow {
                // Each image with its delete badge, which drops that image from the row.
                images.indices.forEach { index ->
                    DeletableImageItem(images, { i, itemId -> viewModel.updateProductField(itemId, images.filterIndexed { j, _ -> j != i }.joinToString(","), "image") }, id, index)
                }
                // With three images the add button shows; with four it disappears.
                if (images.size < 4) LayoutHelper.appButton(stringResource(R.string.add_image), { picker.launch("image/*") })
            }
        }
    }
}
