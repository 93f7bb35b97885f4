/*
 * Provides two pieces for the update dialog. The first is a full-width progress bar with a
 * centered percent label under it. The second is a full-width row that spaces its children 8 dp
 * apart and centers them as a group.
 */
package app.ui.widget

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** The update's download progress: a bar and the percent. */
@Composable
fun DownloadProgress(progress: Int) {
    Column(Modifier.fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally) {
        // progress is a percent, but the indicator takes a 0-1 fraction, so 45 becomes 0.45.
        LinearProgressIndicator(progress = { progress / 100f }, modifier = Modifier.fillMaxWidth())
        Text("$progress%")
    }
}

/** The update dialog's two buttons side by side. */
@Composable
fun ButtonRowContainer(content: @Composable RowScope.() -> Unit) {
    Row(
        Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.CenterHorizontally),
        content = content
    )
}
