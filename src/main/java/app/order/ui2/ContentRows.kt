/*
 * Renders one of three row contents, picked by the integer `type`. Type 0 draws an order footer
 * followed by a payment sheet. Type 1 draws an order bottom bar followed by a payment sheet that
 * also gets a receipt-confirmation click. Any other value draws a query field, or a read-only
 * placeholder, followed by a black search-icon box. Callers pass only what the chosen branch uses.
 * Null callbacks fall back to empty lambdas, but each branch force-unwraps the values it needs, so
 * a missing one throws during composition.
 */
package app.order.ui2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.order.ui.PaymentSheet
import app.anim.ApiBridge.IconGlyph as ImageOverlayButton
import app.order.ui2.OrderScreenComposables.showOrderBottomBar
import app.order.ui2.OrderScreenComposables.showOrderFooter
import com.fenvedor.autopartsmall.R
import com.fenvedor.autopartsmall.core.model.v1.entity.MarketCoupon
import com.fenvedor.autopartsmall.core.model.v1.entity.Order
import compose.theme.ColorPalette
import compose.theme.SpacingTokens

@Composable
fun RowScope.ContentRows(
    type: Int,
    onDismiss: (() -> Unit)?,
    onConfirm: (() -> Unit)?,
    order: Order?,
    isRetry: Boolean,
    coupon: MarketCoupon?,
    onPay: (() -> Unit)?,
    onCancel: (() -> Unit)?,
    onOrderAction: ((Order) -> Unit)?,
    onOrderClick: ((Order) -> Unit)?,
    placeholder: String?,
    query: MutableState<String>?,
    keyboardActions: KeyboardActions?,
    searchModifier: Modifier?
) {
    when (type) {
        0 -> {
            // Type 0 requires a non-null order, while coupon may stay null and is handed to the
            // footer unchanged.
            showOrderFooter(order!!, onDismiss ?: {}, onConfirm ?: {}, coupon)
            PaymentSheet(isRetry, onPay ?: {}, order, onCancel ?: {}, false)
        }

        1 -> {
            showOrderBottomBar(order!!, onOrderAction ?: {}, onDismiss ?: {})
            // The lambda is keyed on onOrderClick and order, so PaymentSheet gets the same
            // instance across recompositions until either changes. onOrderClick is unwrapped only
            // when the click fires, so a null one fails on click rather than at composition.
            val onClick = remember(onOrderClick, order) { { onOrderClick!!(order) } }
            // Compared with branch 0, onConfirm sits in the slot that branch 0 gives onPay, and
            // onPay in the one branch 0 gives onCancel.
            PaymentSheet(isRetry, onConfirm ?: {}, order, onPay ?: {}, onConfirmReceiptClick = onClick)
        }

        else -> {
            // A non-null onDismiss switches this branch to a static placeholder instead of an
            // editable field. Either way, placeholder must be non-null.
            if (onDismiss != null) {
                Text(placeholder!!, color = ColorPalette.paletteColor24, fontSize = 14.sp)
            } else {
                // Edits go straight into the caller's query state. Both query and keyboardActions
                // must be non-null, and isRetry is reused here as the single-line flag.
                BasicTextField(
                    value = query!!.value,
                    onValueChange = { query.value = it },
                    modifier = Modifier.weight(1.0f).height(20.dp).padding(horizontal = SpacingTokens.spaceM),
                    keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
                    keyboardActions = keyboardActions!!,
                    singleLine = isRetry,
                    decorationBox = { innerTextField ->
                        // Hint text while the query is empty
                        if (query.value.isEmpty()) {
                            // The hint is drawn before innerTextField, so typed text replaces it
                            // as soon as the query becomes non-empty.
                            Text(placeholder!!, color = ColorPalette.paletteColor24, fontSize = 14.sp)
                        }
                        innerTextField()
                    }
                )
            }
            // The caller's searchModifier comes first, so the fixed 51×36 dp size and the black
            // fill are applied after it.
            Box(
                modifier = searchModifier!!.size(51.dp, 36.dp).background(Color.Black, RectangleShape),
                contentAlignment = Alignment.Center
            ) {
                ImageOverlayButton(R.string.icon_sousuo, color = Color.White, fontSize = 19.sp)
            }
        }
    }
}
