/*
 * Wraps Material 3 AlertDialog with fixed text slots, so callers pass only strings, callbacks and
 * the body content.
 */
package dialog

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.window.DialogProperties

/**
 * The app's in-app dialog: a title, the content, and a confirm and a cancel button.
 */
@Composable
fun ShowInAppDialog(
    onDismiss: () -> Unit,
    onConfirm: () -> Unit,
    onCancel: () -> Unit,
    confirmText: String,
    cancelText: String,
    content: @Composable () -> Unit,
    title: String,
    dismissOnBackPress: Boolean = true,
    dismissOnClickOutside: Boolean = true
) {
    // A back press or an outside tap calls onDismiss, not onCancel, and setting a flag false turns
    // that path off. No button closes the dialog by itself, so callers must stop composing it
    // inside their callbacks.
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = { TextButton(onClick = onConfirm) { Text(confirmText) } },
        dismissButton = { TextButton(onClick = onCancel) { Text(cancelText) } },
        title = { Text(title) },
        text = content,
        properties = DialogProperties(
            dismissOnBackPress = dismissOnBackPress,
            dismissOnClickOutside = dismissOnClickOutside
        )
    )
}
