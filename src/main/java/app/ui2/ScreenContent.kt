/*
 * Connects an untyped content lambda to Compose. When allowed to run, it wraps a
 * SelectableListContent built from the stored fields in a body lambda and hands it, with the
 * header and back action, to UiStateLayout.
 */
package app.ui2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.currentComposer
import app.list.UiStateLayout as appScaffold
import app.result3.LoadMoreState as ListConfig
import app.state.ListUiState as PageHeader

class ScreenContent(
    val header: PageHeader,
    val onBack: () -> Any?,
    val items: List<*>,
    val enabled: Boolean,
    val config: ListConfig,
    val onRefresh: () -> Any?,
    val onRetry: () -> Any?,
    val onSelect: (Any?, Any?) -> Any?,
    val itemContent: (Any?) -> Any?,
    val footerContent: (Any?) -> Any?,
    val isEmpty: Boolean,
    val bottomContent: (Any?) -> Any?
) {
    @OptIn(InternalComposeApi::class)
    @Composable
    operator fun invoke(padding: Any?, composerArg: Any?, changedArg: Any?): Any? {
        val composer = composerArg as Composer
        val changed = changedArg as Int
        // Unlike the other content classes, the Boolean is the first argument here. The body runs
        // unless the bits under 0x11 equal exactly 16, and the padding argument is never read.
        if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
            val body: @Composable () -> Unit = {
                SelectableListContent(
                    items, enabled, config, onRefresh, onRetry, onSelect,
                    itemContent, footerContent, isEmpty, bottomContent
                ).invoke(currentComposer, 0)
            }
            // onBack is cast to a Unit-returning function for the layout. The cast cannot be
            // checked at runtime, hence the suppression.
            @Suppress("UNCHECKED_CAST")
            appScaffold(header, onBack as () -> Unit, content = body)
        } else {
            composer.skipToGroupEnd()
        }
        return Unit
    }
}
