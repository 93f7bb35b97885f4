package ralvelio

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import com.fenvedor.autopartsmall.core.model.v1.entity.InquiryProduct
import app.task.AppUtils.Companion.SpacedRow as SpaceBetweenRow
import price.PriceText
import text.AppText
import compose.theme.SpacingTokens
import rg.HeaderSpec as TypographyStyle

/**
 * 장바구니 행 명칭 영역 슬롯.
 */
@Composable
internal fun CartRowNameSlot(
    cartProduct: InquiryProduct,
    onQuantityChange: (shopId: Int, qty: Int) -> Unit,
) {
    // Long product names are cut to two lines with an ellipsis, so row height stays bounded.
    AppText(
        text = cartProduct.productName,
        style = TypographyStyle.BODY_LARGE,
        fontWeight = FontWeight.SemiBold,
        overflow = TextOverflow.Ellipsis,
        maxLines = 2,
    )
    SpacingTokens.SpacerL()
    SpaceBetweenRow {
        CartRowPriceSlot(
            cartProduct = cartProduct,
            onQuantityChange = onQuantityChange,
        )
    }
}

/**
 * 장바구니 행 가격/수량 영역 슬롯.
 */
@Composable
internal fun CartRowPriceSlot(
    cartProduct: InquiryProduct,
    onQuantityChange: (shopId: Int, qty: Int) -> Unit,
) {
    PriceText(
        amount = cartProduct.price,
        symbol = cartProduct.symbol,
        color = MaterialTheme.colorScheme.onSurface,
        style = TypographyStyle.TITLE_LARGE,
    )
    // The controller is given the text form tempQuantityStr. Edits come back through
    // onQuantityChange, which RalveLioList binds to this row's product.
    ProductQuantityController(cartProduct.tempQuantityStr.ifEmpty { (cartProduct.quantity ?: 1).toString() }, 1, onQuantityChange)
}
