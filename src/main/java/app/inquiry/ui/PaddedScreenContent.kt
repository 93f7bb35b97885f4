/*
 * Adapts a padding-aware content slot for a screen scaffold. invoke first works out whether the
 * padding changed. When the body must run, it builds a ProductDetailContent from the stored
 * callbacks and the padding and gives StateContainer a wrapper around it, together with
 * scaffoldState and topBarContent.
 */
package app.inquiry.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.result3.CartLine
import com.fenvedor.autopartsmall.core.model.v1.entity.SelectedProduct

/**
 * Holds every slot and callback of the screen. When invoked with padding values, a composer and
 * change flags, it wraps all but scaffoldState and topBarContent into ProductDetailContent, which
 * receives the padding, and passes that to the state layout (StateContainer).
 */
class PaddedScreenContent(
    val scaffoldState: CartLine,
    val topBarContent: () -> Unit,
    val bottomBarContent: () -> Unit,
    val snackbarHost: () -> Unit,
    val fabContent: () -> Unit,
    val fabEnabled: Boolean,
    val onNavigateBack: () -> Unit,
    val isRefreshing: Boolean,
    val onRefresh: () -> Unit,
    val emptyContent: () -> Unit,
    val listContent: () -> Unit,
    val showLoading: Boolean,
    val errorContent: () -> Unit,
    val onItemSelected: (SelectedProduct) -> Unit,
    val selectedProduct: SelectedProduct,
    val onSearch: (Long) -> Unit,
    val onSubmit: (String, Boolean) -> Unit,
    val isEditing: Boolean,
    val headerContent: () -> Unit,
) {
    @OptIn(androidx.compose.runtime.InternalComposeApi::class)
    @Composable
    operator fun invoke(
        paddingValues: Any?,
        composer: Any?,
        changed: Any?
    ): Any? {
        val padding = paddingValues as PaddingValues
        val currentComposer = composer as Composer
        val changedFlags = changed as Int
        // Mark the padding as changed when the composer reports a new value
        val dirty = if ((changedFlags and 6) == 0) {
            changedFlags or (if (currentComposer.changed(padding)) 4 else 2)
        } else {
            changedFlags
        }
        // For example, input 16 with unchanged padding gives dirty 18, and 18 and 0x13 = 18, so
        // false is passed and the body may be skipped. Input 0 with changed padding gives dirty 4,
        // which is not 18, so the body runs.
        if (currentComposer.shouldExecute((dirty and 0x13) != 18, dirty and 1)) {
            // A new ProductDetailContent is built on every run that is not skipped, so it gets the
            // current field values and padding.
            val content = ProductDetailContent(
                bottomBarContent,
                snackbarHost,
                padding,
                fabContent,
                fabEnabled,
                onNavigateBack,
                isRefreshing,
                onRefresh,
                emptyContent,
                listContent,
                showLoading,
                errorContent,
                onItemSelected,
                selectedProduct,
                onSearch,
                onSubmit,
                isEditing,
                headerContent,
            )
            // The wrapper passes its argument on to content with the current composer and change
            // flags of 0.
            val composableContent: @Composable (Any?) -> Unit = { content(it, androidx.compose.runtime.currentComposer, 0) }
            StateContainer(
                scaffoldState,
                topBarContent,
                Modifier,
                composableContent,
            )
        } else {
            currentComposer.skipToGroupEnd()
        }
        return Unit
    }
}
