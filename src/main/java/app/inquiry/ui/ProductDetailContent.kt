package app.inquiry.ui

import ralvelio.RalveLioContent
import com.fenvedor.autopartsmall.core.model.v1.entity.Product
import com.fenvedor.autopartsmall.core.model.v1.entity.SelectedProduct
import components.ProductSheets

class ProductDetailContent(
    val onClick: () -> Unit,
    val onLongClick: () -> Unit,
    val contentPadding: f0.d1_2,
    val onPrimaryAction: () -> Unit,
    val primaryActionVisible: Boolean,
    val onSecondaryAction: () -> Unit,
    val secondaryActionVisible: Boolean,
    val onTertiaryAction: () -> Unit,
    val onMenuClick: () -> Unit,
    val onMoreClick: () -> Unit,
    val selectionVisible: Boolean,
    val onSelectionDismiss: () -> Unit,
    val onSelectionChange: (Any?) -> Unit,
    val selectedProduct: SelectedProduct?,
    val onSelectionConfirm: (Any?) -> Unit,
    val onQuantityChange: (Any?, Any?) -> Unit,
    val cardVisible: Boolean,
    val onCardDismiss: () -> Unit
) : (Any?, Any?, Any?) -> Any? {
    /**
     * There is no skip check here, so the panel, the selection sheet and the card are issued on
     * every call, in this order.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val product = p1 as Product
        val composer = p2 as g1.s_2
        val value = p3 as Int
        // value and 0xe keeps bits 1-3 and drops bit 0. For example, 7 becomes 6.
        ProductScreens.ProductDetailPanel(
            product, onClick, onLongClick, contentPadding, onPrimaryAction, primaryActionVisible,
            onSecondaryAction, secondaryActionVisible, onTertiaryAction, onMenuClick, onMoreClick,
            composer, value and 0xe
        )
        val selectionVisible = this.selectionVisible
        val onSelectionDismiss = this.onSelectionDismiss
        val onSelectionChange = this.onSelectionChange
        // The same bits 1-3 are moved to 7-9, which matches product being the third argument of
        // both calls below. For example, 6 shl 6 = 0x180, and masking with 0x380 keeps 0x180.
        val shiftedFlags = value shl 6 and 0x380
        ProductSheets.ProductSelectionSheet(
            selectionVisible, onSelectionDismiss, product, onSelectionChange, selectedProduct,
            onSelectionConfirm, onQuantityChange, composer, shiftedFlags
        )
        RalveLioContent.ProductCard(cardVisible, onCardDismiss, product, composer, shiftedFlags, 0)
        return Unit
    }
}
