// Library branch of app.ui2.ActionRefAdapter (kind 17: a coroutine Job's bound failure handler,
// kotlinx.coroutines internals), moved here unchanged; kotlinx.coroutines is the copy that is built.
// Out of the build.
package app.ui2

import dn.a1_2

private fun actionRefAdapterKind17(receiver: Any?, arg: Any?) {
    // The constant subject always takes branch 17.
    when (17) {
            17 -> {
                // A non-Throwable arg throws ClassCastException before the receiver is cast.
                val throwable = arg as Throwable

                (receiver as a1_2).e(throwable)
            }
    }
}
