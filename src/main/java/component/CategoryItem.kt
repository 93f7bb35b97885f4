/*
 * Draws one tappable category entry whose look follows the selected flag. One box holds an
 * optional marker image under the name text, so a change of selection swaps the colour and weight
 * and shows or hides the mark.
 */
package component

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.fenvedor.autopartsmall.R
import com.fenvedor.autopartsmall.core.model.v1.entity.Category
import compose.theme.ColorPalette
import text.AppText

/**
 * A category chip (the compiled form is AppHelper.CategoryItem, in a mixed file out of the build): the
 * category's name, in the primary colour and bold while selected, over the selected mark.
 */
@Composable
fun CategoryItem(category: Category, selected: Boolean, onClick: () -> Unit, modifier: Modifier?) {
    // A null modifier falls back to the plain Modifier, and the click covers the whole box, mark
    // included.
    Box((modifier ?: Modifier).clickable(onClick = onClick)) {
        if (selected) {
            // The mark is drawn first, so the name text sits on top of it; it is pinned to the
            // box's bottom centre with 4 dp above and below.
            Image(painterResource(R.drawable.recommend_category_selected), null, Modifier.align(Alignment.BottomCenter).padding(vertical = 4.dp))
        }
        // Only colour and weight depend on selection; the size stays 16 sp both ways.
        AppText(
            category.categoryName,
            color = if (selected) MaterialTheme.colorScheme.primary else ColorPalette.paletteColor24,
            fontSize = 16.sp,
            fontWeight = if (selected) FontWeight.Bold else FontWeight.Normal
        )
    }
}
