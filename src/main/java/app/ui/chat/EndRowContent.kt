/*
 * Draws the emoji toggle icon and the animated send button at the end of the input row. A click on
 * the icon first hides the soft keyboard, then reports the inverted isSelected through
 * onEmojiClick, so the caller owns the toggle state. isVisible is the AnimatedContent target, and
 * each change cross-fades the send button.
 */
package app.ui.chat

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.anim.ApiBridge.IconFontButton
import app.ui.layout.clipTo
import com.fenvedor.autopartsmall.R
import compose.theme.ThemeDefaults.defaultShape as IconButtonShape
import compose.theme.SpacingTokens.SpacerXS

class EndRowContent(
    private val isSelected: Boolean,
    private val emojiState: SoftwareKeyboardController,
    private val onEmojiClick: (Boolean) -> Unit,
    private val isVisible: Boolean,
    private val onSendClick: () -> Unit,
) {
    @Composable
    operator fun invoke(p1: RowScope) {
        // For example, isSelected true gives the primary tint, and the next click reports false.
        val iconTint =
            if (isSelected) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.onSurfaceVariant

        // emoji picker
        IconFontButton(
            modifier = Modifier.clipTo(IconButtonShape),
            iconRes = R.string.icon_biaoqing,
            onClick = {
                emojiState.hide()
                onEmojiClick(!isSelected)
            },
            fontSize = 32.sp,
            size = 32.dp,
            color = iconTint
        )
        // SendButtonContent takes its enable flag from the captured isVisible. The animated state
        // `it` is only passed as its second argument.
        SpacerXS()
        // send button, animated when its state changes
        AnimatedContent(
            targetState = isVisible,
            transitionSpec = { fadeIn() togetherWith fadeOut() },
            label = "button_animation",
            content = { SendButtonContent(isVisible, onSendClick).invoke(this, it) }
        )
    }
}
