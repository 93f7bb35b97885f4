package ralvelio

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import com.fenvedor.autopartsmall.core.model.v1.entity.InquiryProduct
import compose.component.AppText
import compose.component.PriceText
import compose.component.ProductQuantityController
import compose.layout.SpaceBetweenRow
import compose.theme.SpacingTokens
import compose.theme.TypographyStyle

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
    SpacingTokens.SpacerS()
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
        price = cartProduct.price,
        symbol = cartProduct.symbol,
        color = MaterialTheme.colorScheme.onSurface,
        style = TypographyStyle.TITLE_LARGE,
    )
    // The controller is given the text form tempQuantityStr. Edits come back through
    // onQuantityChange, which RalveLioList binds to this row's product.
    ProductQuantityController(cartProduct.tempQuantityStr, 1, 0, onQuantityChange, 0, 0)
}
