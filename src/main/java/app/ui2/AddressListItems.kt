/*
 * Draws one address card for a given list index, taking the item scope, index, composer and change
 * flags as untyped arguments. It marks whether the index changed, runs the body only when the
 * composer says it should, and otherwise skips the whole group. Inside, three click actions live
 * in the composer's remembered slots, each rebuilt only when its inputs change, and all three go
 * to AddressComponents.AddressCard.
 */
@file:Suppress("UNCHECKED_CAST")

package app.ui2

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.ui.Modifier
import app.address.ui.AddressComponents
import com.fenvedor.autopartsmall.core.model.v1.entity.Address

/** Item content of the address list: one address card per index. */
class AddressListItems(
    val addresses: List<*>,
    val editable: Boolean,
    val onSelect: (Address) -> Unit,
    val onEdit: (Long) -> Unit,
    val onRemove: (Long) -> Unit
) {

    @OptIn(InternalComposeApi::class)
    @Composable
    operator fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? {
        // This cast only checks the argument type; the scope is not used afterwards.
        p1 as LazyItemScope
        val index = p2 as Int
        val composer = p3 as Composer
        var changed = p4 as Int
        // The index bits are filled only when unset: 32 when composer.changed(index) is true, 16
        // otherwise.
        if ((changed and 0x30) == 0) {
            changed = changed or if (composer.changed(index)) 32 else 16
        }
        // The first argument is false only when changed and 0x91 is exactly 144.
        if (composer.shouldExecute((changed and 0x91) != 144, changed and 1)) {
            // Because addresses is a List<*>, a non-Address element throws ClassCastException
            // here, and an index past the end throws IndexOutOfBoundsException.
            val address = addresses[index] as Address
            val editable = this.editable
            val editableChanged = composer.changed(editable)
            val onSelect = this.onSelect
            // The bitwise or evaluates every changed call on each pass, with no short-circuit, so
            // the composer is asked the same questions in the same order every time.
            val selectChanged = editableChanged or composer.changed(onSelect) or composer.changedInstance(address)
            val onEdit = this.onEdit
            val clickChanged = selectChanged or composer.changed(onEdit)
            // Remembered values are read by position, so these three reads must keep their order
            // for each action to find its own slot.
            var onClick = composer.rememberedValue()
            val empty = Composer.Empty
            // Composer.Empty means the slot was never written, so the first pass always builds the
            // action.
            if (clickChanged || onClick == empty) {
                onClick = AddressSelectAction(editable, onSelect, address, onEdit)
                composer.updateRememberedValue(onClick)
            }
            val onCardClick = onClick as () -> Unit
            val editChanged = composer.changed(onEdit) or composer.changedInstance(address)
            var editAction = composer.rememberedValue()
            if (editChanged || editAction == empty) {
                // The edit and remove actions bind the same addressId and differ only in the
                // callback and the trailing kind value.
                editAction = LongCallbackAction(onEdit, address.addressId, 0)
                composer.updateRememberedValue(editAction)
            }
            val onEditClick = editAction as () -> Unit
            val onRemove = this.onRemove
            val removeChanged = composer.changed(onRemove) or composer.changedInstance(address)
            var removeAction = composer.rememberedValue()
            if (removeChanged || removeAction == empty) {
                removeAction = LongCallbackAction(onRemove, address.addressId, 1)
                composer.updateRememberedValue(removeAction)
            }
            AddressComponents.AddressCard(
                Modifier,
                address,
                onCardClick,
                true,
                true,
                onEditClick,
                removeAction as () -> Unit,
                false,
            )
        } else {
            // When nothing relevant changed, the card from the previous pass stays as it is.
            composer.skipToGroupEnd()
        }
        return Unit
    }
}
