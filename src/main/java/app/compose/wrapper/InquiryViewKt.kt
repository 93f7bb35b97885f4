/*
 * Renders inquiry UI in Compose: action buttons chosen by order status, a bottom action bar, and a
 * product panel that switches between a full card and a compact row. inquiryActions and
 * statusDialog both build their buttons through secondaryContent, which picks the button style
 * from its type argument. animatedPanel wraps productRow, which hands off to productCard or
 * productSummary by displayType. Both of those print the name, the symbol-prefixed price and, for
 * packages, the package line.
 */
package app.compose.wrapper

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.ui.util.LayoutHelper
import app.task.AppUtils
import button.ButtonSize
import button.ButtonStyle
import compose.theme.ColorPalette
import compose.theme.SpacingTokens
import com.fenvedor.autopartsmall.R
import com.fenvedor.autopartsmall.core.model.v1.entity.Inquiry
import inquiry.OrderStatus

/**
 * Emits buttons according to inquiry.orderStatus. Statuses 0 and 2 emit two buttons, -1 and 1 emit
 * one outlined connect button, and any other value emits nothing. It only wires the caller's
 * lambdas to clicks.
 */
@Composable
fun inquiryActions(
    inquiry: Inquiry,
    toChatPage: () -> Unit,
    toOrderDetailPage: () -> Unit,
    onCancelClick: () -> Unit
) {
    when (inquiry.orderStatus) {
        -1 -> {
            secondaryContent(stringResource(R.string.connect), toChatPage, 1)
        }
        0 -> {
            // For status 0 the outlined cancel button is emitted before the filled connect button,
            // so call order decides their order in the caller's layout.
            secondaryContent(stringResource(R.string.cancel_inquiry), onCancelClick, 1)
            secondaryContent(stringResource(R.string.connect), toChatPage)
        }
        1 -> {
            secondaryContent(stringResource(R.string.connect), toChatPage, 1)
        }
        2 -> {
            // For status 2, connect is outlined and view_order is filled; swapping the type
            // arguments swaps the styles.
            secondaryContent(stringResource(R.string.connect), toChatPage, 1)
            secondaryContent(stringResource(R.string.view_order), toOrderDetailPage)
        }
        else -> {
        }
    }
}

/**
 * Any type other than 1, including the default 0, yields a filled button, and every button is
 * SMALL.
 */
@Composable
fun secondaryContent(
    text: String,
    onClick: () -> Unit,
    type: Int = 0
) {
    // A hairline spacer is emitted before every button, including the first.
    SpacingTokens.SpacerHairline()
    LayoutHelper.appButton(
        onClick = onClick,
        text = text,
        // The first button of a pair (type 1) is outlined.
        style = if (type == 1) ButtonStyle.OUTLINED else ButtonStyle.FILLED,
        size = ButtonSize.SMALL
    )
}

@Composable
fun productCard(
    prod: String,
    price: Double,
    symbol: String,
    oeCode: String,
    quantity: Int,
    picArr: String,
    remark: String?,
    isPackage: Boolean,
    packageName: String,
    packagePrice: Double
) {
    AppUtils.PaddedColumn {
        Text(text = prod)
        Text(text = oeCode)
        Text(text = "$symbol$price")
        if (isPackage) {
            Text(text = "$packageName $symbol$packagePrice")
        }
    }
}

/**
 * All parameters have defaults, so a bare call draws an empty elevated bar. Each of the three
 * buttons is shown independently of the others.
 */
@Composable
fun statusDialog(
    orderStatus: Int = 0,
    isFrom_1C: Boolean = false,
    onCancelInquiry: () -> Unit = {},
    onRefundOrder: () -> Unit = {},
    onGoOrderDetailPage: () -> Unit = {},
    chatAction: () -> Unit = {},
    showActions: Boolean = false
) {
    // An orderStatus that matches no OrderStatus code gives null, which hides the view-order
    // button.
    val status = OrderStatus.entries.firstOrNull { it.code == orderStatus }
    Surface(
        modifier = Modifier.fillMaxWidth(),
        shadowElevation = 4.dp
    ) {
        // spacedBy adds spaceM between buttons on top of each button's own hairline spacer.
        Row(
            modifier = Modifier.padding(SpacingTokens.spaceM),
            horizontalArrangement = Arrangement.spacedBy(SpacingTokens.spaceM)
        ) {
            if (isFrom_1C) {
                secondaryContent(stringResource(R.string.cancel_inquiry), onCancelInquiry, 1)
            }
            if (status != null) {
                secondaryContent(stringResource(R.string.view_order), onGoOrderDetailPage)
            }
            if (showActions) {
                secondaryContent(stringResource(R.string.connect), chatAction)
            }
        }
    }
}

@Composable
fun productSummary(
    pic: String,
    prod: String,
    quantity: Int,
    price: Double,
    symbol: String,
    isPackage: Boolean,
    packageName: String,
    packagePrice: Double
) {
    AppUtils.PaddedRow(
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(text = prod)
        // The price follows the symbol using Double's default text, so "$" and 12.5 give "$12.5",
        // and 12.0 gives "$12.0".
        Text(text = "$symbol$price")
        if (isPackage) {
            Text(text = "$packageName $symbol$packagePrice")
        }
    }
}

/**
 * Fills in defaults for the optional fields, notably isPackage true and symbol "$", then forwards
 * everything to productRow.
 */
@Composable
fun animatedPanel(
    prodName: String,
    picArr: String,
    oeCode: String = "",
    price: Double,
    symbol: String = "$",
    quantity: Int,
    displayType: Int = 0,
    remark: String? = null,
    isPackage: Boolean = true,
    packageName: String = "",
    packagePrice: Double = 0.0
) {
    // On exit, the panel slides down by its full height while fading, both over 300 ms.
    AnimatedVisibility(
        visible = true,
        exit = slideOutVertically(animationSpec = tween(300)) { it } + fadeOut(animationSpec = tween(300))
    ) {
        // Arguments are positional, so their order must match productRow's parameter list exactly.
        productRow(
            prodName,
            picArr,
            oeCode,
            price,
            symbol,
            quantity,
            displayType,
            remark,
            isPackage,
            packageName,
            packagePrice
        )
    }
}

@Composable
fun productRow(
    prodName: String,
    picArr: String,
    oeCode: String,
    price: Double,
    symbol: String,
    quantity: Int,
    displayType: Int,
    remark: String?,
    isPackage: Boolean,
    packageName: String,
    packagePrice: Double
) {
    Box(
        modifier = Modifier
            .background(MaterialTheme.colorScheme.surface)
            .padding(SpacingTokens.spaceM)
    ) {
        // Display type 1 shows the full card, anything else the compact summary
        if (displayType == 1) {
            productCard(prodName, price, symbol, oeCode, quantity, picArr, remark, isPackage, packageName, packagePrice)
        } else {
            // The first entry of the comma-separated picture list is used as the thumbnail
            val pic = if (picArr != "") picArr.split(",")[0] else ""
            // For example, picArr "a.jpg,b.jpg" gives pic "a.jpg", and an empty picArr gives an
            // empty pic.
            productSummary(pic, prodName, quantity, price, symbol, isPackage, packageName, packagePrice)
        }
    }
}

@Composable
fun infoBanner(text: String) {
    // The background is applied before the padding, so the tint also covers the spaceM inset
    // around the text.
    AppUtils.PaddedColumn(
        modifier = Modifier
            .background(ColorPalette.paletteColor29)
            .padding(SpacingTokens.spaceM)
    ) {
        Text(text = text)
    }
}
