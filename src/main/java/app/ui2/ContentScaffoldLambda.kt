/*
 * Shows product detail content inside the state layout for an inquiry UI state, and skips the
 * whole body when the changed flags allow it.
 */
package app.ui2

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.currentComposer
import app.list.UiStateLayout
import app.result3.InquiryUiState
import app.result3.LoadMoreState

/**
 * Content slot that shows [ProductDetailContent] inside the state layout for [header].
 */
class ContentScaffoldLambda(
    val header: InquiryUiState,
    val enabled: Boolean,
    val state: LoadMoreState,
    val onBack: Function0<*>,
    val onRetry: Function0<*>,
    val slots: Function2<*, *, *>,
    val items: List<*>,
    val onSelect: Function1<*, *>,
    val onClose: Function1<*, *>,
) {
    @OptIn(InternalComposeApi::class)
    @Composable
    operator fun invoke(padding: PaddingValues, composer: Composer, changed: Int) {
        // With mask 0x11, changed = 16 gives 16 and lets the composer skip, while changed = 0 runs
        // the body.
        if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
            // A new ProductDetailContent is built from the captured fields on each run and invoked
            // with 0 as its changed flags.
            val content: @Composable () -> Unit = {
                ProductDetailContent(enabled, state, onBack, onRetry, slots, items, onSelect, onClose)
                    .invoke(currentComposer, 0)
            }
            UiStateLayout(header, null, content = content)
        } else {
            composer.skipToGroupEnd()
        }
    }
}
