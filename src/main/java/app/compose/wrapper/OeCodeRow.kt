/*
 * Fills a row scope with an OE code label that takes the free width. When showPieces is set, it
 * adds a hairline spacer and a piece count. Both texts use faded body-medium text at 12 sp. invoke
 * casts its arguments to the row scope, composer and change flags, and adds the scope's change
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
import com.fenvedor.autopartsmall.R

import compose.theme.SpacingTokens
import text.AppText
import rg.HeaderSpec

class OeCodeRow(
    @JvmField val oeCode: String,
    @JvmField val showPieces: Boolean,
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
        // For example, changed = 0 with composer.changed(scope) false becomes 2. Then 2 and 0x13 is 2,
        // not 18, so the second argument is true.
        if (composer.shouldExecute((changed and 0x13) != 18, changed and 1)) {
            // The code is appended right after the resource text with no separator, so any spacing
            // must come from the resource.
            val text = stringResource(R.string.oe_code) + oeCode
            val colorScheme = MaterialTheme.colorScheme
            val textColor = colorScheme.onSurface.copy(alpha = 0.4f)
            // weight(1f, fill = true) gives the code text whatever width the piece count leaves,
            // and the ellipsis trims it when space runs short.
            AppText(
                text, with(scope) { Modifier.weight(1.0f, true) }, style = HeaderSpec.BODY_MEDIUM, color = textColor, fontSize = 12.sp,
                overflow = TextOverflow.Ellipsis, maxLines = 1,
            )
            if (showPieces) {
                composer.startReplaceGroup(-823298697)
                SpacingTokens.SpacerHairline()
                val pieces = stringResource(R.string.pieces)
                // For pieceCount 3 this gives 3 followed directly by the pieces string.
                val piecesText = "$pieceCount$pieces"
                AppText(
                    piecesText, style = HeaderSpec.BODY_MEDIUM, color = colorScheme.onSurface.copy(alpha = 0.4f), fontSize = 12.sp,
                    overflow = TextOverflow.Ellipsis, maxLines = 1,
                )
            } else {
                // Each branch has its own key, so the optional piece count never reuses the other
                // branch's slots. The one endReplaceGroup closes whichever group was opened.
                composer.startReplaceGroup(-829577406)
            }
            composer.endReplaceGroup()
        } else {
            composer.skipToGroupEnd()
        }
        return Unit
    }
}
