/*
 * Maps each c_2 to the simple name of its runtime class.
 */
package app.work.tracker

import constraints.c_2

object ClassNameMapper : Function1<c_2<*>, String> {
    override operator fun invoke(it: c_2<*>): String {
        return it.javaClass.simpleName
    }
}
