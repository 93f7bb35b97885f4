package app.chat

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.banner.avatar
import app.style.HeaderSpec
import app.text.MaterialText
import com.fenvedor.autopartsmall.R
import com.fenvedor.autopartsmall.core.model.entity.CsMsg
import compose.theme.ColorPalette
import compose.theme.SpacingTokens

/**
 * The two public constructors differ only in the order of the message and the flag. Swapping those
 * arguments still compiles but picks the other layout.
 */
class CsMessageLambda private constructor(val kind: Int,
               val message: CsMsg,
               val isSelf: Boolean,
               val onPageLoaded: (Int) -> Unit,
               val onJobCompleted: (Int, Int) -> Unit,
               val onProgressChanged: (Int, Int) -> Unit,
               val onGetTaskId: (Int) -> Unit) : @Composable (Any) -> Unit {

    // Message first: column layout with read state
    constructor(message: CsMsg,
                isSelf: Boolean,
                onPageLoaded: (Int) -> Unit,
                onJobCompleted: (Int, Int) -> Unit,
                onProgressChanged: (Int, Int) -> Unit,
                onGetTaskId: (Int) -> Unit)
            : this(1, message, isSelf, onPageLoaded, onJobCompleted, onProgressChanged, onGetTaskId)

    // Flag first: row layout with avatar
    constructor(isSelf: Boolean,
                message: CsMsg,
                onPageLoaded: (Int) -> Unit,
                onJobCompleted: (Int, Int) -> Unit,
                onProgressChanged: (Int, Int) -> Unit,
                onGetTaskId: (Int) -> Unit)
            : this(0, message, isSelf, onPageLoaded, onJobCompleted, onProgressChanged, onGetTaskId)

    @Composable
    override fun invoke(p1: Any) {
        if (kind == 0) {
            // Kind 0 must be invoked with a RowScope argument, or this cast throws
            // ClassCastException.
            val scope = p1 as RowScope
            if (!isSelf) {
                // Other senders get the avatar on the leading side; the sender's own messages get
                // it on the trailing side below.
                avatar(
                    url = if (message.adminUserHeadImg != null && message.adminUserHeadImg != "") message.adminUserHeadImg
                    else message.avatarUrl,
                    size = 36,
                    modifier = scope.b()
                )
                SpacingTokens.SpacerL()
            }
            chatMessageItem(
                message, isSelf, with(scope) { Modifier.weight(1f, false) },
                onPageLoaded, onJobCompleted, onProgressChanged, onGetTaskId)
            if (isSelf) {
                SpacingTokens.SpacerL()
                avatar(
                    url = message.avatarUrl,
                    size = 36,
                    modifier = scope.b()
                )
            }
        }
        else {
            messageAction(message = message, isSelf = isSelf)
            Row(verticalAlignment = s1.c_2.u) {
                // The read/unread label appears only for type 0 messages.
                if (message.type == 0) {
                    var color = ColorPalette.paletteColor24
                    val label: Int
                    // Only status 1 counts as read; every other status shows as unread in
                    // paletteColor24.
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
