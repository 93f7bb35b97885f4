/*
 * Draws one customer-service chat message in one of two layouts, picked only by which public
 * constructor is called. Putting the message first gives kind 1, and putting the isSelf flag first
 * gives kind 0; both feed the private constructor. Kind 0 runs inside a Row and puts the avatar on
 * the side away from the sender's bubble. Kind 1 stacks an action line above a row that can carry
 * a read or unread label. The four callbacks are never called here; they go unchanged to
 * messageBubble or messageSurface.
 */
package app.chat

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.banner.avatar
import rg.HeaderSpec
import text.AppText as MaterialText
import androidx.compose.ui.Alignment
import androidx.compose.ui.unit.dp
import com.fenvedor.autopartsmall.core.model.v1.entity.Product
import com.fenvedor.autopartsmall.R
import com.fenvedor.autopartsmall.core.model.entity.CsMsg
import compose.theme.ColorPalette
import compose.theme.SpacingTokens

class CsMessageLambda private constructor(val kind: Int,
               val message: CsMsg,
               val isSelf: Boolean,
               val onPageLoaded: (Long) -> Unit,
               val onJobCompleted: suspend (String) -> Product?,
               val onProgressChanged: suspend (String) -> Any?,
               val onGetTaskId: (Long) -> Unit) {

    // Message first: column layout with read state
    constructor(message: CsMsg,
                isSelf: Boolean,
                onPageLoaded: (Long) -> Unit,
                onJobCompleted: suspend (String) -> Product?,
                onProgressChanged: suspend (String) -> Any?,
                onGetTaskId: (Long) -> Unit)
            : this(1, message, isSelf, onPageLoaded, onJobCompleted, onProgressChanged, onGetTaskId)

    // Flag first: row layout with avatar
    constructor(isSelf: Boolean,
                message: CsMsg,
                onPageLoaded: (Long) -> Unit,
                onJobCompleted: suspend (String) -> Product?,
                onProgressChanged: suspend (String) -> Any?,
                onGetTaskId: (Long) -> Unit)
            : this(0, message, isSelf, onPageLoaded, onJobCompleted, onProgressChanged, onGetTaskId)

    /**
     * Kind 0 casts p1 to RowScope, so it must be invoked from a Row content block or the cast
     * throws; kind 1 never reads p1.
     */
    @Composable
    operator fun invoke(p1: Any) {
        if (kind == 0) {
            val scope = p1 as RowScope
            if (!isSelf) {
                // Another party's message gets a leading avatar. It uses adminUserHeadImg when
                // that is neither null nor empty, and otherwise falls back to avatarUrl.
                avatar(
                    url = if (message.adminUserHeadImg != null && message.adminUserHeadImg != "") message.adminUserHeadImg
                    else message.avatarUrl,
                    size = 36.dp,
                    modifier = with(scope) { Modifier.align(Alignment.Top) }
                )
                SpacingTokens.SpacerL()
            }
            // weight(1f, false) lets the bubble take the width the avatar and spacer leave without
            // being stretched to fill it, so short messages stay narrow.
            messageBubble(
                message, isSelf, with(scope) { Modifier.weight(1f, false) },
                onPageLoaded, onJobCompleted, onProgressChanged, onGetTaskId)
            if (isSelf) {
                SpacingTokens.SpacerL()
                avatar(
                    url = message.avatarUrl,
                    size = 36.dp,
                    modifier = with(scope) { Modifier.align(Alignment.Top) }
                )
            }
        }
        else {
            messageAction(message = message, isSelf = isSelf)
            Row(verticalAlignment = Alignment.CenterVertically) {
                if (message.type == 0) {
                    var color = ColorPalette.paletteColor24
                    val label: Int
                    // Only status 1 counts as read and switches the label to paletteColor31; every
                    // other status shows unread in paletteColor24.
                    if (message.status == 1) {
                        color = ColorPalette.paletteColor31
                        label = R.string.read
                    } else {
                        label = R.string.unread
                    }
                    MaterialText(text = stringResource(label),
                        style = HeaderSpec.BODY_MEDIUM,
                        color = color)
                    SpacingTokens.SpacerL()
                }
                messageSurface(
                    message, isSelf, onPageLoaded, onJobCompleted, onProgressChanged, onGetTaskId
                )
            }
            SpacingTokens.SpacerHairline()
        }
    }
}
