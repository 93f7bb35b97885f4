package app.ui.modal

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.ui.button.DoubleButtonRow
import app.ui.widget.ButtonRowContainer
import com.fenvedor.autopartsmall.R
import compose.theme.SpacingTokens

/**
 * A bottom modal's list: each item drawn by [itemContent] and picked by a tap, then the buttons as
 * the text dialog has them: with [action], cancel ([action]) and confirm ([primaryAction]); without
 * it, one cancel button running [secondaryAction].
 */
@Composable
fun BottomModalContent(
    items: List<Any?>,
    itemContent: @Composable (Any?) -> Unit,
    onItemClick: (Any?) -> Unit,
    action: (() -> Unit)?,
    primaryAction: (() -> Unit)?,
    secondaryAction: () -> Unit
) {
    items.forEach { item ->
        Box(Modifier.fillMaxWidth().clickable { onItemClick(item) }) {
            itemContent(item)
        }
    }
    if (action != null) {
        DoubleButtonRow(stringResource(R.string.cancel), action, stringResource(R.string.sure), primaryAction, SpacingTokens.spaceS)
    } else {
        ButtonRowContainer {
            Button(onClick = secondaryAction) {
                Text(text = stringResource(R.string.cancel))
            }
        }
    }
}
