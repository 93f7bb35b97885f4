@file:Suppress("UNCHECKED_CAST")

package app.ui2

import app.address.ui.AddressComponents
import com.fenvedor.autopartsmall.core.model.v1.entity.Address

/** Item content of the address list: one address card per index. */
class AddressListItems(
    val addresses: List<*>,
    val editable: Boolean,
    val onSelect: (Address) -> Unit,
    val onEdit: (Address) -> Unit,
    val onRemove: (Address) -> Unit
) : fk.p_2 {

    /**
     * p2 indexes addresses. An index past the end throws, and an element that is not an Address
     * fails the cast.
     */
    override fun a(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? {
        p1 as h0.d_2
        val index = p2 as Int
        val composer = p3 as g1.s_2
        var changed = p4 as Int
        // The index bits are filled only when unset: 32 when composer.e(index) is true, 16
        // otherwise.
        if ((changed and 0x30) == 0) {
            changed = changed or if (composer.e(index)) 32 else 16
        }
        // The second argument is false only when changed and 0x91 is exactly 144.
        if (composer.O(changed and 1, (changed and 0x91) != 144)) {
            val address = addresses[index] as Address
            val editable = this.editable
            val editableChanged = composer.h(editable)
            val onSelect = this.onSelect
            // The card click depends on editable, onSelect, address and onEdit, so a change to any
            // of them rebuilds it.
            val selectChanged = editableChanged or composer.g(onSelect) or composer.i(address)
            val onEdit = this.onEdit
            val clickChanged = selectChanged or composer.g(onEdit)
            var onClick = composer.L()
            val empty = g1.n_2.a
            if (clickChanged || onClick == empty) {
                onClick = AddressSelectAction(editable, onSelect, address, onEdit)
                composer.i0(onClick)
            }
            val onCardClick = onClick as () -> Unit
            // The edit and remove actions each depend only on their own callback and the address.
            val editChanged = composer.g(onEdit) or composer.i(address)
            var editAction = composer.L()
            if (editChanged || editAction == empty) {
                editAction = AddressItemAction(onEdit, address, 0)
                composer.i0(editAction)
            }
            val onEditClick = editAction as () -> Unit
            val onRemove = this.onRemove
            val removeChanged = composer.g(onRemove) or composer.i(address)
            var removeAction = composer.L()
            if (removeChanged || removeAction == empty) {
                removeAction = AddressItemAction(onRemove, address, 1)
                composer.i0(removeAction)
            }
            AddressComponents.AddressCard(
                null,
                address,
                onCardClick,
                true,
                true,
                onEditClick,
                removeAction as () -> Unit,
                false,
                composer,
                27648,
                129
            )
        } else {
            com.fenvedor.autopartsmall.R()
        }
        return Unit
    }
}
