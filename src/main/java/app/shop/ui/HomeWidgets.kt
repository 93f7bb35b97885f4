/*
 * Composables for the home tab: a grid that hands everything to LoadMoreRefreshLayout, the top bar
 * row, a horizontally scrolling tab strip and a fixed-width product card. None of them holds
 * state. Each draws from its arguments and reports taps through the lambdas it is given, so
 * selection, paging and navigation stay with the caller.
 */
package app.shop.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.action.SearchBar
import app.anim.ApiBridge
import app.banner.avatar
import app.banner.networkImage
import app.catalog.ProductSortOption
import app.list.LoadMoreRefreshLayout
import app.result3.LoadMoreState
import com.fenvedor.autopartsmall.R
import com.fenvedor.autopartsmall.core.model.v1.entity.Category
import com.fenvedor.autopartsmall.core.model.v1.entity.Product
import com.fenvedor.autopartsmall.core.model.v1.entity.User
import compose.theme.ColorPalette
import compose.theme.SpacingTokens
import rg.HeaderSpec
import text.AppText

// Pieces the home tab (HomeScreenKt.kt) calls that the first commit names but does not hold,
// written from those calls.

/** The refreshable two-column load-more grid. */
@Composable
fun LoadMoreGrid(
    modifier: Modifier,
    columns: Int,
    isRefreshing: Boolean,
    loadMoreState: LoadMoreState,
    onRefresh: () -> Unit,
    onLoadMore: () -> Unit,
    shouldTriggerLoadMore: (Int, Int) -> Boolean,
    content: LazyGridScope.() -> Unit,
    contentPadding: PaddingValues
) {
    // Every argument is forwarded unchanged except columns, which becomes layoutType: 2 columns
    // maps to 2, and any other count, 1 or 3 included, maps to 0.
    LoadMoreRefreshLayout(
        modifier = modifier,
        layoutType = if (columns == 2) 2 else 0,
        isRefreshing = isRefreshing,
        loadMoreState = loadMoreState,
        onRefresh = onRefresh,
        onLoadMore = onLoadMore,
        shouldTriggerLoadMore = shouldTriggerLoadMore,
        gridContent = content,
        contentPadding = contentPadding
    )
}

/** Avatar (the profile), the search bar (opens search) and the message icon. */
@Composable
fun HomeTopBarTitle(
    onSearchClick: () -> Unit,
    isLogin: Boolean,
    user: User?,
    onHeadClick: () -> Unit,
    onMsgClick: () -> Unit,
    pageIndex: Int
) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        // The avatar URL is passed only when isLogin is true, so a logged-out screen gets null
        // even if a User object is still held; a null user or consumer also gives null. pageIndex
        // is not read.
        avatar(if (isLogin) user?.consumer?.avatar else null, 32.dp, modifier = Modifier.clickable(onClick = onHeadClick))
        Row(Modifier.weight(1f).padding(horizontal = SpacingTokens.spaceS)) {
            // The search bar acts only as a button here: its onClear slot carries onSearchClick.
            SearchBar(onClear = onSearchClick)
        }
        ApiBridge.IconFontButton(R.string.icon_kefu, onMsgClick, size = 32.dp)
    }
}

/** Recommend, new and hot, then the level-1 categories; the selected one in the primary colour. */
@Composable
fun RecommendCategoryTabs(categories: List<Category>, selectedCategoryId: Long, onSelect: (Long) -> Unit) {
    // Sort options come first, each with its id and resolved title, then the categories. All ids
    // share one Long space, so the highlighted tab is whichever one's id equals
    // selectedCategoryId, from either list.
    val tabs = ProductSortOption.entries.map { it.id to stringResource(it.titleRes) } +
        categories.map { it.categoryId to it.categoryName }
    LazyRow(
        contentPadding = PaddingValues(horizontal = SpacingTokens.spaceM),
        horizontalArrangement = Arrangement.spacedBy(SpacingTokens.spaceL)
    ) {
        // Each tab is a Pair destructured into id and name. Tapping any tab passes its id to
        // onSelect, even when that tab is already selected.
        items(tabs) { (id, name) ->
            AppText(
                text = name,
                modifier = Modifier.clickable { onSelect(id) }.padding(vertical = SpacingTokens.spaceS),
                style = if (id == selectedCategoryId) HeaderSpec.TITLE_LARGE else HeaderSpec.TITLE_MEDIUM,
                color = if (id == selectedCategoryId) MaterialTheme.colorScheme.primary else ColorPalette.paletteColor24
            )
        }
    }
}

/** Picture, title, and the activity price (when there is one) beside the price. */
@Composable
fun ActivityProductItem(product: Product, onClick: () -> Unit) {
    Column(
        Modifier.width(150.dp).background(MaterialTheme.colorScheme.surface, MaterialTheme.shapes.small)
            .clickable(onClick = onClick).padding(SpacingTokens.spaceXS)
    ) {
        // productPicList holds comma-separated URLs and only the first is shown. A list without
        // commas is used whole, and an empty string yields one empty entry rather than an error.
        networkImage(product.productPicList.split(",").first(), Modifier.fillMaxWidth().aspectRatio(1f))
        AppText(text = product.productTitle, maxLines = 2)
        Row(verticalAlignment = Alignment.CenterVertically) {
            // The primary-coloured price is the activity price when there is one, else the normal
            // price, each prefixed with symbol: symbol "$", activityPrice 9.9 and price 12 show
            // $9.9 beside a small grey $12.
            AppText(
                text = product.symbol + (product.activityPrice ?: product.price),
                color = MaterialTheme.colorScheme.primary,
                modifier = Modifier.padding(end = SpacingTokens.spaceXS)
            )
            // Without an activity price the row holds only the one price, so the normal price
            // never appears twice.
            if (product.activityPrice != null) {
                AppText(text = product.symbol + product.price, style = HeaderSpec.BODY_SMALL, color = ColorPalette.paletteColor24)
            }
        }
    }
}
