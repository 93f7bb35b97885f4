/*
 * Draws an order's amount progress block inside a column: an optional amount label, a track bar
 * with a filled part, and a price badge that slides along the bar. A totals row is drawn below the
 * bar. The two `MutableFloatState` values are handed to `GeometryAction` from size-change
 * callbacks and read back to place the badge. This closes a loop in which a layout can change the
 * offset on the next frame. `weight` is the filled fraction, and the same value drives both the
 * bar width and the badge position.
 */
package app.order.ui2

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import price.PriceText
import compose.theme.ColorPalette.paletteColor22
import compose.theme.ColorPalette.paletteColor29
import compose.theme.ColorPalette.paletteColor33
import app.task.AppUtils.Companion.EndRow
import rg.HeaderSpec as AppTextStyle
import app.order.ui2.OrderScreenComposables.showUnpaidAmount as showAmountLabel
import com.fenvedor.autopartsmall.core.model.v1.entity.Order

class OrderAmountColumn(
    val amount: Double,
    val order: Order,
    val weight: Float,
    val layoutScope: Density,
    val labelMeasure: MutableFloatState,
    val valueMeasure: MutableFloatState,
    val discount: Double,
    val total: Double,
) {
    @Composable
    operator fun invoke(scope: ColumnScope) {
        // A positive amount shows its label plus a 1 dp gap. Otherwise a 22.5 dp spacer takes its
        // place so the bar does not jump up.
        if (amount > 0.0) {
            showAmountLabel(amount.toString(), order.symbol, labelMeasure.floatValue, weight, layoutScope)
            Spacer(Modifier.height(1.dp))
        } else {
            Spacer(Modifier.height(22.5.dp))
        }
        // The outer box gets the `labelMeasure` callback with code 0, and the badge box gets the
        // `valueMeasure` callback with code 1. `remember` keeps each callback instance across
        // recompositions.
        Box(
            Modifier
                .fillMaxWidth()
                .onSizeChanged(remember { GeometryAction(labelMeasure, 0) }),
            contentAlignment = Alignment.CenterStart,
        ) {
            // Gray-toned full-width track with 27 dp rounded ends.
            Box(
                Modifier
                    .fillMaxWidth()
                    .height(8.dp)
                    .clip(RoundedCornerShape(27.dp))
                    .background(paletteColor29),
            )
            // Filled part, drawn over the track at `weight` of the width, so 0.4 fills 40 percent.
            Box(
                Modifier
                    .fillMaxWidth(weight)
                    .height(8.dp)
                    .clip(RoundedCornerShape(27.dp))
                    .background(paletteColor22),
            )
            // Moves the badge along the bar in proportion to the filled part.
            val offsetX = with(layoutScope) {
                ((labelMeasure.floatValue - valueMeasure.floatValue) * weight).toDp()
            }
            // The badge offset is computed as follows. With a bar value of 300 px, a badge value
            // of 60 px and a weight of 0.5, the badge moves 120 px right, converted to dp through
            // `layoutScope`. At weight 1 its right edge meets the bar's end.
            Box(
                Modifier
                    .onSizeChanged(remember { GeometryAction(valueMeasure, 1) })
                    .offset(x = offsetX),
            ) {
                Box(
                    Modifier
                        .clip(CircleShape)
                        .background(paletteColor33)
                        .border(1.dp, paletteColor22, CircleShape)
                        .padding(4.dp),
                ) {
                    // The badge shows `discount`, not `amount`, in the order's currency symbol.
                    PriceText(
                        amount = discount,
                        symbol = order.symbol,
                        color = paletteColor22,
                        style = AppTextStyle.BODY_SMALL,
                        fontWeight = FontWeight.Bold,
                    )
                }
            }
        }
        Spacer(Modifier.height(1.dp))
        // The column scope is needed to right-align the row. Kind 0 of `SummaryRowContent` draws
        // the lump-sum label and `total`.
        EndRow(with(scope) { Modifier.align(Alignment.End) }, false) {
            SummaryRowContent(order, total, 0)(this)
        }
    }
}
