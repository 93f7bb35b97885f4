/*
 * Builds the pieces of the favourites and browsing-history screens: a favourite cell, the
 * favourites list, a clear-all action and the history list. Favourite data flows into
 * CollectListBody, which hands everything to ContentScaffoldLambda and invokes the resulting
 * content directly. History rows arrive as untyped items and are cast to Footprint while
 * rendering. Rows use ItemRow from the same package for a full-width, vertically centred layout.
 * Clicks are reported only as ids or plain callbacks, so navigation and removal stay with the
 * caller.
 */
package app.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.staggeredgrid.StaggeredGridCells
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.TextButton
import androidx.compose.ui.layout.ContentScale
import app.banner.networkImage
import com.fenvedor.autopartsmall.core.model.entity.Footprint
import app.list.UiStateLayout
import app.result3.InquiryUiState
import app.result3.LoadMoreState
import app.ui2.ContentScaffoldLambda
import com.fenvedor.autopartsmall.core.model.v1.entity.Collect
import app.anim.ApiBridge
import com.fenvedor.autopartsmall.R
import com.fenvedor.autopartsmall.core.model.v1.entity.Address
import compose.theme.SpacingTokens
import compose.theme.ThemeDefaults
import rg.HeaderSpec
import text.AppText

/** A favourite: the product image and title, and the star that removes it. */
@Composable
fun CollectItemContent(item: Collect, onStarClick: () -> Unit) {
    Column(modifier = Modifier.padding(SpacingTokens.spaceS)) {
        // The image fills the cell width and is kept square by aspectRatio(1f), cropped to fit, so
        // cells line up whatever the size of the source image.
        networkImage(item.imageUrl, Modifier.fillMaxWidth().aspectRatio(1f), contentScale = ContentScale.Crop, shape = ThemeDefaults.smallShape)
        ItemRow {
            // Weight 1f lets the title take the space left after the icon, so a long title wraps
            // to its two lines instead of pushing the icon out of the row.
            AppText(text = item.productTitle, modifier = Modifier.weight(1f), style = HeaderSpec.BODY_MEDIUM, maxLines = 2)
            ApiBridge.IconGlyph(R.string.icon_shanchu, modifier = Modifier.clickable(onClick = onStarClick), color = MaterialTheme.colorScheme.primary)
        }
    }
}

/**
 * The favourites in a list with pull to refresh and load more, by UI state: the first commit's
 * scaffold content [ContentScaffoldLambda]; a row opens its product by id.
 */
@Composable
fun CollectListBody(
    uiState: InquiryUiState,
    isRefreshing: Boolean,
    loadMoreState: LoadMoreState,
    onRetry: () -> Unit,
    onLoadMore: () -> Unit,
    shouldTriggerLoadMore: (Int, Int) -> Boolean,
    collects: List<Collect>,
    onToggleCollect: (Long) -> Unit,
    toProductDetail: (Long) -> Unit
) {
    // The scaffold content is built and then invoked at once with zero padding, the current
    // composer and changed value 0; the item lambda reduces a tapped Collect to its productId
    // before calling toProductDetail.
    ContentScaffoldLambda(
        uiState, isRefreshing, loadMoreState, onRetry, onLoadMore, shouldTriggerLoadMore, collects, onToggleCollect,
        { item: Collect -> toProductDetail(item.productId) }
    ).invoke(PaddingValues(), currentComposer, 0)
}

/** "Delete all" in the top bar, shown while there is browsing history. */
@Composable
fun FootprintClearAction(footprints: List<Any>, onClearAll: () -> Unit, count: Int) {
    // Both checks must pass: a non-empty list with count 0, or a count of 5 with an empty list,
    // shows nothing.
    if (footprints.isNotEmpty() && count > 0) {
        TextButton(onClick = onClearAll) {
            Text(text = stringResource(R.string.delete_all))
        }
    }
}

/** The browsing history, newest first; a tap opens the product. */
@Composable
fun FootprintList(state: InquiryUiState, footprints: List<Any>, onGoodsClick: (Long) -> Unit) {
    // onRetry is an empty lambda, so retrying from the error state does nothing.
    UiStateLayout(uiState = state, onRetry = {}) {
        LazyColumn(
            contentPadding = PaddingValues(SpacingTokens.spaceL),
            verticalArrangement = Arrangement.spacedBy(SpacingTokens.spaceM)
        ) {
            // Rows keep the order of footprints as given, and nothing here sorts them; an item
            // that is not a Footprint fails the cast.
            items(footprints) { row ->
                val footprint = row as Footprint
                ItemRow(modifier = Modifier.clickable { onGoodsClick(footprint.goodsId) }) {
                    networkImage(footprint.goodsMainPic, size = 72.dp, contentScale = ContentScale.Crop, shape = ThemeDefaults.smallShape)
                    Column(modifier = Modifier.weight(1f).padding(start = SpacingTokens.spaceM)) {
                        AppText(text = footprint.goodsName, style = HeaderSpec.BODY_MEDIUM, maxLines = 2)
                        // The price is shown through toString, with no currency symbol or
                        // formatting, unlike ProductCard.
                        AppText(text = footprint.goodsPrice.toString(), style = HeaderSpec.TITLE_MEDIUM, color = MaterialTheme.colorScheme.primary)
                    }
                }
            }
        }
    }
}
