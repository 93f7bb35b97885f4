/*
 * Small composables and extensions that the product screens build on. Each one is stateless: data
 * and selections come in as parameters, and taps go straight back out through the given callbacks,
 * so the caller's view model owns every piece of state. The load-state pieces work as a pair.
 * toUiState turns a view model's LoadResult into an InquiryUiState, and StateContainer then
 * unwraps a Success's data for its content.
 */
package app.inquiry.ui

import app.animation.SwitchTask
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.anim.ApiBridge
import app.banner.WeSwiper
import app.banner.networkImage
import app.list.LoadMoreRefreshLayout
import app.list.UiStateLayout
import app.result3.EmptyState
import app.result3.ErrorResult
import app.result3.InquiryUiState
import app.result3.LoadMoreState
import app.result3.LoadResult
import app.result3.LoadedState
import app.result3.LoadingState
import app.task.AppUtils
import app.ui.content.ProductRowLambda
import app.util.AppUtils.showBottomSheet
import com.fenvedor.autopartsmall.R
import com.fenvedor.autopartsmall.core.model.v1.entity.Category
import com.fenvedor.autopartsmall.core.model.v1.entity.Product
import com.fenvedor.autopartsmall.core.model.v1.entity.SelectedProduct
import compose.theme.ColorPalette
import compose.theme.SpacingTokens
import rg.HeaderSpec
import text.AppText

// Pieces the product screens (ProductScreens.kt) call that the first commit names but does not
// hold, written from those calls.

/** A category's name, as the screens read it. */
val Category.name: String get() = categoryName

/** The screens' state as a view model's load result gives it. */
fun LoadResult.toUiState(): InquiryUiState = when (this) {
    // With no else branch, the compiler accepts this when only because these four cases cover
    // LoadResult; a new case needs its own branch here.
    LoadingState -> InquiryUiState.Loading
    EmptyState -> InquiryUiState.Empty
    is ErrorResult -> InquiryUiState.Error(message)
    is LoadedState -> InquiryUiState.Success(data)
}

/** The state layout with the loaded data handed to the content. */
@Suppress("UNCHECKED_CAST")
@Composable
fun <T> StateContainer(state: InquiryUiState, onRetry: () -> Unit, modifier: Modifier = Modifier, content: @Composable (T) -> Unit) {
    // The content lambda casts state to Success and its data to T without a check. It is only
    // valid for a Success state, and T must match the loaded data's type.
    UiStateLayout(state, onRetry, modifier) { content((state as InquiryUiState.Success<*>).data as T) }
}

/** A scaffold with a top bar whose content sits below the bar. */
@Composable
fun PaddedScaffold(topBar: @Composable () -> Unit, content: @Composable (PaddingValues) -> Unit) {
    // The Box applies the scaffold's padding, and the same padding is also handed to content, so
    // content that applies it again is inset twice.
    Scaffold(topBar = topBar) { padding -> Box(Modifier.padding(padding)) { content(padding) } }
}

@Composable
fun ResImage(resId: Int, modifier: Modifier = Modifier, contentScale: ContentScale = ContentScale.Fit) {
    // A null content description leaves the image out of accessibility labels.
    Image(painterResource(resId), null, modifier, contentScale = contentScale)
}

@Composable
fun ResIcon(resId: Int, size: Dp, tint: Color) {
    // size sets both width and height, and a null description keeps the icon out of accessibility
    // labels.
    Icon(painterResource(resId), null, Modifier.size(size), tint)
}

/** Title (or titleContent) at the start, actions at the end. */
@Composable
fun SectionHeader(
    title: String,
    titleContent: @Composable () -> Unit = { AppText(text = title, style = HeaderSpec.TITLE_MEDIUM) },
    actions: @Composable RowScope.() -> Unit = {},
    horizontalPadding: Dp = SpacingTokens.spaceM,
    verticalPadding: Dp = SpacingTokens.spaceS
) {
    AppUtils.SpacedRow(Modifier.padding(horizontal = horizontalPadding, vertical = verticalPadding)) {
        titleContent()
        // The actions get their own Row, so several actions stay together and centred vertically
        // beside the title.
        Row(verticalAlignment = Alignment.CenterVertically, content = actions)
    }
}

/** Delete icon; in delete mode "clear all" and "done" instead. */
@Composable
fun SearchHistoryActions(deleteMode: Boolean, onOpenDeleteMode: () -> Unit, onClear: () -> Unit, onCloseDeleteMode: () -> Unit) {
    // In delete mode the two text buttons replace the icon. onClear does not leave delete mode by
    // itself; only onCloseDeleteMode does.
    if (deleteMode) {
        AppText(text = stringResource(R.string.clear_all), modifier = Modifier.clickable(onClick = onClear))
        AppText(
            text = stringResource(R.string.history_done),
            modifier = Modifier.padding(start = SpacingTokens.spaceM).clickable(onClick = onCloseDeleteMode)
        )
    } else {
        ApiBridge.IconFontButton(R.string.icon_shanchu, onOpenDeleteMode)
    }
}

@Composable
fun <T> BannerPager(
    items: List<T>,
    modifier: Modifier,
    state: PagerState,
    itemContent: @Composable (T) -> Unit,
    indicator: @Composable (Int, Int) -> Unit
) {
    // WeSwiper hands the indicator (count, current), but the caller's indicator takes (current,
    // count), so the order is swapped here. The slot runs in a box scope, which lets align pin it
    // to the bottom-end corner with a medium inset.
    WeSwiper(
        items, state, modifier,
        indicator = { count, current ->
            Box(Modifier.align(Alignment.BottomEnd).padding(SpacingTokens.spaceM)) { indicator(current, count) }
        }
    ) { _, item -> itemContent(item) }
}

@Composable
fun BannerImage(url: String) {
    // Full width with an aspect ratio of 1 makes the banner square, and Crop fills that square
    // without letterboxing.
    networkImage(url, Modifier.fillMaxWidth().aspectRatio(1f), contentScale = ContentScale.Crop)
}

/** To cart, to inquiry, add to cart (opens the spec sheet). */
@Composable
fun RowScope.ProductBottomBarActions(onShowSpec: () -> Unit, onToInquiry: () -> Unit, onToCart: () -> Unit) {
    ApiBridge.IconFontButton(R.string.icon_gouwuche, onToCart, size = 40.dp, color = MaterialTheme.colorScheme.primary)
    AppText(text = stringResource(R.string.to_inquiry), modifier = Modifier.clickable(onClick = onToInquiry))
    // Add to cart does not add anything directly. It calls onShowSpec, so the spec sheet collects
    // the package and quantity first.
    AppText(
        text = stringResource(R.string.add_to_cart),
        modifier = Modifier
            .background(MaterialTheme.colorScheme.primary, CircleShape)
            .clickable(onClick = onShowSpec)
            .padding(horizontal = SpacingTokens.spaceL, vertical = SpacingTokens.spaceS),
        color = Color.White
    )
}

@Composable
fun CollectButton(isCollected: Boolean, onClick: () -> Unit) {
    // A filled star in palette colour 40 marks a collected product, and an outlined black star
    // marks an uncollected one.
    AppText(
        text = if (isCollected) "\u2605" else "\u2606",
        modifier = Modifier.clickable(onClick = onClick).padding(SpacingTokens.spaceS),
        style = HeaderSpec.TITLE_LARGE,
        color = if (isCollected) ColorPalette.paletteColor40 else Color.Black
    )
}

/** The products in a refreshable, load-more grid; a tap reports the product's index. */
@Composable
fun ProductGridList(
    items: List<Product>,
    columns: Int,
    isRefreshing: Boolean,
    loadState: LoadMoreState,
    onRefresh: () -> Unit,
    onLoadMore: () -> Unit,
    onItemAction: (Product, Int) -> Unit,
    onItemClick: (Int) -> Unit
) {
    // Load more fires once the last visible index reaches the grid's final row. With 20 items in 2
    // columns it fires from index 18. With total 0 it never fires.
    LoadMoreRefreshLayout(
        isRefreshing = isRefreshing,
        loadMoreState = loadState,
        onRefresh = onRefresh,
        onLoadMore = onLoadMore,
        shouldTriggerLoadMore = { last, total -> total > 0 && last >= total - columns },
        gridContent = {
            itemsIndexed(items) { index, product ->
                Column(Modifier.clickable { onItemClick(index) }) {
                    // Only the first entry of the comma-separated picture list is shown.
                    networkImage(product.productPicList.split(",").first(), Modifier.fillMaxWidth().aspectRatio(1f))
                    AppText(text = product.productTitle, maxLines = 2)
                    // Price and sold count (ProductRowLambda kind 0).
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        ProductRowLambda(0, product, false).invoke(this, currentComposer, 0)
                    }
                }
            }
        }
    )
}

/** Package choice, quantity, and the add-to-cart confirm. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ProductSelectionSheet(
    visible: Boolean,
    onDismiss: () -> Unit,
    product: Product,
    onAddToCart: (SelectedProduct) -> Unit,
    selectedProduct: SelectedProduct,
    onPackageSelection: (Long) -> Unit,
    onQuantityChanged: (String, Boolean) -> Unit
) {
    // skipPartiallyExpanded makes the sheet open fully, with no half-height stop.
    showBottomSheet(
        visible = visible,
        headerText = product.productTitle,
        onDismiss = onDismiss,
        sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
        showDragHandle = false,
        minHeight = 200.dp
    ) {
        // A product with a null package list shows no chips. The highlighted chip is the one whose
        // id equals selectedProduct.packageId, so the highlight moves only after the caller
        // updates selectedProduct in response to onPackageSelection.
        product.caSkuPackageList.orEmpty().forEach { pack ->
            KeywordChip(
                text = pack.packageName,
                onClick = { onPackageSelection(pack.skuPackageId) },
                color = if (pack.skuPackageId == selectedProduct.packageId) MaterialTheme.colorScheme.primary else ColorPalette.paletteColor24
            )
        }
        AppUtils.SpacedRow {
            AppText(text = stringResource(R.string.quantity))
            Row(verticalAlignment = Alignment.CenterVertically) {
                // Minus never goes below 1: at 1 it reports 1 again. Both buttons send the new
                // quantity as a string, with true as the second argument.
                AppText(text = "-", modifier = Modifier.clickable { onQuantityChanged((selectedProduct.quantity - 1).coerceAtLeast(1).toString(), true) }.padding(SpacingTokens.spaceS))
                AppText(text = selectedProduct.quantityStr)
                // Plus has no upper bound here; any limit is up to onQuantityChanged.
                AppText(text = "+", modifier = Modifier.clickable { onQuantityChanged((selectedProduct.quantity + 1).toString(), true) }.padding(SpacingTokens.spaceS))
            }
        }
        AppText(
            text = stringResource(R.string.confirm),
            // The choice goes to the cart and the sheet closes (SwitchTask's SelectedProduct kind).
            modifier = Modifier.fillMaxWidth().clickable { SwitchTask(onAddToCart, selectedProduct, onDismiss, 10)() }.padding(SpacingTokens.spaceM),
            color = MaterialTheme.colorScheme.primary
        )
    }
}

/** The product's codes, weight and size. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ProductParamSheet(visible: Boolean, onDismiss: () -> Unit, product: Product) {
    showBottomSheet(
        visible = visible,
        headerText = stringResource(R.string.product_parameters),
        onDismiss = onDismiss,
        sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
        showDragHandle = false,
        minHeight = 200.dp
    ) {
        // The four values are shown unlabelled, in a fixed order: OE code, product code, weight,
        // then size.
        listOf(product.oeCode, product.productCode, product.productWeight, product.productSize).forEach {
            AppText(text = it, modifier = Modifier.padding(vertical = SpacingTokens.spaceS))
        }
    }
}
