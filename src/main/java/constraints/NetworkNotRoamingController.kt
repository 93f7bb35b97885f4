/*
 * Applies only to work specs whose required network type is 4. isConstraintMet returns true when
 * the network is disconnected or connected but roaming. Before API 24 the roaming flag is ignored,
 * so only disconnection counts, and each call logs a debug line.
 */
package constraints

import android.os.Build
import app.util4.Logger
import app.work.tracker.ConstraintsState
import tracking.SessionManager
import work.WorkSpec

/**
 * Constrains [WorkSpec]s that require a network that is not roaming.
 */
class NetworkNotRoamingController(tracker: SessionManager) :
    ConstraintController<ConstraintsState>(tracker) {

    override val limit: Int = 7

    override fun isConstrained(workSpec: WorkSpec): Boolean {
        return workSpec.constraints.requiredNetworkType == 4
    }

    override fun isConstraintMet(value: ConstraintsState): Boolean {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            Logger.get().debug(
                TAG,
                "Not-roaming network constraint is not supported before API 24, only checking for connected state."
            )
            return !value.isConnected
        }
        // For example, connected and not roaming gives false, while connected and roaming gives
        // true.
        return !value.isConnected || !value.isNotRoaming
    }

    companion object {
        @JvmField
        val TAG: String = Logger.tagWithPrefix("NetworkNotRoamingCtrlr")
    }
}
