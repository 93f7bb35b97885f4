/*
 * Fills a row scope with a piece count that takes the free width. When isPriceVisible is set, it
 * adds a price with priceLabel as its symbol. The count uses faded body-medium text, and the price
 * uses full surface color in body-large. invoke reads the row scope, composer and change flags,
 * sets the scope's change state in bits 1 and 2 when the caller left them clear, and then draws or
 * skips.
 */
@file:OptIn(InternalComposeApi::class)

package app.compose.wrapper

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.sp
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.ui.res.stringResource
import com.fenvedor.autopartsmall.R

import price.PriceText
import text.AppText
import rg.HeaderSpec

class PiecesRow(
    @JvmField val pieceCount: Int,
    @JvmField val isPriceVisible: Boolean,
    @JvmField val priceValue: Double,
    @JvmField val priceLabel: String,
) {

    @Composable
    operator fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val scope = p1 as RowScope
        val composer = p2 as Composer
        var changed = p3 as Int
        // Record whether the row scope changed when the caller did not
        if ((changed and 6) == 0) {
            changed = changed or (if (composer.changed(scope)) 4 else 2)
        }
        // For example, changed = 0 with composer.changed(scope) true becomes 4. Then 4 and 0x13 is 0,
        // not 18, so the second argument is true. Only 0x12 in those bits gives false.
        if (composer.shouldExecute((changed and 0x13) != 18, changed and 1)) {
            val pieces = stringResource(R.string.pieces)
            // For pieceCount 5 this is 5 with the pieces string right after it.
            val text = "$pieceCount$pieces"
            val colorScheme = MaterialTheme.colorScheme
            val textColor = colorScheme.onSurface.copy(alpha = 0.4f)
            // The count applies a weight to this plain Modifier through the scope, while the price
            // gets it with no weight. So the price keeps its natural width and the count takes the
            // rest.
            val modifier = Modifier
            AppText(
                text, with(scope) { modifier.weight(1.0f, true) }, style = HeaderSpec.BODY_MEDIUM, color = textColor, fontSize = 12.sp,
                overflow = TextOverflow.Ellipsis, maxLines = 1,
            )
            if (isPriceVisible) {
                composer.startReplaceGroup(471490483)
                val priceColor = colorScheme.onSurface
                PriceText(
                    priceValue, modifier, symbol = priceLabel, color = priceColor, style = HeaderSpec.BODY_LARGE,
                )
            } else {
                // The else branch opens an empty group, so the single endReplaceGroup below stays
                // balanced whichever branch ran.
                composer.startReplaceGroup(461959564)
            }
            composer.endReplaceGroup()
        } else {
            composer.skipToGroupEnd()
        }
        return Unit
    }
}
