package app.inquiry.ui

import com.fenvedor.autopartsmall.core.model.v1.entity.Category
import font.FontWeight
import layout.RowScope
import layout.Spacers
import runtime.Composer
import style.TextAlign
import text.MaterialText
import theme.HeaderSpec
import app.product.EmptyModifier

/**
 * Row content with the number in bold large title style, a spacer, then the category name.
 */
class CategoryRow(
    val number: Int,
    val color: Long,
    val category: Category
) : (RowScope, Composer, Int) -> Unit {
    override fun invoke(rowScope: RowScope, composer: Composer, changed: Int) {
        if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
            // The number is shown as plain decimal text, e.g. 7 shows as "7".
            val text = number.toString()
            val typography = HeaderSpec.TITLE_LARGE
            val fontWeight = FontWeight.Bold
            val modifier = EmptyModifier.INSTANCE
            val numberModifier = androidx.compose.foundation.layout.d_2.j(modifier, 24)
            val textAlign = TextAlign(3)
            MaterialText(
                text, numberModifier, null, typography, color, fontWeight, 0L, textAlign, 0L, 0, false, 0, 0, null,
                null, false, composer, 199728, 0, 2096068
            )
            // Keeps a fixed gap between the number and the category name.
            Spacers.spacer(composer, androidx.compose.foundation.layout.d_2.j(modifier, 17))
            LabelText(
                category.categoryName, null, false, null, false, color, HeaderSpec.BODY_LARGE,
                composer, 1597440, 14
            )
        } else {
            composer.skipToGroupEnd()
        }
    }
}
