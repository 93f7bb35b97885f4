package app.ui2

import androidx.compose.runtime.Composer
import app.common.CommonWidgets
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
) : (f0.d1_2, Composer, Int) -> Unit {
    /**
     * Skips when the changed bits say nothing differs and recomposition is not forced.
     */
    override fun invoke(padding: f0.d1_2, composer: Composer, changed: Int) {
        if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
            val content = o1.c_2.d(
                -890489480,
                ProductDetailContent(enabled, state, onBack, onRetry, slots, items, onSelect, onClose),
                composer,
            )
            // StateLayout receives header and decides, from that state, whether the detail content
            // is shown.
            CommonWidgets.StateLayout(header, null, null, null, false, content, composer, 100663296, 254)
        } else {
            composer.skipToGroupEnd()
        }
    }
}
