/*
 * Fills a row scope with a title of up to two lines that takes the free width, then a hairline
 * spacer, then either a price or a piece count. When isCompact is true it shows value priced with
 * label in full surface color. Otherwise it shows the count followed by the pieces string in faded
 * 12 sp text. invoke reads the row scope, composer and change flags, and adds the scope's change
 * state to the flags before it draws or skips.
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
import androidx.compose.ui.text.font.FontWeight
import com.fenvedor.autopartsmall.R

import price.PriceText
import compose.theme.SpacingTokens
import text.AppText
import rg.HeaderSpec

class PiecesInfoRow(
    @JvmField val text: String,
    @JvmField val isCompact: Boolean,
    @JvmField val value: Double,
    @JvmField val label: String,
    @JvmField val pieceCount: Int,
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
        // With changed = 18 (bit 4 set, scope marked unchanged as 2, bit 0 clear) the masked value
        // is 18 and the first argument is false. Any other masked value, such as 4 or 19, gives
        // true.
        if (composer.shouldExecute((changed and 0x13) != 18, changed and 1)) {
            // A weight with fill true lets the title shrink to whatever width the trailing price
            // or count leaves, and the ellipsis trims it past two lines.
            val modifier = with(scope) { Modifier.weight(1.0f, true) }
            AppText(
                text, modifier, style = HeaderSpec.BODY_LARGE, fontWeight = FontWeight.SemiBold, fontSize = 14.sp,
                overflow = TextOverflow.Ellipsis, maxLines = 2,
            )
            SpacingTokens.SpacerHairline()
            if (isCompact) {
                // Each branch opens and closes its own replace group with its own key, so
                // switching between price and count never reuses the other branch's slots.
                composer.startReplaceGroup(-1655157564)
                val valueColor = MaterialTheme.colorScheme.onSurface
                PriceText(
                    value, symbol = label, color = valueColor, style = HeaderSpec.BODY_LARGE,
                )
                composer.endReplaceGroup()
            } else {
                composer.startReplaceGroup(-1654843038)
                val pieces = stringResource(R.string.pieces)
                // For pieceCount 2 the text is 2 followed by the pieces string, with no space
                // between.
                val piecesText = "$pieceCount$pieces"
                AppText(
                    piecesText, style = HeaderSpec.BODY_MEDIUM, color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.4f), fontSize = 12.sp,
                    overflow = TextOverflow.Ellipsis, maxLines = 1,
                )
                composer.endReplaceGroup()
            }
        } else {
            composer.skipToGroupEnd()
        }
        return Unit
    }
}
