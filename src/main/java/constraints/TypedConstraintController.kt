/*
 * One controller class covers several constraint kinds, chosen by the integer type fixed at
 * construction. isConstrained maps the type to a WorkSpec constraint field. isConstraintMet reads
 * the passed value according to the same type and returns true when the requirement is not
 * satisfied.
 */
package constraints

import android.os.Build
import app.work.tracker.ConstraintsState
import monitor.ExtendedSessionManager
import tracking.SessionManager
import work.WorkSpec

/**
 * Controller whose checks are selected by [type]: types 2 and 3 look at a [ConstraintsState],
 * the other types at a Boolean value.
 */
class TypedConstraintController : ConstraintController<Any> {

    val type: Int
    override val limit: Int

    /**
     * This tracker-only constructor fixes type 1, the battery-not-low check, with a limit of 5.
     */
    constructor(tracker: ExtendedSessionManager) : super(tracker) {
        type = 1
        limit = 5
    }

    constructor(tracker: SessionManager, type: Int) : super(tracker) {
        this.type = type
        // A type 1 built through this constructor gets a limit of 6, unlike the other
        // constructor's 5.
        limit = when (type) {
            2 -> 7
            3 -> 7
            4 -> 9
            else -> 6
        }
    }

    override fun isConstrained(workSpec: WorkSpec): Boolean {
        // Type 4 and any unknown type fall back to requiresStorageNotLow.
        return when (type) {
            0 -> workSpec.constraints.requiresCharging
            1 -> workSpec.constraints.requiresBatteryNotLow
            2 -> workSpec.constraints.requiredNetworkType == 2
            3 -> workSpec.constraints.run {
                // Because && binds tighter than ||, network type 6 counts only on API 30 and up,
                // while type 3 counts on every version.
                requiredNetworkType == 3 || Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && requiredNetworkType == 6
            }

            else -> workSpec.constraints.requiresStorageNotLow
        }
    }

    override fun isConstraintMet(value: Any): Boolean {
        when (type) {
            2 -> {
                // The value must be a ConstraintsState for types 2 and 3, or this cast throws
                // ClassCastException.
                val state = value as ConstraintsState
                return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // From API 26, a connected network that is not validated also returns true.
                    !state.isConnected || !state.isValidated
                } else {
                    !state.isConnected
                }
            }

            3 -> {
                val state = value as ConstraintsState
                // Connected and unmetered gives false, and every other combination gives true.
                return !state.isConnected || state.isMetered
            }

            else -> return !(value as Boolean)
        }
    }
}
