/*
 * Two list-cell composables. The first draws the category at a given index, shows it as selected
 * when its id equals selectedCategoryId, and reports a tap with that category. The second draws
 * the image at a given index with a delete badge that reports the index and id.
 */
package ui.category

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.offset
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import com.fenvedor.autopartsmall.R
import com.fenvedor.autopartsmall.core.model.v1.entity.Category
import component.CategoryItem
import compose.theme.ColorPalette.paletteColor17 as BorderColor
import widget.AppIcon
import app.banner.networkImage as NetworkImage

@Composable
fun CategoryItemContent(
    categories: List<Category>,
    selectedCategoryId: Long,
    onCategoryClick: (Category?) -> Unit,
    index: Int,
) {
    // index must lie within categories, or the lookup throws.
    val category = categories[index]
    CategoryItem(
        category,
        selectedCategoryId == category.categoryId,
        { onCategoryClick(category) },
        null
    )
}

@Composable
fun DeletableImageItem(
    images: List<String>,
    onDelete: (Int, Long) -> Unit,
    id: Long,
    index: Int,
) {
    Box {
        // A 65 dp image with a 1 dp rectangular border; the badge is drawn after it, so it sits on
        // top.
        NetworkImage(images[index], Modifier.border(1.dp, BorderColor, RectangleShape), 65.dp)
        // Delete badge pinned to the top-right corner, shifted partly outside the image
        AppIcon(
            R.drawable.icon_delete_image,
            Modifier
                .align(Alignment.TopEnd)
                .offset(8.dp, (-8).dp)
                .clickable(onClick = { onDelete(index, id) }),
            16.dp
        )
    }
}
