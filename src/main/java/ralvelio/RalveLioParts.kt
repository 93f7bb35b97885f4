/*
 * Stateless composables for the inquiry cart sheet and the product parameter sheet, each a thin
 * layout over shared helpers. Every click and quantity edit goes straight to a lambda from the
 * caller, and the cart list is read only for its size or emptiness.
 */
package ralvelio

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.anim.ApiBridge
import app.net.report.QuantityControls
import app.task.AppUtils
import app.ui.util.LayoutHelper
import com.fenvedor.autopartsmall.R
import com.fenvedor.autopartsmall.core.model.v1.entity.InquiryProduct
import com.fenvedor.autopartsmall.core.model.v1.entity.Product
import rg.HeaderSpec
import text.AppText

// The inquiry cart sheet's pieces that RalveLioContent, CartListSlot and InquiryRowSlot call.

/** The sheet's title: the product count and "clear all". */
@Composable
internal fun RalveLioSheetTitle(cartList: List<InquiryProduct>, onClearAll: () -> Unit) {
    AppUtils.SpacedRow(padding = 12.dp) {
        // The count is the list size, passed as the format argument of the string resource.
        AppText(stringResource(R.string.inquiry_cart_count, cartList.size), style = HeaderSpec.TITLE_MEDIUM)
        // Only this label takes taps, and it calls onClearAll directly with no confirmation step
        // here.
        AppText(stringResource(R.string.clear_all), Modifier.clickable(onClick = onClearAll))
    }
}

/** A row's delete icon. */
@Composable
internal fun CartDeleteButton(onClick: () -> Unit) {
    ApiBridge.IconFontButton(R.string.icon_shanchu, onClick)
}

/** The sheet's bottom bar: back to the search, and confirm. */
@Composable
internal fun RalveLioBottomBar(
    cartList: List<InquiryProduct>,
    onClose: () -> Unit,
    onBackClick: () -> Unit,
    onConfirmClick: () -> Unit,
    enabled: Boolean,
) {
    AppUtils.EndRow {
        // Both buttons share enabled, so a disabled bar also blocks going back.
        LayoutHelper.appButton(stringResource(R.string.continue_adding), onBackClick, enabled = enabled)
        // Confirm also needs at least one cart item, so an empty cart disables it even when
        // enabled is true.
        LayoutHelper.appButton(stringResource(R.string.confirm), onConfirmClick, enabled = enabled && cartList.isNotEmpty())
    }
}

/** The empty cart. */
@Composable
internal fun EmptyCartView(modifier: Modifier) {
    AppUtils.EmptyState(R.string.empty_data, R.string.click_retry, R.drawable.ic_empty_data, null, modifier)
}

/**
 * The quantity stepper of a row: [onQuantityChange] gets 1 and the typed number while typing, 0
 * and the number once committed.
 */
@Composable
internal fun ProductQuantityController(quantity: String, min: Int, onQuantityChange: (Int, Int) -> Unit) {
    Row {
        // Maps the stepper's text and typing flag to a mode and a number: typing "12" sends (1,
        // 12), and committing "abc" sends (0, 0) because unparsable text becomes 0.
        QuantityControls(true, quantity, min) { text, typing -> onQuantityChange(if (typing) 1 else 0, text.toIntOrNull() ?: 0) }
    }
}

/** The product sheet's title. */
@Composable
internal fun ProductSheetTitle() {
    AppText(stringResource(R.string.product_parameters), style = HeaderSpec.TITLE_MEDIUM)
}

/** The product sheet's body: title and OE code. */
@Composable
internal fun ProductSheetContent(product: Product) {
    AppUtils.PaddedColumn(padding = 8.dp) {
        AppText(product.productTitle)
        // The OE line is skipped when the code is empty, so no bare label is shown.
        if (product.oeCode.isNotEmpty()) AppText("${stringResource(R.string.oe_code)} ${product.oeCode}", style = HeaderSpec.BODY_SMALL)
    }
}
