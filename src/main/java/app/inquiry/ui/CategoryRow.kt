/*
 * Draws one row entry: a bold, centred number in a 24 dp column in the large title style, a 17 dp
 * gap, then the category name in the body style, all tinted with the row colour. The invoke
 * operator takes the RowScope, Composer and changed flags explicitly, and either emits these
 * children or skips the whole group when the composer allows it.
 */
package app.inquiry.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer as spacer
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.fenvedor.autopartsmall.core.model.v1.entity.Category
import rg.HeaderSpec
import text.AppText as MaterialText
import text.AppText as LabelText

class CategoryRow(
    val number: Int,
    val color: Color,
    val category: Category
) {
    @OptIn(InternalComposeApi::class)
    @Composable
    operator fun invoke(rowScope: RowScope, composer: Composer, changed: Int) {
        // Masks changed with 0x11, and only a result of exactly 16 counts as unchanged. For
        // example, changed = 16 gives false, so the composer may skip, while changed = 0 or 17
        // gives true and the row is drawn.
        if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
            val text = number.toString()
            val typography = HeaderSpec.TITLE_LARGE
            val fontWeight = FontWeight.Bold
            val modifier = Modifier
            // A fixed width with centred text keeps one- and two-digit numbers in the same column.
            val numberModifier = modifier.width(24.dp)
            val textAlign = TextAlign.Center
            MaterialText(
                text, numberModifier, null, typography, color, fontWeight, textAlign = textAlign
            )
            spacer(modifier.width(17.dp))
            // MaterialText and LabelText are two aliases for the same AppText function.
            LabelText(
                category.categoryName, color = color, style = HeaderSpec.BODY_LARGE
            )
        } else {
            composer.skipToGroupEnd()
        }
    }
}
