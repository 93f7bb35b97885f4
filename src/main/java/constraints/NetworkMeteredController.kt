/*
 * Applies only to work specs whose required network type is 5. isConstraintMet returns true when
 * the network state fails that requirement, meaning it is disconnected or connected but not
 * metered. Before API 26 the metered flag is ignored, so only disconnection counts, and each call
 * logs a debug line.
 */
package constraints

import android.os.Build
import app.util4.Logger
import app.work.tracker.ConstraintsState
import tracking.SessionManager
import work.WorkSpec

/**
 * Constrains [WorkSpec]s that require a metered network.
 */
class NetworkMeteredController(tracker: SessionManager) :
    ConstraintController<ConstraintsState>(tracker) {

    override fun isConstrained(workSpec: WorkSpec): Boolean {
        return workSpec.constraints.requiredNetworkType == 5
    }

    override fun isConstraintMet(value: ConstraintsState): Boolean {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            Logger.get().debug(
                TAG,
                "Metered network constraint is not supported before API 26, only checking for connected state."
            )
            return !value.isConnected
        }
        // For example, connected and metered gives false, while connected and unmetered gives
        // true.
        return !value.isConnected || !value.isMetered
    }

    override val limit: Int = 7

    companion object {
        @JvmField
        val TAG: String = Logger.tagWithPrefix("NetworkMeteredCtrlr")
    }
}
