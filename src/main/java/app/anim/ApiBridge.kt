/*
 * Renders icon-font glyphs: each glyph is a string resource drawn as Text in a font family built
 * from R.font.iconfont. IconGlyph draws the bare glyph. IconFontButton centres the glyph in a
 * fixed clickable square, so the tap target can be larger than the drawn icon.
 */
package app.anim

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.fenvedor.autopartsmall.R

/** Icons of the app's icon font: each R.string.icon_* is one glyph of R.font.iconfont. */
object ApiBridge {
    /**
     * The family is built once, when the object is first used, and is shared by every glyph drawn
     * afterwards.
     */
    private val iconFont = FontFamily(Font(R.font.iconfont))

    /** The glyph [iconRes] at [fontSize] in [color] (the content colour when unspecified). */
    @JvmStatic
    @Composable
    @JvmName("IconGlyph")
    fun IconGlyph(
        iconRes: Int,
        modifier: Modifier = Modifier,
        fontSize: TextUnit = 16.sp,
        color: Color = Color.Unspecified
    ) {
        // A glyph shows only because its string is drawn in iconFont. With Color.Unspecified,
        // Material3 Text takes the style's colour or else the local content colour.
        Text(
            text = stringResource(iconRes),
            modifier = modifier,
            color = color,
            fontSize = fontSize,
            fontFamily = iconFont
        )
    }

    /** The glyph centred in a [size] square that takes the tap. */
    @JvmStatic
    @Composable
    @JvmName("IconFontButton")
    fun IconFontButton(
        iconRes: Int,
        onClick: () -> Unit,
        modifier: Modifier = Modifier,
        size: Dp = 24.dp,
        fontSize: TextUnit = 16.sp,
        color: Color = Color.Unspecified
    ) {
        // size comes before clickable, so the tap area is exactly the square and not the glyph's
        // bounds. The caller's modifier wraps both.
        Box(
            modifier = modifier.size(size).clickable(onClick = onClick),
            contentAlignment = Alignment.Center
        ) {
            // The button's own modifier is not passed on, so the glyph keeps its natural size and
            // is centred by the Box.
            IconGlyph(iconRes, fontSize = fontSize, color = color)
        }
    }
}
