package app.ui.scaffold

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.foundation.layout.PaddingValues
import app.ui.compose.DialogHost

/**
 * Page of the app: the top bar (DialogHost.showDialog: a centred title, titleRes or title, with a back
 * icon when onBack is given, actions at the end), an optional bottom bar, and the content in
 * PaddedContent.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
@JvmName("AppScaffold")
fun AppScaffold(
    modifier: Modifier = Modifier,
    titleRes: Int? = null,
    title: String? = null,
    onBack: (() -> Unit)? = null,
    actions: @Composable RowScope.() -> Unit = {},
    bottomBar: @Composable () -> Unit = {},
    fillParent: Boolean = false,
    background: Color = MaterialTheme.colorScheme.background,
    content: @Composable (PaddingValues) -> Unit
) {
    val titleText = if (titleRes != null) stringResource(titleRes) else title
    Scaffold(
        modifier = modifier,
        topBar = {
            if (titleText != null || onBack != null) {
                // A composable lambda is a ComposableLambda: the Function3 showDialog takes for actions.
                DialogHost.showDialog(
                    titleRes, title, TopAppBarDefaults.centerAlignedTopAppBarColors(containerColor = background),
                    actions as ComposableLambda, onBack ?: {}, onBack != null, currentComposer, 0, 0
                )
            }
        },
        bottomBar = bottomBar,
        containerColor = background
    ) { paddingValues ->
        PaddedContent(fillParent, background, content, paddingValues)
    }
}
