/*
 * Chooses the body of the cart sheet from the list: a fixed 350dp empty placeholder, or the
 * height-capped item list followed by the bottom bar, with large spacers around the list.
 */
package ralvelio

import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.fenvedor.autopartsmall.core.model.v1.entity.InquiryProduct
import compose.theme.SpacingTokens

/**
 * 장바구니 목록 영역. 비어 있으면 빈 화면을 표시.
 */
@Composable
internal fun CartListSlot(
    cartList: List<InquiryProduct>,
    maxHeight: Dp,
    onUpdateCartItemCount: (InquiryProduct, Int, Int) -> Unit,
    onCartDel: (InquiryProduct) -> Unit,
    onClose: () -> Unit,
    onBackClick: () -> Unit,
    onConfirmClick: () -> Unit,
) {
    if (cartList.isEmpty()) {
        EmptyCartView(Modifier.height(350.dp))
    } else {
        SpacingTokens.SpacerL()
        RalveLioList(maxHeight, cartList, onUpdateCartItemCount, onCartDel)
        SpacingTokens.SpacerL()
        RalveLioBottomBar(
            cartList,
            onClose,
            {
                // Both the back and confirm handlers call onClose before their own callback, so
                // the sheet is dismissed first; onClose alone is the bar's close action.
                onClose()
                onBackClick()
            },
            {
                onClose()
                onConfirmClick()
            },
            true,
        )
    }
}
