/*
 * Layout pieces for order and cart cards: thin Row and Column wrappers that fix width and
 * alignment, and a product line that shows one OrderProduct. The product line turns interactive
 * only when the caller passes callbacks. It reports edits outward through onQuantityChange and
 * never writes back to the product itself.
 */
package components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.clickable
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.banner.networkImage
import com.fenvedor.autopartsmall.core.model.v1.entity.OrderProduct
import compose.theme.SpacingTokens

/** A full-width column of an order card. */
@Composable
fun CardColumn(modifier: Modifier = Modifier, content: @Composable ColumnScope.() -> Unit) {
    // The caller's modifier comes first, so fillMaxWidth is added after any size or padding it
    // already carries.
    Column(modifier.fillMaxWidth(), content = content)
}

/** A full-width row of an order card, its children centred vertically. */
@Composable
fun CardRow(modifier: Modifier = Modifier, content: @Composable RowScope.() -> Unit) {
    Row(modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically, content = content)
}

/** A plain row, as wide as its content, with the small vertical spacing (the account choices sit side by side). */
@Composable
fun SimpleRow(modifier: Modifier = Modifier, content: @Composable RowScope.() -> Unit) {
    // There is no fillMaxWidth here, so the row is only as wide as its children; the padding is
    // spaceS, 8 dp, above and below.
    Row(modifier.padding(vertical = SpacingTokens.spaceS), verticalAlignment = Alignment.CenterVertically, content = content)
}

/**
 * One product of an order: its first picture, title, spec, and symbol + price × quantity. In the
 * cart it also has a check box in front (checkContent), opens the product on a tap, and has a
 * quantity field whose text is handed on when the keyboard's Done is pressed (onQuantityChange).
 */
@Composable
fun OrderProductItem(
    product: OrderProduct,
    toProductDetail: (Long) -> Unit = {},
    onQuantityChange: ((String, Int) -> Unit)? = null,
    contentPadding: PaddingValues = PaddingValues(0.dp),
    checkContent: (@Composable () -> Unit)? = null,
) {
    Row(Modifier.fillMaxWidth().padding(contentPadding), horizontalArrangement = Arrangement.spacedBy(SpacingTokens.spaceS)) {
        checkContent?.invoke()
        // Only the first comma-separated picture is shown: "a.jpg,b.jpg" gives "a.jpg", and a
        // string with no comma is used whole. Only the image, not the whole row, opens the
        // product.
        networkImage(data = product.productPicList.substringBefore(","), modifier = Modifier.clickable { toProductDetail(product.productId) }, size = 72.dp)
        // Weight 1 gives the text column all the width left after the check box and the 72 dp
        // image.
        Column(Modifier.weight(1f)) {
            Text(text = product.productTitle, maxLines = 2)
            Text(text = product.specName)
            // For symbol "$", price 12.5 and quantity 3 this reads "$12.5 x3".
            Text(text = "${product.symbol}${product.price} x${product.quantity}")
            if (onQuantityChange != null) {
                // The draft is keyed on quantity and tempQuantityStr, so a new value of either
                // throws away what the user typed. An empty tempQuantityStr falls back to the
                // quantity, so "" with quantity 2 starts as "2".
                var text by remember(product.quantity, product.tempQuantityStr) {
                    mutableStateOf(product.tempQuantityStr.ifEmpty { product.quantity.toString() })
                }
                // Typing changes only the local draft, and the caller hears nothing until Done. It
                // then gets the raw text and its Int value, which is 0 for "", for "abc" and for
                // digits too large for an Int.
                OutlinedTextField(
                    value = text,
                    onValueChange = { text = it },
                    singleLine = true,
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number, imeAction = ImeAction.Done),
                    keyboardActions = KeyboardActions(onDone = { onQuantityChange(text, text.toIntOrNull() ?: 0) }),
                )
            }
        }
    }
}
