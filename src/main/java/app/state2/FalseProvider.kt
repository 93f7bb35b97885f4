/*
 * Supplies a zero-argument function that always returns false, shared through the single instance
 * field.
 */
package app.state2

import kotlin.jvm.internal.Lambda

public final class FalseProvider(arity: Int) : Lambda<Boolean>(arity), () -> Boolean {

    override fun invoke(): Boolean {
        return false
    }

    companion object {
        @JvmField
        val instance = FalseProvider(0)
    }
}
