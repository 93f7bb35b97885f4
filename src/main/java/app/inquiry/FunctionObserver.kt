/*
 * Adapts a plain function to a lifecycle Observer; every kind passes the value straight to the
 * same function.
 */
package app.inquiry

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class FunctionObserver(
    val kind: Int,
    val function: (Any?) -> Unit,
) : Observer<Any?>, FunctionAdapter {

    override fun getFunctionDelegate(): Function<*> =
        when (this.kind) {
            0 -> function
            1 -> function
            2 -> function
            else -> function
        }

    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> function(value)
            1 -> function(value)
            2 -> function(value)
            else -> function(value)
        }
    }

    /**
     * An observer equals this one when it is also a FunctionAdapter whose delegate equals this
     * function, so two wrappers around one function count as the same observer.
     */
    override fun equals(other: Any?): Boolean {
        if (other is Observer<*> && other is FunctionAdapter) {
            return when(this.kind) {
                0 -> this.function == other.getFunctionDelegate()
                1 -> this.function == other.getFunctionDelegate()
                2 -> this.function == other.getFunctionDelegate()
                else -> this.function == other.getFunctionDelegate()
            }
        }
        return false
    }

    /**
     * Hashes only the function, so equal observers share a hash code whatever their kind.
     */
    override fun hashCode(): Int = when (this.kind) {
        0 -> function.hashCode()
        1 -> function.hashCode()
        2 -> function.hashCode()
        else -> function.hashCode()
    }
}
