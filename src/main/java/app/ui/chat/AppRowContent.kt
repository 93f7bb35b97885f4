/*
 * Builds the chat input row: a text field that takes the remaining width, then a small spacer,
 * then an end row holding the emoji and send controls. All values arrive through the constructor,
 * and `invoke` must be called with a RowScope, because `weight` only resolves inside one. The
 * field reports edits through onValueChange and calls onFocusAction whenever it gains focus. The
 * end row is built by creating an EndRowContent from `enabled`, emojiState, onEmojiSelect,
 * emojiVisible and onSend, then invoking it in EndRow's content scope.
 */
package app.ui.chat

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.task.AppUtils.Companion.EndRow
import compose.theme.ThemeDefaults.smallShape as InputFieldShape
import compose.theme.SpacingTokens.SpacerS
import compose.theme.SpacingTokens.spaceL as SpacingLarge
import compose.theme.SpacingTokens.spaceM as SpacingMedium

/**
 * Nothing is remembered between compositions, so the caller has to pass the current text and flags
 * each time it builds this object.
 */
class AppRowContent(
    private val text: String,
    private val onValueChange: (String) -> Unit,
    private val focusRequester: FocusRequester,
    private val onFocusAction: () -> Unit,
    private val enabled: Boolean,
    private val emojiState: SoftwareKeyboardController,
    private val onEmojiSelect: (Boolean) -> Unit,
    private val emojiVisible: Boolean,
    private val onSend: () -> Unit
) {

    /**
     * The RowScope comes in as a plain argument and is entered with `with`, so the Row-only
     * modifiers below work.
     */
    @Composable
    operator fun invoke(p1: RowScope) {
        with(p1) {
            // input field, takes the remaining width
            Box(
                modifier = Modifier
                    .weight(1f)
                    .heightIn(min = 32.dp)
                    .background(MaterialTheme.colorScheme.surfaceVariant, InputFieldShape)
                    .padding(horizontal = SpacingMedium, vertical = SpacingLarge),
                contentAlignment = Alignment.CenterStart
            ) {
                // The field is controlled: it shows only `text`, so unless the caller feeds the
                // string from onValueChange back in, typing has no visible effect. The
                // decorationBox draws the bare field with no placeholder.
                BasicTextField(
                    value = text,
                    onValueChange = onValueChange,
                    modifier = Modifier
                        .fillMaxWidth()
                        .focusRequester(focusRequester)
                        .onFocusChanged { focusState ->
                            if (focusState.isFocused) {
                                // Runs on each change to a focused state, including focus
                                // requested in code through focusRequester.
                                onFocusAction()
                            }
                        },
                    textStyle = TextStyle(
                        color = MaterialTheme.colorScheme.onSurface,
                        fontSize = 16.sp
                    ),
                    cursorBrush = SolidColor(MaterialTheme.colorScheme.primary),
                    decorationBox = { innerTextField ->
                        innerTextField()
                    }
                )
            }
            SpacerS()
            // `enabled` becomes EndRowContent's isSelected, so it sets the emoji icon's tint and
            // the value sent on toggle. Inside `content`, `this` is the RowScope that
            // EndRowContent.invoke needs.
            EndRow(
                Modifier.padding(bottom = SpacingLarge),
                false,
                content = { EndRowContent(
                    enabled,
                    emojiState,
                    onEmojiSelect,
                    emojiVisible,
                    onSend
                ).invoke(this) }
            )
        }
    }
}
