package app.inquiry.ui

import app.components.CardBadge
import app.result3.CartLine
import com.fenvedor.autopartsmall.core.model.v1.entity.SelectedProduct

/**
 * Holds every slot and callback of the screen. When invoked with padding values, a composer and
 * change flags, it wraps all but scaffoldState and topBarContent into ProductDetailContent, which
 * also receives the padding, and passes that to CardBadge.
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
    val onItemSelected: (String) -> Unit,
    val selectedProduct: SelectedProduct,
    val onSearch: (Long) -> Unit,
    val onSubmit: (Long, Long) -> Unit,
    val isEditing: Boolean,
    val headerContent: () -> Unit,
) : (Any?, Any?, Any?) -> Any? {
    override fun invoke(
        paddingValues: Any?,
        composer: Any?,
        changed: Any?
    ): Any? {
        val padding = paddingValues as f0.d1_2
        val currentComposer = composer as g1.s_2
        val changedFlags = changed as Int
        // Mark the padding as changed when the composer reports a new value
        val dirty = if ((changedFlags and 6) == 0) {
            // When bits 1 and 2 of changedFlags are both clear, this ORs in 4 if
            // currentComposer.g(padding) returns true and 2 otherwise, so one of the two bits is
            // always set afterwards.
            changedFlags or (if (currentComposer.g(padding)) 4 else 2)
        } else {
            changedFlags
        }
        // Masking with 0x13 keeps bits 0, 1 and 4. The second argument is false only for the
        // pattern 18, bits 1 and 4 set with bit 0 clear. For example, dirty = 18 gives false and
        // dirty = 20 gives true.
        if (currentComposer.O(dirty and 1, (dirty and 0x13) != 18)) {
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
            val composableContent = o1.c_2.d(-2088732585, content, currentComposer)
            // The flags argument moves bits 1 to 3 of dirty up to bits 7 to 9 and sets bits 19 and
            // 20. For example, dirty = 4 gives 0x100 or 0x180000, which is 0x180100.
            CardBadge(
                scaffoldState,
                null,
                padding,
                topBarContent,
                null,
                null,
                composableContent,
                currentComposer,
                dirty shl 6 and 0x380 or 0x180000,
                50,
            )
        } else {
            com.fenvedor.autopartsmall.R()
        }
        return Unit
    }
}
