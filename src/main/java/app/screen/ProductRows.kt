/*
 * Renders either a lazy list of inquiry products or a pair of clickable text links, with the mode
 * fixed by which public constructor the caller used. Calling with (products, onClick) sets type 0
 * and shows the list; calling with (onClick, products) sets type 1 and shows the links. Both
 * public constructors forward to the private one, so callers never pass type directly and only
 * argument order decides the mode.
 */
package app.screen

import androidx.compose.foundation.clickable
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.inquiry.ui2.InquiryProductRow
import rg.HeaderSpec
import text.AppText
import com.fenvedor.autopartsmall.R
import com.fenvedor.autopartsmall.core.model.v1.entity.InquiryProduct
import compose.theme.ColorPalette
import compose.theme.SpacingTokens

internal class ProductRows private constructor(
    private val type: Int,
    private val onClick: () -> Unit,
    private val products: List<Any>
) {

    /**
     * This argument order yields type 1, the text-link mode.
     */
    constructor(
        onClick: () -> Unit,
        products: List<Any>
    ) : this(1, onClick, products)

    /**
     * This argument order yields type 0, the list mode, where onClick is stored but attached to no
     * row.
     */
    constructor(
        products: List<Any>,
        onClick: () -> Unit
    ) : this(0, onClick, products)

    // 0：商品列表；其余：添加与修改的文字按钮
    @Composable
    operator fun invoke(receiver: Any) {
        when (type) {
            0 -> {
                LazyColumn {
                    // Each element is cast to InquiryProduct, so a list holding any other type
                    // throws ClassCastException when that row is composed.
                    items(products) { product ->
                        InquiryProductRow(product as InquiryProduct)
                    }
                }
            }
            else -> {
                AppText(
                    text = stringResource(R.string.add_products_yourself_2),
                    style = HeaderSpec.BODY_MEDIUM,
                    color = ColorPalette.paletteColor25,
                    modifier = Modifier.clickable { onClick() }
                )
                // The revise link appears only when products is non-empty; it calls the same
                // onClick as the add link, so the handler cannot tell which of the two was tapped.
                if (!products.isEmpty()) {
                    SpacingTokens.SpacerHairline()
                    AppText(
                        text = stringResource(R.string.revise),
                        style = HeaderSpec.BODY_MEDIUM,
                        color = ColorPalette.paletteColor25,
                        modifier = Modifier.clickable { onClick() }
                    )
                }
            }
        }
    }
}
