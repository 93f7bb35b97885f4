/*
 * A property reference whose get reads isCtrlPressed from the Android KeyEvent held in the a field
 * of a j2.b_2 receiver.
 */
package app.editor

import kotlin.jvm.internal.PropertyReference1Impl

/**
 * Reference for checking if ctrl is pressed
 */
class CtrlPressedReference(
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int
) : PropertyReference1Impl(owner, name, signature, flags) {

    override fun get(receiver: Any?): Any? {
        val keyEvent = receiver as j2.b_2
        // A receiver of any other type fails the cast with ClassCastException.
        return keyEvent.a.isCtrlPressed
    }

    companion object {
        @JvmField
        val arityValue: Int = 0

        init {
            CtrlPressedReference(j2.c_2::class.java, "isCtrlPressed", "isCtrlPressed-ZmokQxo(Landroid/view/KeyEvent;)Z", 1)
        }
    }
}
