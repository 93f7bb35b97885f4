/*
 * Composables for an order's payment panel: a bottom sheet that lists price rows, with a status
 * card below them that holds a pay bar and action buttons chosen by status. PaymentSheet shows or
 * hides the sheet from a visibility flag and hosts PriceSummary. PriceSummary builds the price
 * rows and then OrderStatusCard, which shows AmountPayBar and, when enabled, the buttons from
 * OrderStatusButtons. One expanded flag runs through all of them and is inverted once, in
 * PriceSummary. It picks which rows the summary shows and how the pay bar's arrow is rotated.
 * Click callbacks are passed down from the sheet to the buttons and to the pay bar's arrow.
 */
package app.order.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SheetValue
import androidx.compose.material3.Surface
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.ui.util.LayoutHelper.Companion.appButton as AppButton
import button.ButtonSize
import button.ButtonStyle
import com.fenvedor.autopartsmall.R
import com.fenvedor.autopartsmall.core.model.v1.entity.Order
import app.task.AppUtils.Companion.SpacedRow as AppItemRow
import app.task.AppUtils.Companion.PaddedRow as AppRow
import price.PriceText
import app.util.AppUtils.showBottomSheet as AppBottomSheet
import status.OrderStatus
import rg.HeaderSpec as AppTextStyle
import text.AppText
import compose.theme.SpacingTokens.SpacerHairline as ButtonSpacer
import compose.theme.SpacingTokens.spaceL as DefaultSpacing
import compose.theme.ColorPalette.paletteColor02 as DiscountColor
import compose.theme.SpacingTokens.SpacerM as RowSpacer
import compose.theme.SpacingTokens.SpacerL as SectionSpacer
import compose.theme.ColorPalette.paletteColor09 as TextSecondaryColor

// The available actions depend on the order's status code.
@Composable
public fun OrderStatusButtons(order: Order, onPrimaryClick: Function0<Unit>, onConnectClick: Function0<Unit>, onCancelOrderClick: Function0<Unit>, onConfirmReceiptClick: Function0<Unit>) {
    // Codes 0 and 1 each give a pair whose first button is kind 1. Code 3 gives only confirm
    // receipt. Any other code, including 2, gives a single filled connect button.
    when (order.orderStatus) {
        0 -> {
            ActionButton(stringResource(R.string.cancel_order), onCancelOrderClick, 1)
            ActionButton(stringResource(R.string.upload_voucher), onPrimaryClick)
        }
        1 -> {
            ActionButton(stringResource(R.string.connect), onConnectClick, 1)
            ActionButton(stringResource(R.string.pay_now), onPrimaryClick)
        }
        3 -> {
            ActionButton(stringResource(R.string.confirm_receipt), onConfirmReceiptClick)
        }
        else -> {
            ActionButton(stringResource(R.string.connect), onConnectClick)
        }
    }
}

/**
 * A hairline spacer comes before every button, so the two buttons of a pair are separated and a
 * single button also gets leading space.
 */
@Composable
public fun ActionButton(text: String, onClick: Function0<Unit>, kind: Int = 0) {
    ButtonSpacer()
    AppButton(
        onClick = onClick,
        text = text,
        // The first button of a pair (kind 1) is outlined.
        style = if (kind == 1) ButtonStyle.OUTLINED else ButtonStyle.FILLED,
        size = ButtonSize.SMALL,
    )
}

@Composable
public fun OrderStatusCard(
    order: Order,
    expanded: Boolean = false,
    onPrimaryClick: Function0<Unit> = {},
    onConnectClick: Function0<Unit> = {},
    onCancelOrderClick: Function0<Unit> = {},
    onConfirmReceiptClick: Function0<Unit> = {},
    onShowPayModal: Function0<Unit> = {},
    enabled: Boolean = false,
) {
    // The matched entry is used only as a null check. An order whose code matches no OrderStatus
    // entry gets no buttons, even when enabled is true.
    val status = OrderStatus.entries.firstOrNull { it.code == order.orderStatus }

    Surface(modifier = Modifier.fillMaxWidth(), shadowElevation = 4.dp) {
        Column(Modifier.padding(horizontal = DefaultSpacing)) {
            // expanded is passed as the bar's enabled argument. It reaches PayRowContent as
            // expanded and only changes the arrow's rotation there.
            AmountPayBar(order.totalPackagePrice, order.symbol, expanded, onShowPayModal)
            // enabled defaults to false, so a card built with default arguments shows just the pay
            // bar.
            if (enabled && status != null) {
                Row(Modifier.fillMaxWidth()) {
                    OrderStatusButtons(order, onPrimaryClick, onConnectClick, onCancelOrderClick, onConfirmReceiptClick)
                }
            }
        }
    }
}

/**
 * onCancelOrderClick defaults to onDismiss, so without an explicit handler the cancel-order button
 * closes the sheet.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
public fun PaymentSheet(visible: Boolean, onDismiss: Function0<Unit>, order: Order, onSubmitClick: Function0<Unit>, expanded: Boolean = true, onCancelClick: Function0<Unit> = {}, onConfirmReceiptClick: Function0<Unit> = {}, onCancelOrderClick: Function0<Unit> = onDismiss) {
    // skipPartiallyExpanded, together with a confirmValueChange that refuses PartiallyExpanded,
    // keeps the sheet either fully shown or hidden, never half open.
    val sheetState = rememberModalBottomSheetState(
        skipPartiallyExpanded = true,
        confirmValueChange = { it != SheetValue.PartiallyExpanded },
    )
    // Keeps the sheet state in step with the visibility flag.
    LaunchedEffect(visible) {
        // Keyed on visible, the effect restarts whenever the flag changes and drives the sheet to
        // match it.
        if (visible) sheetState.show() else sheetState.hide()
    }

    AppBottomSheet(
        visible = visible,
        onDismiss = onDismiss,
        sheetState = sheetState,
        showDragHandle = false,
        minHeight = 0.dp,
        shape = RoundedCornerShape(0.dp),
    ) {
        // expanded reaches PriceSummary unchanged and is inverted only when PriceSummary builds
        // the card.
        PriceSummary(onSubmitClick, onCancelOrderClick, order, expanded, onCancelClick, onConfirmReceiptClick)
    }
}

@Composable
public fun PriceSummary(onSubmitClick: Function0<Unit>, onCancelOrderClick: Function0<Unit>, order: Order, expanded: Boolean, onCancelClick: Function0<Unit>, onConfirmReceiptClick: Function0<Unit> = {}) {
    var goodsAmount: Double
    val totalPackagePrice = order.totalPackagePrice

    // When expanded, the package row shows packageAmount. Otherwise it repeats totalPackagePrice,
    // the same amount the pay bar shows.
    goodsAmount = if (expanded) order.packageAmount else totalPackagePrice
    Column {
        Column(Modifier.padding(horizontal = DefaultSpacing)) {
            // This row reads order.goodsAmount, the order's own property, not the local
            // goodsAmount set above.
            PriceRow(stringResource(R.string.total_product_price), AppTextStyle.TITLE_LARGE, FontWeight.SemiBold, MaterialTheme.colorScheme.onSurface, order.goodsAmount, order.symbol, AppTextStyle.TITLE_LARGE, FontWeight.Bold, MaterialTheme.colorScheme.onSurface)
            if (!expanded) {
                val couponFee = order.couponFee
                // A discount is always shown as a negative amount.
                val temp = if (couponFee > 0.0) -couponFee else couponFee
                // Example: a couponFee of 5.0 is shown as -5.0, while 0.0 or an already negative
                // -3.0 passes through unchanged. This row appears only when expanded is false.
                PriceRow(stringResource(R.string.event_discounts), AppTextStyle.BODY_LARGE, FontWeight.Normal, TextSecondaryColor, temp, order.symbol, AppTextStyle.BODY_LARGE, FontWeight.Bold, DiscountColor)
            }
            PriceRow(stringResource(R.string.package_name), AppTextStyle.BODY_LARGE, FontWeight.Normal, TextSecondaryColor, goodsAmount, order.symbol, AppTextStyle.BODY_LARGE, FontWeight.Bold, MaterialTheme.colorScheme.onSurface)
            PriceRow(stringResource(R.string.freight), AppTextStyle.BODY_LARGE, FontWeight.Normal, TextSecondaryColor, order.freight, order.symbol, AppTextStyle.BODY_LARGE, FontWeight.Bold, MaterialTheme.colorScheme.onSurface)
        }
        // The arguments are positional. The card gets the inverse of expanded, and onSubmitClick,
        // onCancelClick and onCancelOrderClick fill onPrimaryClick, onConnectClick and onCancelOrderClick
        // in that order, then onConfirmReceiptClick. onShowPayModal keeps its empty default.
        OrderStatusCard(order, !expanded, onSubmitClick, onCancelClick, onCancelOrderClick, onConfirmReceiptClick, enabled = true)
    }
}

@Composable
public fun PriceRow(title: String, titleStyle: AppTextStyle, titleWeight: FontWeight, titleColor: Color, amount: Double, symbol: String, priceStyle: AppTextStyle, priceWeight: FontWeight, priceColor: Color) {
    // Title and price share one row. The spacer after it separates consecutive rows, so callers
    // can stack PriceRows without adding spacing of their own.
    AppItemRow {
        AppText(text = title, style = titleStyle, color = titleColor, fontWeight = titleWeight)
        PriceText(amount = amount, symbol = symbol, color = priceColor, style = priceStyle, fontWeight = priceWeight)
    }
    RowSpacer()
}

@Composable
public fun AmountPayBar(amount: Double, symbol: String, enabled: Boolean, onShowPayModal: Function0<Unit>) {
    // SpaceBetween puts the to-be-paid label at the start and the price-and-arrow group at the
    // end. SectionSpacer then separates the bar from the buttons below it in the card.
    AppRow(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        PayRowContent(amount, symbol, enabled, onShowPayModal)
    }
    SectionSpacer()
}
