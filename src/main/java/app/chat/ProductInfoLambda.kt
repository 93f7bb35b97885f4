/*
 * Renders one slice of a product's details chosen by kind, and p1 is never read. Kind 0 shows a 40
 * dp thumbnail beside a Column that re-enters with kind 1 for title and price. Kind 2 lists title,
 * code, OE code, weight and size as label-value rows, and any other kind shows the sales count.
 */
package app.chat

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.banner.networkImage
import price.PriceText
import rg.HeaderSpec
import text.AppText as MaterialText
import com.fenvedor.autopartsmall.R
import com.fenvedor.autopartsmall.core.model.v1.entity.Product
import compose.theme.SpacingTokens
import listitems.LabelValueRow

class ProductInfoLambda(val product: Product,
                        val kind: Int) {
    @Composable
    operator fun invoke(p1: Any) {
        when (kind) {
            0 -> {
                // Only the first entry of the comma-separated picture list is shown, so
                // "a.jpg,b.jpg" gives "a.jpg". A value without commas is used whole, since split
                // always returns at least one element.
                networkImage(
                    data = product.productPicList.split(",")[0],
                    size = 40.dp
                )
                SpacingTokens.SpacerM()
                Column(
                    content = { ProductInfoLambda(product, 1).invoke(this) }
                )
            }
            1 -> {
                // A long title is cut to one ellipsized line within 65% of the available width.
                MaterialText(
                    text = product.productTitle,
                    modifier = Modifier.fillMaxWidth(0.65f),
                    style = HeaderSpec.BODY_MEDIUM,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
                PriceText(
                    amount = product.price,
                    symbol = product.symbol,
                    style = HeaderSpec.BODY_MEDIUM,
                    fontWeight = FontWeight.Normal
                )
            }
            2 -> {
                LabelValueRow(
                    stringResource(R.string.product_title),
                    product.productTitle,
                    0.dp, 0.dp, {}
                )
                LabelValueRow(
                    stringResource(R.string.product_code),
                    product.productCode,
                    0.dp, 0.dp, {}
                )
                LabelValueRow(
                    stringResource(R.string.oe_code_2),
                    product.oeCode,
                    0.dp, 0.dp, {}
                )
                // The weight gets a bare kg suffix, so 2.5 renders as "2.5kg".
                LabelValueRow(
                    stringResource(R.string.product_weight),
                    "${product.productWeight}kg",
                    0.dp, 0.dp, {}
                )
                LabelValueRow(
                    stringResource(R.string.product_size),
                    product.productSize,
                    0.dp, 0.dp, {}
                )
            }
            else -> {
                // The label and the count are joined with no separator, so any spacing must come
                // from the string resource; the text is onSurface at 60% alpha.
                MaterialText(
                    text = "${stringResource(R.string.sales_volume)}${product.saleNum}",
                    style = HeaderSpec.BODY_SMALL,
                    color = MaterialTheme.colorScheme.onSurface.copy(
                        alpha = 0.6f
                    )
                )
            }
        }
    }
}
