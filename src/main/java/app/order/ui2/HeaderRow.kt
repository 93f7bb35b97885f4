/*
 * Lays out a header row: the title, a small spacer, then a trailing marker that depends on id. Id
 * 1 may show the config's icon image and always ends with a forward arrow. Every other id shows a
 * global icon whose selected or unselected drawable depends on whether id equals selectedValue.
 */
package app.order.ui2

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.icon.ImageOverlayButton
import app.ui.image.avatar
import app.ui.text.MaterialText
import com.fenvedor.autopartsmall.R
import com.fenvedor.autopartsmall.core.model.v1.entity.I18nCfg
import compose.theme.ColorPalette
import compose.theme.SpacerS
import compose.theme.SpacingTokens
import compose.typography.TypographyToken

@Composable
private fun RowScope.HeaderRow(
    title: String,
    textColor: Color,
    id: Int,
    config: I18nCfg?,
    selectedValue: Int,
) {
    MaterialText(title, style = TypographyToken.BODY_LARGE, color = textColor)
    SpacerS()
    if (id == 1) {
        val countryImg = config?.icon
        // The image is skipped when config is null, its icon is empty, or selectedValue is not 1,
        // since id is already 1 here.
        if (!countryImg.isNullOrEmpty() && id == selectedValue) {
            avatar(
                countryImg,
                Modifier.size(18.dp, SpacingTokens.small).border(1.dp, ColorPalette.divider, RectangleShape)
            )
        }
        Spacer(Modifier.width(SpacingTokens.large))
        // The arrow takes textColor so it matches the title, and the 180-degree rotation makes the
        // back glyph point forward.
        ImageOverlayButton(R.string.icon_fanhui, color = textColor, fontSize = 12.sp, modifier = Modifier.rotate(180.0f))
    } else {
        // For example, id 2 with selectedValue 2 shows icon_global_select, and id 2 with
        // selectedValue 1 shows icon_global.
        avatar(if (id == selectedValue) R.drawable.icon_global_select else R.drawable.icon_global, size = 12.dp)
    }
}
