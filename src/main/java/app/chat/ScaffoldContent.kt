/*
 * Supplies the body of the chat screen's scaffold: given the padding, it remembers a
 * ChatMainContent lambda built from the held messages, input, panel and callback values, then
 * hands it to chatScaffold with skuList, onBarAction and the padding. The changed mask is
 * completed for paddingValues before choosing between composing and skipping.
 */
package app.chat

import com.fenvedor.autopartsmall.core.model.entity.CsMsg
import com.fenvedor.autopartsmall.core.model.v1.entity.Product
import kotlinx.coroutines.flow.StateFlow
import lambda.ComposableLambdas
import layout.PaddingValues
import runtime.Composer
import app.chat.ImChatComposables
import app.chat.ProductPanelContent
import state.ProductSkuList

class ScaffoldContent(
    val skuList: ProductSkuList,
    val onBarAction: () -> Unit,
    val accounts: List<*>,
    val showPanel: Boolean,
    val panelContent: ProductPanelContent,
    val inputText: String,
    val selectedIds: Set<String?>,
    val onPrimaryAction: () -> Unit,
    val onSecondaryAction: () -> Unit,
    val onToggle: (Boolean) -> Unit,
    val onTextChange: (String) -> Unit,
    val onSendText: (String) -> Unit,
    val messages: StateFlow<List<CsMsg>>,
    val onLoadMore: () -> Unit,
    val product: Product?,
    val onProductClick: () -> Unit,
    val onInquiryClick: () -> Unit,
    val onSendProduct: (Product) -> Unit,
    val onPanelChange: (Boolean, ProductPanelContent?) -> Unit,
    val onOperation: Function2<*, *, *>,
    val onSelect: (String?) -> Unit
) : Function3<PaddingValues, Composer, Int, Unit> {
    override fun invoke(paddingValues: PaddingValues, composer: Composer, changed: Int) {
        var flags = changed
        if ((flags and 6) == 0) {
            // When bits 0x6 are clear the composer is asked whether paddingValues changed, giving
            // 4 or 2; the check below is then false only at 18, e.g. 16 with unchanged padding.
            flags = flags or (if (composer.changed(paddingValues)) 4 else 2)
        }
        if (composer.shouldExecute(flags and 1, (flags and 0x13) != 18)) {
            // Every held value except skuList and onBarAction goes into the remembered content
            // lambda, in constructor order.
            val content = ComposableLambdas.rememberLambda(
                -600449090,
                ChatMainContent(
                    accounts,
                    showPanel,
                    panelContent,
                    inputText,
                    selectedIds,
                    onPrimaryAction,
                    onSecondaryAction,
                    onToggle,
                    onTextChange,
                    onSendText,
                    messages,
                    onLoadMore,
                    product,
                    onProductClick,
                    onInquiryClick,
                    onSendProduct,
                    onPanelChange,
                    onOperation,
                    onSelect
                ),
                composer
            )
            // Bits 0xe of flags are shifted into 0x380 and 0x180000 is added, e.g. flags 4 gives
            // 0x100 and then 0x180100.
            ImChatComposables.chatScaffold(
                skuList, null, paddingValues, onBarAction, null, null, content, composer,
                ((flags shl 6) and 0x380) or 0x180000, 50
            )
        } else {
            composer.skipToGroupEnd()
        }
    }
}
