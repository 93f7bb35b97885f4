/*
 * Function object that keeps a kind, an int and two untyped slots, and branches on kind when
 * invoked. The three-argument constructor builds kind 0, which handles focus changes of the
 * quantity field: on focus loss it parses the shared text state, raises the result to the minimum,
 * writes it back and reports it. Any other kind, set through the four-argument constructor, only
 * returns Unit here.
 */
package app.net.report

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusState

class QuantityLambda : (Any?) -> Any? {
    /**
     * Selects the branch in invoke; only 0 has behaviour in this class.
     */
    @JvmField val kind: Int
    /**
     * For kind 0 this is the minimum quantity.
     */
    @JvmField val number: Int
    /**
     * For kind 0, first holds the callback and second holds the MutableState<String> of the field
     * text.
     */
    @JvmField val first: Any?
    @JvmField val second: Any?

    constructor(minimum: Int, onValueChange: (Any?, Any?) -> Any?, text: MutableState<String>) {
        kind = 0
        number = minimum
        first = onValueChange
        second = text
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(o: Any?): Any? {
        when (kind) {
            0 -> {
                val minimum = number
                val onValueChange = first as (Any?, Any?) -> Any?
                val text = second as MutableState<String>
                val focusState = o as FocusState
                // Clamp the typed quantity once the field loses focus
                if (!focusState.isFocused) {
                    // Text that is not a number falls back to the minimum, so "" or "abc" with
                    // minimum 1 both become 1.
                    var parsed: Int
                    try {
                        val typed = (text.value as String).toIntOrNull()
                        if (typed != null) {
                            parsed = typed
                        } else {
                            parsed = minimum
                        }
                    } catch (e: Exception) {
                        parsed = minimum
                    }
                    val result: String
                    // With minimum 1, "0" becomes "1" and "7" stays "7".
                    if (parsed < minimum) {
                        result = minimum.toString()
                    } else if (parsed > Int.MAX_VALUE) {
                        result = Int.MAX_VALUE.toString()
                    } else {
                        result = parsed.toString()
                    }
                    // The clamped text goes into the shared state and is also sent with false,
                    // which marks a committed value rather than a keystroke.
                    text.value = result
                    onValueChange.invoke(result, false)
                }
                return Unit
            }
            // Kind 2 (list rows with a footer) waits in QuantityLambdaAreas.kt.
        }
        return Unit
    }

    /**
     * Sets all four fields directly, so callers can choose a kind other than 0.
     */
    constructor(first: Any?, number: Int, second: Any?, kind: Int) {
        this.kind = kind
        this.first = first
        this.number = number
        this.second = second
    }
}
