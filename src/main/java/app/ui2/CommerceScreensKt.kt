/*
 * Builds the Compose pages for shipping addresses, saved items ("collects"), browsing history
 * ("footprints"), and currency, language and region choice. Each screen function reads its view
 * model's flows as Compose state and passes the plain values and view-model method references to a
 * stateless content function. Each content function draws its body inside the shared
 * AppPageScaffold. The I18nCfg option rows share one shape: a remembered click lambda, a
 * background when selected, then padding. The address edit, address list and region screens also
 * hand the current navigation back stack entry to their view model, in a LaunchedEffect or in a
 * remembered callback.
 */
@file:JvmName("CommerceScreensKt")

package app.ui2

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.staggeredgrid.LazyVerticalStaggeredGrid
import androidx.compose.foundation.lazy.staggeredgrid.items
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.Checkbox
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import app.anim.ApiBridge
import app.footprint.FootprintUiState
import app.profile.AddressEditViewModel
import app.profile.AddressListViewModel
import app.profile.CurrencyViewModel
import app.profile.FootprintViewModel
import app.profile.LanguageViewModel
import app.profile.RegionSelectViewModel
import app.profile.UserPageViewModel
import app.state.ListUiState
import app.result3.LoadMoreState
import app.state.UiState
import app.task.AppUtils.Companion.PaddedColumn
import app.task.AppUtils.Companion.SpacedRow
import app.ui.scaffold.AppScaffold as AppPageScaffold
import app.ui.components.CollectItemContent
import app.ui.components.CollectListBody
import app.task.AppUtils
import app.ui.components.FootprintClearAction
import app.ui.components.FootprintList
import app.ui.components.ItemRow
import app.ui.components.OptionGridCells
import app.list.LoadMoreRefreshLayout
import app.ui.components.RegionSearchField
import app.list.UiStateLayout
import compose.theme.SpacingTokens
import compose.theme.ThemeDefaults
import com.fenvedor.autopartsmall.R
import com.fenvedor.autopartsmall.core.model.v1.entity.Address
import com.fenvedor.autopartsmall.core.model.v1.entity.Collect
import com.fenvedor.autopartsmall.core.model.v1.entity.I18nCfg
import androidx.hilt.navigation.compose.hiltViewModel as koinViewModel

// Top bar actions of the address list page.
val ContentLambda: @Composable (onChat: () -> Unit) -> Unit = { ApiBridge.IconFontButton(R.string.icon_kefu, it, size = 32.dp) }

/**
 * Lays out the address form as a lazy column of five items: the region row first, then four
 * labelled text fields. It holds no state. Each value comes in as a parameter and each edit leaves
 * through its callback, so a field only changes on screen once the caller passes the new value
 * back in.
 */
@Composable
@JvmName("I18nForm")
fun AddressFormBody(
    cfg: I18nCfg,
    contactName: String,
    phone: String,
    detailAddress: String,
    postCode: String,
    onContactNameChange: (String) -> Unit,
    onPhoneChange: (String) -> Unit,
    onDetailAddressChange: (String) -> Unit,
    toRegion: (I18nCfg) -> Unit,
    onPostCodeChange: (String) -> Unit
) {
    // Background comes before fillMaxSize and padding, so the surface colour spans the full width
    // while the items are inset horizontally by spaceL.
    LazyColumn(
        modifier = Modifier
            .background(MaterialTheme.colorScheme.surface, RectangleShape)
            .fillMaxSize()
            .padding(horizontal = SpacingTokens.spaceL)
    ) {
        // Tapping the region row hands this same cfg to toRegion; the row is drawn by
        // RegionListContent.
        item { RegionListContent(region = cfg, toRegion = toRegion) }
        item {
            FormTextField(
                label = stringResource(R.string.contact_name),
                value = contactName,
                onValueChange = onContactNameChange
            )
        }
        item {
            FormTextField(
                label = stringResource(R.string.phone),
                value = phone,
                onValueChange = onPhoneChange
            )
        }
        item {
            FormTextField(
                label = stringResource(R.string.detail_address),
                value = detailAddress,
                onValueChange = onDetailAddressChange
            )
        }
        // Only the post code field passes required = false, so it alone goes to TextBlock without
        // the required flag.
        item {
            FormTextField(
                label = stringResource(R.string.post_code),
                value = postCode,
                onValueChange = onPostCodeChange,
                required = false
            )
        }
    }
}

/**
 * Wires AddressEditViewModel to AddressEditContent. Every form field is read from its own flow,
 * and every edit goes to the matching update method, so the view model holds the form state.
 * isEdit and addressId are read as plain properties, not flows, so later changes to them do not
 * trigger recomposition here. The default view model comes from koinViewModel, which in this file
 * is the Hilt navigation hiltViewModel imported under that name.
 */
@Composable
fun AddressEditScreen(viewModel: AddressEditViewModel = koinViewModel(), navController: NavController) {
    // currentBackStackEntry is a plain property read on each composition. A change to it does not
    // by itself cause a recomposition, but a recomposition that sees a new entry restarts the
    // effect keyed on it below.
    val backStackEntry = navController.currentBackStackEntry
    val uiState by viewModel.uiState.collectAsState()
    val region by viewModel.region.collectAsState()
    val contactName by viewModel.contactName.collectAsState()
    val phone by viewModel.phone.collectAsState()
    val detailAddress by viewModel.detailAddress.collectAsState()
    val postCode by viewModel.postCode.collectAsState()
    val isDefault by viewModel.isDefault.collectAsState()
    val context = LocalContext.current
    // Keyed on Unit, so collectEvents starts once when the screen enters composition and is
    // cancelled when it leaves. It keeps the Context captured at that first composition.
    LaunchedEffect(Unit) {
        viewModel.collectEvents(context)
    }

    AddressEditContent(
        isEdit = viewModel.isEdit,
        addressId = viewModel.addressId,
        uiState = uiState,
        region = region,
        contactName = contactName,
        phone = phone,
        detailAddress = detailAddress,
        postCode = postCode,
        isDefault = isDefault,
        onContactNameChange = viewModel::updateContactName,
        onPhoneChange = viewModel::updatePhone,
        onDetailAddressChange = viewModel::updateDetailAddress,
        onIsDefaultChange = viewModel::updateIsDefaultAddress,
        onSave = viewModel::saveAddress,
        onBack = viewModel::navigateBack,
        onRetry = viewModel::retryRequest,
        toRegionPage = viewModel::toRegionPage,
        onPostCodeChange = viewModel::updatePostCode
    )

    // Runs on first composition and again whenever a recomposition finds a different entry; the
    // earlier run is cancelled first.
    LaunchedEffect(backStackEntry) {
        viewModel.handleBackStackEntry(backStackEntry)
    }
}

/**
 * Stateless edit page. The fixed top-bar title is shipping_address. isEdit only chooses the save
 * button text. The default-address checkbox and the save button share the bottom bar, and the form
 * is shown through UiStateLayout so that uiState and onRetry reach it.
 */
@Composable
@JvmName("AddressForm")
fun AddressEditContent(
    isEdit: Boolean,
    addressId: Long?,
    uiState: UiState,
    region: I18nCfg,
    contactName: String,
    phone: String,
    detailAddress: String,
    postCode: String,
    isDefault: Long,
    onContactNameChange: (String) -> Unit,
    onPhoneChange: (String) -> Unit,
    onDetailAddressChange: (String) -> Unit,
    onIsDefaultChange: (Long) -> Unit,
    onSave: () -> Unit,
    onBack: () -> Unit,
    onRetry: () -> Unit,
    toRegionPage: (String) -> Unit,
    onPostCodeChange: (String) -> Unit
) {
    // isEdit true gives edit_address, false gives address_add_new_2; this resource is used for the
    // save button text at the Button below.
    val titleRes = if (isEdit) R.string.edit_address else R.string.address_add_new_2
    AppPageScaffold(
        modifier = Modifier.statusBarsPadding().navigationBarsPadding(),
        titleRes = R.string.shipping_address,
        onBack = onBack,
        bottomBar = {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // isDefault is a Long flag. The box is checked only for exactly 1L, so 0L or any
                // other value, such as 2L, shows unchecked. Toggling only ever emits 1L or 0L.
                Checkbox(
                    checked = isDefault == 1L,
                    onCheckedChange = { onIsDefaultChange(if (it) 1L else 0L) }
                )
                Button(onClick = onSave) {
                    Text(text = stringResource(titleRes))
                }
            }
        },
        content = {
            UiStateLayout(uiState = uiState, onRetry = onRetry) {
                AddressFormBody(
                    cfg = region,
                    contactName = contactName,
                    phone = phone,
                    detailAddress = detailAddress,
                    postCode = postCode,
                    onContactNameChange = onContactNameChange,
                    onPhoneChange = onPhoneChange,
                    onDetailAddressChange = onDetailAddressChange,
                    toRegion = { toRegionPage(it.name.orEmpty()) },
                    onPostCodeChange = onPostCodeChange
                )
            }
        }
    )
}

/**
 * Feeds the addresses into LoadMoreRefreshLayout with layoutType 0 and emits one list item per
 * index. Each item calls AddressListItems with the whole list and the callbacks, then invokes the
 * returned composable lambda directly with the item scope, the current composer and 0. The row
 * reports a selected Address, and the adapter lambda passes on only its addressId. For example, an
 * address with addressId 42 reaches onSelect as 42.
 */
@Composable
@JvmName("PagedList")
fun AddressList(
    addresses: List<Address>,
    isRefreshing: Boolean,
    loadMoreState: LoadMoreState,
    onRefresh: () -> Unit,
    onLoadMore: () -> Unit,
    onAdd: (() -> Unit)?,
    shouldTriggerLoadMore: (Int, Int) -> Boolean,
    onEdit: (Long) -> Unit,
    onDelete: (Long) -> Unit,
    isSelectMode: Boolean,
    onSelect: (Long) -> Unit
) {
    LoadMoreRefreshLayout(
        modifier = Modifier.background(MaterialTheme.colorScheme.surface, RectangleShape),
        layoutType = 0,
        isRefreshing = isRefreshing,
        loadMoreState = loadMoreState,
        onRefresh = onRefresh,
        onLoadMore = onLoadMore,
        shouldTriggerLoadMore = shouldTriggerLoadMore,
    listContent = {
        items(addresses.size) { index ->
            AddressListItems(addresses, isSelectMode, { a: Address -> onSelect(a.addressId) }, onEdit, onDelete)
                .invoke(this, index, currentComposer, 0)
        }
    })
}

/**
 * Wires AddressListViewModel to AddressListContent. Deleting takes two steps. onDelete calls
 * onDeleteClick with the id, and the view model's showDeleteDialog flow then shows the dialog.
 * Confirming calls deleteAddress with no argument, so which address goes is settled by the view
 * model's state from onDeleteClick. isSelectMode is read once per composition as a plain property.
 */
@Composable
fun AddressListScreen(viewModel: AddressListViewModel = koinViewModel(), navController: NavController) {
    val backStackEntry = navController.currentBackStackEntry
    val uiState by viewModel.uiState.collectAsState()
    val addresses by viewModel.addresses.collectAsState()
    val isRefreshing by viewModel.isRefreshing.collectAsState()
    val loadMoreState by viewModel.loadMoreState.collectAsState()
    val showDeleteDialog by viewModel.showDeleteDialog.collectAsState()

    AddressListContent(
        uiState = uiState,
        addresses = addresses,
        isRefreshing = isRefreshing,
        loadMoreState = loadMoreState,
        onRefresh = viewModel::onRefresh,
        onLoadMore = viewModel::onLoadMore,
        shouldTriggerLoadMore = viewModel::shouldTriggerLoadMore,
        onAdd = viewModel::toAddressDetailPage,
        onEdit = viewModel::toAddressDetailEditPage,
        onBack = viewModel::navigateBack,
        onRetry = viewModel::retryRequest,
        onDelete = { id -> viewModel.onDeleteClick(id) },
        isSelectMode = viewModel.isSelectMode,
        onSelect = { id -> viewModel.selectAddressForReturn(id, backStackEntry) },
        onChat = viewModel::toChatPage,
        showDeleteDialog = showDeleteDialog,
        onConfirmDelete = viewModel::deleteAddress,
        onDismissDialog = viewModel::hideDialog
    )

    // Keyed on the entry, so it reruns and cancels the previous run whenever a recomposition sees
    // a different entry.
    LaunchedEffect(backStackEntry) {
        viewModel.handleBackStackEntry(backStackEntry)
    }
}

/**
 * Every parameter except uiState and addresses has a default: the callbacks do nothing and
 * shouldTriggerLoadMore always answers false. So a call with just those two draws a list that
 * never loads more. The delete dialog is composed after the scaffold, not inside it, and exists
 * only while showDeleteDialog is true.
 */
@Composable
fun AddressListContent(
    uiState: ListUiState,
    addresses: List<Address>,
    isRefreshing: Boolean = false,
    loadMoreState: LoadMoreState = LoadMoreState.Idle,
    onRefresh: () -> Unit = {},
    onLoadMore: () -> Unit = {},
    shouldTriggerLoadMore: (Int, Int) -> Boolean = { _, _ -> false },
    onAdd: () -> Unit = {},
    onEdit: (Long) -> Unit = {},
    onBack: () -> Unit = {},
    onRetry: () -> Unit = {},
    onDelete: (Long) -> Unit = {},
    isSelectMode: Boolean = false,
    onSelect: (Long) -> Unit = {},
    onChat: () -> Unit = {},
    showDeleteDialog: Boolean = false,
    onConfirmDelete: () -> Unit = {},
    onDismissDialog: () -> Unit = {}
) {
    AppPageScaffold(
        modifier = Modifier.statusBarsPadding().navigationBarsPadding(),
        titleRes = R.string.address_list_title_2,
        actions = { ContentLambda(onChat) },
        onBack = onBack,
        bottomBar = {
            Button(onClick = onAdd) {
                Text(text = stringResource(R.string.address_add_new_2))
            }
        },
        content = {
            @Suppress("UNCHECKED_CAST")
            ScreenContent(
                uiState, onRetry, addresses, isRefreshing, loadMoreState, onRefresh, onLoadMore,
                shouldTriggerLoadMore as (Any?, Any?) -> Any?, onEdit as (Any?) -> Any?, onDelete as (Any?) -> Any?,
                isSelectMode, onSelect as (Any?) -> Any?
            ).invoke(it, currentComposer, 0)
        }
    )
    // Both onDismiss and onCancel go to onDismissDialog, so any way of closing the dialog other
    // than confirming is handled the same.
    if (showDeleteDialog) {
        AppUtils.ConfirmDialog(
            title = stringResource(R.string.delete_address),
            message = stringResource(R.string.delete_address_confirm),
            confirmText = stringResource(R.string.ok),
            dismissText = stringResource(R.string.cancel),
            onConfirm = onConfirmDelete,
            onDismiss = onDismissDialog,
            onCancel = onDismissDialog
        )
    }
}

/**
 * Draws a label through TextBlock, then a bordered BasicTextField of fixed height. maxLines
 * follows singleLine unless given: true gives 1, false gives Int.MAX_VALUE. The placeholder
 * default is read with stringResource, which works here because the function is composable.
 * imeAction defaults to Next on the keyboard.
 */
@Composable
@JvmName("LabeledTextField")
fun FormTextField(
    label: String,
    value: String,
    onValueChange: (String) -> Unit,
    imeAction: ImeAction = ImeAction.Next,
    singleLine: Boolean = true,
    height: Dp = 44.dp,
    placeholder: String = stringResource(R.string.enter),
    minLines: Int = 1,
    maxLines: Int = if (singleLine) 1 else Int.MAX_VALUE,
    required: Boolean = true
) {
    TextBlock(text = label, required = required)
    BasicTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = Modifier
            .fillMaxWidth()
            .height(height)
            .border(1.dp, MaterialTheme.colorScheme.outlineVariant, RectangleShape)
            .padding(horizontal = SpacingTokens.spaceM, vertical = SpacingTokens.spaceL),
        textStyle = TextStyle(color = MaterialTheme.colorScheme.onSurface, fontSize = 14.sp),
        keyboardOptions = KeyboardOptions(imeAction = imeAction),
        singleLine = singleLine,
        maxLines = maxLines,
        minLines = minLines,
        decorationBox = { innerTextField ->
            Box(contentAlignment = Alignment.CenterStart) {
                // The placeholder shows only while value is exactly empty. A single space hides
                // it. It is drawn in the same Box as innerTextField, so the cursor still appears
                // over it.
                if (value.isEmpty()) {
                    Text(text = placeholder)
                }
                innerTextField()
            }
        }
    )
}

/**
 * A Card for one Collect. Clicking anywhere on the card calls toProductDetail with the whole item.
 * The star inside gets its own onStarClick through CollectItemContent. clip comes before
 * background and clickable, so both the surface colour and the click area follow
 * ThemeDefaults.mediumShape.
 */
@Composable
@JvmName("CollectItem")
fun ActionRefAdapter(
    item: Collect,
    onStarClick: () -> Unit,
    toProductDetail: (Collect) -> Unit
) {
    // Keyed on item and toProductDetail, so the same lambda instance is kept until either one
    // changes. Leaving item out of the keys would keep opening the first item after the row is
    // reused for another.
    val onClick = remember(item, toProductDetail) { { toProductDetail(item) } }
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .clip(ThemeDefaults.mediumShape)
            .background(MaterialTheme.colorScheme.surface, RectangleShape)
            .clickable(onClick = onClick)
    ) {
        CollectItemContent(item = item, onStarClick = onStarClick)
    }
}

/**
 * Reads the saved-item list and paging state from UserPageViewModel. It passes toggleCollect and
 * toProductDetailPage, which take a Long, as the row callbacks.
 */
@Composable
fun CollectScreen(viewModel: UserPageViewModel = koinViewModel()) {
    val uiState by viewModel.uiState.collectAsState()
    val collects by viewModel.collects.collectAsState()
    val isRefreshing by viewModel.isRefreshing.collectAsState()
    val loadMoreState by viewModel.loadMoreState.collectAsState()

    CollectList(
        uiState = uiState,
        isRefreshing = isRefreshing,
        loadMoreState = loadMoreState,
        onRetry = viewModel::retryRequest,
        onLoadMore = viewModel::onLoadMore,
        shouldTriggerLoadMore = viewModel::shouldTriggerLoadMore,
        onToggleCollect = viewModel::toggleCollect,
        onBack = viewModel::navigateBack,
        collects = collects,
        toProductDetail = viewModel::toProductDetailPage
    )
}

/**
 * Puts CollectListBody inside the scaffold, unchanged. Unlike the address pages, it gives the
 * scaffold no status- or navigation-bar padding modifier.
 */
@Composable
fun CollectList(
    uiState: ListUiState,
    isRefreshing: Boolean,
    loadMoreState: LoadMoreState,
    onRetry: () -> Unit,
    onLoadMore: () -> Unit,
    shouldTriggerLoadMore: (Int, Int) -> Boolean,
    onToggleCollect: (Long) -> Unit,
    onBack: () -> Unit,
    collects: List<Collect>,
    toProductDetail: (Long) -> Unit
) {
    AppPageScaffold(
        titleRes = R.string.collect,
        onBack = onBack,
        content = {
            CollectListBody(
                uiState = uiState,
                isRefreshing = isRefreshing,
                loadMoreState = loadMoreState,
                onRetry = onRetry,
                onLoadMore = onLoadMore,
                shouldTriggerLoadMore = shouldTriggerLoadMore,
                collects = collects,
                onToggleCollect = onToggleCollect,
                toProductDetail = toProductDetail
            )
        }
    )
}

/**
 * Currency row. A tap calls onSelect, and a selected row gets the theme background colour. The
 * cell content comes from I18nCfgRowContent with 2. The other callers pass 0 for the region form
 * row, 1 for region options and 4 for languages.
 */
@Composable
@JvmName("I18nCfgRow")
fun CurrencyOptionItem(cfg: I18nCfg, selected: Boolean, onSelect: () -> Unit) {
    // Wraps onSelect so clickable gets the same instance until onSelect itself changes identity.
    val onClick = remember(onSelect) { { onSelect() } }
    var modifier = Modifier.clickable(onClick = onClick)
    if (selected) {
        // The background is added after clickable and before padding at ItemRow, so the highlight
        // and the touch area both include the padding.
        modifier = modifier.background(MaterialTheme.colorScheme.background, RectangleShape)
    }
    ItemRow(modifier = modifier.padding(SpacingTokens.spaceM)) {
        I18nCfgRowContent(cfg, 2).invoke(this, currentComposer, 0)
    }
}

/**
 * Reads the current currency and the list from CurrencyViewModel; a choice goes to selectVal with
 * the whole I18nCfg.
 */
@Composable
fun CurrencyScreen(viewModel: CurrencyViewModel = koinViewModel()) {
    val currentCurrency by viewModel.currentCurrency.collectAsState()
    val currencies by viewModel.currencies.collectAsState()

    CurrencyContent(
        currentCurrency = currentCurrency,
        onSelect = viewModel::selectVal,
        onBack = viewModel::navigateBack,
        currencies = currencies
    )
}

/**
 * A row is highlighted when its name equals currentCurrency. A cfg with a null name never matches,
 * because currentCurrency is non-null. If two entries share the matching name, both are
 * highlighted.
 */
@Composable
@JvmName("SearchableList")
fun CurrencyContent(
    currentCurrency: String,
    onSelect: (I18nCfg) -> Unit,
    onBack: () -> Unit,
    currencies: List<I18nCfg>
) {
    AppPageScaffold(
        titleRes = R.string.currency,
        onBack = onBack,
        content = {
            LazyColumn {
                items(currencies) { cfg ->
                    CurrencyOptionItem(
                        cfg = cfg,
                        selected = cfg.name == currentCurrency,
                        onSelect = { onSelect(cfg) }
                    )
                }
            }
        }
    )
}

/**
 * Places region options in a staggered grid with OptionGridCells columns. spaceL is used on all
 * four content edges and between items both ways. Every cell is passed selected = false, so no
 * cell gets the highlight background.
 */
@Composable
fun OptionGrid(list: List<I18nCfg>, onSelect: (I18nCfg) -> Unit, modifier: Modifier = Modifier) {
    val spacing = SpacingTokens.spaceL
    LazyVerticalStaggeredGrid(
        columns = OptionGridCells(),
        modifier = Modifier.fillMaxSize(),
        contentPadding = PaddingValues(spacing, spacing, spacing, spacing),
        verticalItemSpacing = spacing,
        horizontalArrangement = Arrangement.spacedBy(spacing)
    ) {
        items(list) { cfg ->
            RegionOptionItem(cfg = cfg, selected = false, onSelect = { onSelect(cfg) })
        }
    }
}

/**
 * uiState uses plain collectAsState. footprints and count use collectAsStateWithLifecycle, which
 * collects only while the lifecycle is at least STARTED.
 */
@Composable
fun FootprintScreen(viewModel: FootprintViewModel = koinViewModel()) {
    val uiState by viewModel.uiState.collectAsState()
    val footprints by viewModel.footprints.collectAsStateWithLifecycle()
    val count by viewModel.count.collectAsStateWithLifecycle()

    FootprintContent(
        uiState = uiState,
        footprints = footprints,
        count = count,
        onBack = viewModel::navigateBack,
        onGoodsClick = viewModel::toGoodsDetail,
        onClearAll = viewModel::clearAllFootprints
    )
}

/**
 * The clear-all action in the top bar gets the list, the count and onClearAll, and the body list
 * gets uiState and the goods-click callback. The clear action and the list share the same
 * footprints value in each composition.
 */
@Composable
fun FootprintContent(
    uiState: FootprintUiState,
    footprints: List<Any>,
    count: Int,
    onBack: () -> Unit,
    onGoodsClick: (Long) -> Unit,
    onClearAll: () -> Unit
) {
    AppPageScaffold(
        titleRes = R.string.footprint_title,
        actions = { FootprintClearAction(footprints = footprints, onClearAll = onClearAll, count = count) },
        onBack = onBack,
        content = { FootprintList(state = uiState, footprints = footprints, onGoodsClick = onGoodsClick) }
    )
}

/**
 * Language row, built the same way as the currency row, but it passes 4 to I18nCfgRowContent.
 */
@Composable
@JvmName("I18nCfgCard")
fun LanguageOptionItem(cfg: I18nCfg, selected: Boolean, onSelect: () -> Unit) {
    val onClick = remember(onSelect) { { onSelect() } }
    var modifier = Modifier.clickable(onClick = onClick)
    if (selected) {
        modifier = modifier.background(MaterialTheme.colorScheme.background, RectangleShape)
    }
    ItemRow(modifier = modifier.padding(SpacingTokens.spaceM)) {
        I18nCfgRowContent(cfg, 4).invoke(this, currentComposer, 0)
    }
}

/**
 * Reads the current language and the list from LanguageViewModel; a choice goes to selectVal with
 * the whole I18nCfg.
 */
@Composable
fun LanguageScreen(viewModel: LanguageViewModel = koinViewModel()) {
    val currentLanguage by viewModel.currentLanguage.collectAsState()
    val languages by viewModel.languages.collectAsState()

    LanguageContent(
        currentLanguage = currentLanguage,
        onSelect = viewModel::selectVal,
        onBack = viewModel::navigateBack,
        languages = languages
    )
}

/**
 * Same matching rule as the currency list: a row is highlighted only when cfg.name equals
 * currentLanguage, so a null name never matches.
 */
@Composable
@JvmName("SearchableSection")
fun LanguageContent(
    currentLanguage: String,
    onSelect: (I18nCfg) -> Unit,
    onBack: () -> Unit,
    languages: List<I18nCfg>
) {
    AppPageScaffold(
        titleRes = R.string.language,
        onBack = onBack,
        content = {
            LazyColumn {
                items(languages) { cfg ->
                    LanguageOptionItem(
                        cfg = cfg,
                        selected = cfg.name == currentLanguage,
                        onSelect = { onSelect(cfg) }
                    )
                }
            }
        }
    )
}

/**
 * Region option row, built the same way as the other option rows, with 1 as the I18nCfgRowContent
 * argument. OptionGrid and the region list both use it.
 */
@Composable
@JvmName("I18nCfgEntry")
fun RegionOptionItem(cfg: I18nCfg, selected: Boolean, onSelect: () -> Unit) {
    val onClick = remember(onSelect) { { onSelect() } }
    var modifier = Modifier.clickable(onClick = onClick)
    if (selected) {
        modifier = modifier.background(MaterialTheme.colorScheme.background, RectangleShape)
    }
    ItemRow(modifier = modifier.padding(SpacingTokens.spaceM)) {
        I18nCfgRowContent(cfg, 1).invoke(this, currentComposer, 0)
    }
}

/**
 * The selection callback is remembered with viewModel and backStackEntry as keys. A recomposition
 * that sees a new entry builds a new callback, and selectRegion then receives that entry rather
 * than an older one.
 */
@Composable
fun RegionSelectScreen(viewModel: RegionSelectViewModel = koinViewModel(), navController: NavController) {
    val backStackEntry = navController.currentBackStackEntry
    val currentRegion by viewModel.currentRegion.collectAsState()
    val regions by viewModel.regions.collectAsState()
    val keyword by viewModel.keyword.collectAsState()
    val onRegionSelected = remember(viewModel, backStackEntry) {
        { cfg: I18nCfg -> viewModel.selectRegion(cfg, backStackEntry) }
    }

    RegionSelectContent(
        currentRegion = currentRegion,
        onSelect = onRegionSelected,
        onBack = viewModel::navigateBack,
        regions = regions,
        onSearch = viewModel::onSearch,
        keyword = keyword
    )
}

/**
 * A search field above a lazy list in a Column. The field shows keyword and sends edits to
 * onSearch. The list shows whatever regions holds, because this function does no filtering by
 * keyword itself. A row is highlighted when its name equals currentRegion.
 */
@Composable
fun RegionSelectContent(
    currentRegion: String,
    onSelect: (I18nCfg) -> Unit,
    onBack: () -> Unit,
    regions: List<I18nCfg>,
    onSearch: (String) -> Unit,
    keyword: String
) {
    AppPageScaffold(
        titleRes = R.string.country_or_region,
        onBack = onBack,
        content = {
            Column {
                RegionSearchField(keyword = keyword, onSearch = onSearch)
                LazyColumn {
                    items(regions) { cfg ->
                        RegionOptionItem(
                            cfg = cfg,
                            selected = cfg.name == currentRegion,
                            onSelect = { onSelect(cfg) }
                        )
                    }
                }
            }
        }
    )
}

/**
 * Draws the country_or_region heading, then a bordered, clickable row that shows the current
 * region. Tapping the row hands that region to toRegion.
 */
@Composable
fun RegionListContent(
    region: I18nCfg,
    toRegion: (I18nCfg) -> Unit
) {
    TextBlock(text = stringResource(R.string.country_or_region))
    // Keyed on both toRegion and region. Without region in the keys, the remembered lambda would
    // keep passing the first region after the form's region changes.
    val onRegion = remember(toRegion, region) { { toRegion(region) } }
    SpacedRow(
        modifier = Modifier
            .clickable(onClick = onRegion)
            .border(1.dp, MaterialTheme.colorScheme.outlineVariant, RectangleShape)
            .padding(horizontal = SpacingTokens.spaceM, vertical = 13.dp)
    ) {
        // Uses 0 for the row content in the address form; the option lists pass 1, 2 or 4.
        I18nCfgRowContent(region, 0).invoke(this, currentComposer, 0)
    }
}

/**
 * Used for the form field labels and for the region heading. The heading relies on the default
 * required = true.
 */
@Composable
@JvmName("ActionButton")
fun TextBlock(text: String, required: Boolean = true) {
    // The label with a leading "*" when required, between a space above and below.
    PaddedColumn { ComposeLambda(text, required, 0).invoke(this, currentComposer, 0) }
}
