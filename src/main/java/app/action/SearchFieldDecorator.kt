package app.action

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import app.task.AppUtils
import rg.ColorRole
import rg.HeaderSpec
import text.AppText

/**
 * Decoration box of the search field: the placeholder shows while the field is empty, under the
 * field itself.
 */
@Composable
fun SearchFieldDecorator(
    text: String,
    placeholder: String,
    innerTextField: @Composable () -> Unit
) {
    Box {
        // Show the placeholder only while the field is empty
        if (text.isEmpty()) {
            AppUtils.StartRow(fillWidth = false) {
                AppText(text = placeholder, tone = ColorRole.SECONDARY, style = HeaderSpec.BODY_MEDIUM, maxLines = 1)
            }
        }
        // innerTextField runs whether or not the placeholder was shown.
        innerTextField()
    }
}
