package app.chat

import com.fenvedor.autopartsmall.R
import com.fenvedor.autopartsmall.core.model.v1.entity.Inquiry
import com.fenvedor.autopartsmall.core.model.v1.entity.Product
import font.FontWeight
import image.ImageLoader
import lambda.ComposableLambdas
import material.ThemeColors
import material.ThemeLocals
import price.PriceText
import resource.StringResources
import runtime.AliasBusiness
import runtime.Composer
import shape.Shapes
import style.HeaderSpec
import text.MaterialText
import compose.theme.ColorPalette
import theme.Spacers

/**
 * Renders one part of a product or inquiry card, chosen by mode. Modes 0 and 2 expect productState
 * to hold a Product and mode 1 an Inquiry; any other value type fails the cast.
 */
class ProductRowRenderer(
    val productState: AliasBusiness<*>,
    val mode: Int,
) : Function3<Any?, Any?, Any?, Any> {

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any {
        when (mode) {
            // Product picture followed by the title and price column
            0 -> {
                val composer = p2 as Composer
                val changed = p3 as Int
                // Drawing runs only when shouldExecute allows it. Otherwise the group is skipped
                // and the earlier output stays.
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    // Only the first entry of the comma-separated picture list is shown, e.g.
                    // "a.jpg,b.jpg" gives "a.jpg". An empty list gives an empty URL, not an error,
                    // because split always returns at least one element.
                    ImageLoader.networkImage(
                        (productState.value as Product).productPicList.split(",")[0],
                        null, unit.ImageSize(40), null, 0L, 0L, false, 0L, Shapes.rounded(8), composer, 384, 506
                    )
                    Spacers.SpacerHairline(0, composer)
                    // The title and price column is a mode 2 renderer over the same state. The
                    // fixed key keeps its identity between recompositions.
                    android.support.v4.media.session.a_2.i(
                        null, null, false, 0.0f,
                        ComposableLambdas.rememberLambda(-1651294778, ProductRowRenderer(productState, 2), composer),
                        composer, 24576, 15
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }
            // Total quantity of an inquiry
            1 -> {
                val composer = p2 as Composer
                val changed = p3 as Int
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    // The trailing space separates the label from the bold quantity that follows
                    // it.
                    val label = StringResources.stringResource(R.string.common, composer) + " "
                    val style = HeaderSpec.BODY_SMALL
                    val color = ColorPalette.secondaryTextColor
                    MaterialText.text(
                        label, null, null, style, color, null, 0L, null, 0L, 0, false, 0, 0, null, null, false,
                        composer, 3072, 0, 2097126
                    )
                    MaterialText.text(
                        (productState.value as Inquiry).totalQuantity.toString(), null, null,
                        HeaderSpec.BODY_LARGE, 0L, FontWeight.p, 0L, null, 0L, 0, false, 0, 0, null, null, false,
                        composer, 199680, 0, 2097110
                    )
                    MaterialText.text(
                        " " + StringResources.stringResource(R.string.pieces, composer), null, null, style, color,
                        null, 0L, null, 0L, 0, false, 0, 0, null, null, false, composer, 3072, 0, 2097126
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }
            // Product title and price
            else -> {
                val composer = p2 as Composer
                val changed = p3 as Int
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    val productTitle = (productState.value as Product).productTitle
                    val style = HeaderSpec.BODY_MEDIUM
                    MaterialText.text(
                        productTitle, null, null, style,
                        (composer.consume(ThemeLocals.LocalThemeColors) as ThemeColors).productTitleColor,
                        null, 0L, null, 0L, 2, false, 1, 0, null, null, false, composer, 3072, 24960, 2076646
                    )
                    PriceText.single(
                        (productState.value as Product).price, null, (productState.value as Product).symbol, 0L,
                        style, FontWeight.n, false, 0L, composer, 221184, 202
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }
        }
        return Unit
    }
}
