/*
 * Composes a product's detail screen from three pieces that all receive the same Product. The
 * first is the body, with its click handlers and the primary and secondary action flags. Next
 * comes a selection sheet driven by selectionVisible and selectedProduct, then a parameter sheet
 * driven by cardVisible. The calls run in that fixed order on each invoke, and each sheet gets its
 * own visibility boolean rather than sharing one.
 */
package app.inquiry.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import com.fenvedor.autopartsmall.core.model.v1.entity.Product
import com.fenvedor.autopartsmall.core.model.v1.entity.SelectedProduct

class ProductDetailContent(
    val onClick: () -> Unit,
    val onLongClick: () -> Unit,
    val contentPadding: PaddingValues,
    val onPrimaryAction: () -> Unit,
    val primaryActionVisible: Boolean,
    val onSecondaryAction: () -> Unit,
    val secondaryActionVisible: Boolean,
    val onTertiaryAction: () -> Unit,
    val onMenuClick: () -> Unit,
    val onMoreClick: () -> Unit,
    val selectionVisible: Boolean,
    val onSelectionDismiss: () -> Unit,
    val onSelectionChange: (SelectedProduct) -> Unit,
    val selectedProduct: SelectedProduct,
    val onSelectionConfirm: (Long) -> Unit,
    val onQuantityChange: (String, Boolean) -> Unit,
    val cardVisible: Boolean,
    val onCardDismiss: () -> Unit
) {
    @Composable
    operator fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        // The casts throw ClassCastException if the arguments arrive as other types, so p1 must be
        // a Product.
        val product = p1 as Product
        val composer = p2 as Composer
        val value = p3 as Int
        ProductDetailBody(
            product, onClick, onLongClick, contentPadding, onPrimaryAction, primaryActionVisible,
            onSecondaryAction, secondaryActionVisible, onTertiaryAction, onMenuClick, onMoreClick
        )
        val selectionVisible = this.selectionVisible
        val onSelectionDismiss = this.onSelectionDismiss
        val onSelectionChange = this.onSelectionChange
        val shiftedFlags = value shl 6 and 0x380
        ProductSelectionSheet(
            selectionVisible, onSelectionDismiss, product, onSelectionChange, selectedProduct,
            onSelectionConfirm, onQuantityChange
        )
        // Only cardVisible, onCardDismiss and the product reach this sheet.
        ProductParamSheet(cardVisible, onCardDismiss, product)
        return Unit
    }
}
