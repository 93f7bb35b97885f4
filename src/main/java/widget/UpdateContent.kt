/*
 * Hosts UpdateDialog in a Compose Dialog and sets when it can be dismissed. A null version becomes
 * a default AppVersion, so the dialog always has data.
 */
package widget

import androidx.compose.runtime.Composable
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import app.ops.UpdateDialog
import com.fenvedor.autopartsmall.core.model.v1.entity.AppVersion

/**
 * The update dialog over the splash. While the APK downloads it shows the progress only; a
 * compulsory version (isCompulsion "1") offers only the update button and cannot be dismissed.
 */
@Composable
fun UpdateContent(
    version: AppVersion?,
    onUpdate: () -> Unit,
    onDismiss: () -> Unit,
    isDownloading: Boolean,
    progress: Int
) {
    val latest = version ?: AppVersion()
    val compulsory = latest.isCompulsion == "1"
    // Outside taps never dismiss. Back dismisses only updates that are not compulsory, and the
    // request is still dropped while downloading, so a running download cannot be closed.
    Dialog(
        onDismissRequest = { if (!compulsory && !isDownloading) onDismiss() },
        properties = DialogProperties(dismissOnBackPress = !compulsory, dismissOnClickOutside = false)
    ) {
        UpdateDialog(300f, 420f, latest, isDownloading, progress, compulsory, onUpdate, onDismiss).Content()
    }
}
