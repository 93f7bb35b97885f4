/*
 * Runs one of two focus helpers chosen by variant: variants 0 and 1 only check that the argument
 * is a FocusRules and return Unit, while 2 and every other variant return
 * FocusNode.resolveDirection(7). The companion keeps one shared instance each for variants 0, 1
 * and 2.
 */
package app.state2

import kotlin.jvm.internal.Lambda

class FlagFunction(arity: Int, @JvmField val variant: Int) : Lambda<Any?>(arity), (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        return when (variant) {
            0 -> {
                p1 as FocusRules
                Unit
            }
            1 -> {
                p1 as FocusRules
                Unit
            }
            2 -> {
                (p1 as FocusNode).resolveDirection(7)
            }
            else -> {
                (p1 as FocusNode).resolveDirection(7)
            }
        }
    }

    companion object {
        @JvmField
        val FIRST = FlagFunction(1, 0)

        @JvmField
        val SECOND = FlagFunction(1, 1)

        @JvmField
        val THIRD = FlagFunction(1, 2)
    }
}
