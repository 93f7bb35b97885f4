package app.chat

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import app.banner.networkImage
import app.price.PriceText
import app.style.HeaderSpec
import app.text.MaterialText
import com.fenvedor.autopartsmall.R
import com.fenvedor.autopartsmall.core.model.v1.entity.Product
import compose.theme.SpacingTokens
import ralvelio.RalveLioContent
import o3.f_2

/**
 * Kind picks one of four layouts: 0 is image plus a nested kind 1, 1 is title and price, 2 is
 * labelled detail rows, and anything else is sales volume.
 */
class ProductInfoLambda(val product: Product,
                        val kind: Int) : @Composable (Any) -> Unit {
    @Composable
    override fun invoke(p1: Any) {
        when (kind) {
            0 -> {
                networkImage(
                    url = product.productPicList.split(",")[0],
                    size = f_2(40)
                )
                SpacingTokens.SpacerM()
                android.support.v4.media.session.a_2.i(
                    scrollable = false,
                    content = ProductInfoLambda(product, 1)
                )
            }
            1 -> {
                // The title is capped at 65% of the available width and one line, with overflow
                // ellipsized.
                MaterialText(
                    text = product.productTitle,
                    modifier = Modifier.fillMaxWidth(0.65f),
                    style = HeaderSpec.BODY_MEDIUM,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
                PriceText(
                    priceDiscount = product.price,
                    upUnit = product.symbol,
                    textStyle = HeaderSpec.BODY_MEDIUM,
                    fontWeight = g3.t_2.n
                )
            }
            2 -> {
                RalveLioContent.LabeledValueRow(
                    stringResource(R.string.product_title),
                    product.productTitle
                )
                RalveLioContent.LabeledValueRow(
                    stringResource(R.string.product_code),
                    product.productCode
                )
                RalveLioContent.LabeledValueRow(
                    stringResource(R.string.oe_code_2),
                    product.oeCode
                )
                RalveLioContent.LabeledValueRow(
                    stringResource(R.string.product_weight),
                    "${product.productWeight}kg"
                )
                RalveLioContent.LabeledValueRow(
                    stringResource(R.string.product_size),
                    product.productSize
                )
            }
            else -> {
                // The label and the number are joined with no separator, so any spacing must come
                // from the string resource.
                MaterialText(
                    text = "${stringResource(R.string.sales_volume)}${product.saleNum}",
                    style = HeaderSpec.BODY_SMALL,
                    color = z1.u_2.b(
                        0.6f,
                        MaterialTheme.colorScheme.q
                    )
                )
            }
        }
    }
}
