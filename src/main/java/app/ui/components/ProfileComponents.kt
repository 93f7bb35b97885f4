/*
 * Supplies shared building blocks for list and profile screens: a full-width centred row, a
 * two-column grid setting, a region search field and a product cell. The search field holds no
 * state of its own. It shows the keyword passed in and reports each edit through onSearch, so its
 * text changes only when the caller feeds the new keyword back. ProductCard takes an untyped item,
 * casts it to Product and reports taps by product id.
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
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.TextButton
import androidx.compose.ui.layout.ContentScale
import app.banner.networkImage
import app.footprint.FootprintEntity
import app.list.LoadMoreRefreshLayout
import app.list.UiStateLayout
import app.result3.InquiryUiState
import app.result3.LoadMoreState
import app.ui2.ActionRefAdapter
import com.fenvedor.autopartsmall.core.model.v1.entity.Collect
import app.anim.ApiBridge
import com.fenvedor.autopartsmall.R
import com.fenvedor.autopartsmall.core.model.v1.entity.Address
import compose.theme.SpacingTokens
import compose.theme.ThemeDefaults
import rg.HeaderSpec
import text.AppText

/** A full-width row, children centred vertically. */
@Composable
fun ItemRow(modifier: Modifier = Modifier, content: @Composable RowScope.() -> Unit) {
    // The caller's modifier comes first and fillMaxWidth is added after it, so a clickable passed
    // in, as FootprintList does, covers the full width of the row.
    Row(modifier = modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically, content = content)
}

/** Two columns of options. */
fun OptionGridCells(): StaggeredGridCells = StaggeredGridCells.Fixed(2)

/** The region search field: each edit goes to onSearch, the keyword comes back from the view model. */
@Composable
fun RegionSearchField(keyword: String, onSearch: (String) -> Unit) {
    // The first padding sits outside the border and the second inside it, so the typed text keeps
    // a gap from the outline; if onSearch drops an edit, the field keeps showing the old keyword.
    BasicTextField(
        value = keyword,
        onValueChange = onSearch,
        singleLine = true,
        textStyle = TextStyle(color = MaterialTheme.colorScheme.onSurface, fontSize = 14.sp),
        modifier = Modifier
            .fillMaxWidth()
            .padding(SpacingTokens.spaceL)
            .border(1.dp, MaterialTheme.colorScheme.outlineVariant, ThemeDefaults.smallShape)
            .padding(horizontal = SpacingTokens.spaceM, vertical = SpacingTokens.spaceS),
        decorationBox = { inner ->
            Box(contentAlignment = Alignment.CenterStart) {
                // The hint appears only while keyword is empty, and it is drawn beneath the text
                // field, which is added after it in the same Box.
                if (keyword.isEmpty()) {
                    Text(text = stringResource(R.string.query_hint), color = MaterialTheme.colorScheme.outline)
                }
                inner()
            }
        }
    )
}

/** A recommended product cell: image, title and price with the response's currency symbol. */
@Composable
fun ProductCard(item: Any, onClick: (Long) -> Unit) {
    val product = item as com.fenvedor.autopartsmall.core.model.v1.entity.Product
    // clip comes before background and clickable, so both the surface and the click ripple take
    // the rounded medium shape, while the outer XS padding stays outside the clip.
    Column(
        modifier = Modifier
            .padding(SpacingTokens.spaceXS)
            .clip(ThemeDefaults.mediumShape)
            .background(MaterialTheme.colorScheme.surface, RectangleShape)
            .clickable { onClick(product.productId) }
            .padding(SpacingTokens.spaceS)
    ) {
        // Only the first comma-separated entry is shown; for example, "a.jpg,b.jpg" loads "a.jpg".
        app.banner.networkImage(product.productPicList.split(",").first(), Modifier.fillMaxWidth().aspectRatio(1f), contentScale = androidx.compose.ui.layout.ContentScale.Crop)
        AppText(text = product.productTitle, style = HeaderSpec.BODY_MEDIUM, maxLines = 2)
        // The symbol and price are joined with no space between them: symbol "$" and price 12.5
        // give "$12.5".
        AppText(text = "${product.symbol}${product.price}", style = HeaderSpec.TITLE_MEDIUM, color = MaterialTheme.colorScheme.primary)
    }
}
