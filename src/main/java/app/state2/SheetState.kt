/*
 * Holds a sheet's expanded flag and its settle and dismiss callbacks behind SheetStateContract,
 * whose setters store the values without any checks. The eight anchors are lateinit, so reading
 * one before it is assigned throws UninitializedPropertyAccessException.
 */
package app.state2

import callback.SheetCallback
import kotlin.jvm.internal.Lambda

class SheetState() : SheetStateContract {
    @JvmField
    var expanded = false

    @JvmField
    var onSettle: Lambda<*>? = null

    @JvmField
    var onDismiss: Lambda<*>? = null

    lateinit var hiddenAnchor: Anchor

    lateinit var partialAnchor: Anchor

    lateinit var expandedAnchor: Anchor
    lateinit var confirmAnchor: Anchor

    lateinit var dismissAnchor: Anchor
    lateinit var settledAnchor: Anchor
    lateinit var draggedAnchor: Anchor
    lateinit var releasedAnchor: Anchor

    override fun isExpanded(): Boolean {
        return expanded
    }

    override fun setExpanded(value: Boolean) {
        this.expanded = value
    }

    override fun setOnSettle(callback: SheetCallback) {
        onSettle = callback
    }

    override fun setOnDismiss(callback: SheetCallback) {
        onDismiss = callback
    }
}
