// Library branches of app.activity.compat.ActivityViewModelAction (cases 0-1: androidx.activity's
// OnBackPressedDispatcher bound to its own callback update), moved here unchanged; androidx.activity
// is the copy that is built. Out of the build.
package app.activity.compat

/**
 * Both case ids make the same call: the receiver is cast to OnBackPressedDispatcher, so a receiver
 * of another type throws ClassCastException. Any other id does nothing.
 */
private fun activityViewModelActionCases01(caseId: Int, receiver: Any?) {
        when (caseId) {
            0 -> (receiver as OnBackPressedDispatcher).updateEnabledCallbacks()
            1 -> (receiver as OnBackPressedDispatcher).updateEnabledCallbacks()
        }
}
