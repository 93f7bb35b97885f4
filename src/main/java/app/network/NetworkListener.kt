/*
 * Routes Android network callbacks to one of several handlers chosen by kind, with target holding
 * the object that handler needs. Kind 0 expects a Context and posts message 1007 with the state
 * and the active NetworkInfo. Kind 1 forwards to NetworkStateReceiver. Loss for any other kind,
 * and capability changes for kind 2 only, go to target cast to g_2.
 */
package app.network

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkInfo
import android.os.Bundle
import app.connectivity.NetworkStateReceiver
import app.coroutines.ErrorLogger
import app.handler.CoroutineUtils
import app.logging.Logger
import app.util4.p_2
import y6.g_2
import y6.h_2

class NetworkListener(val kind: Int, val target: Any) : ConnectivityManager.NetworkCallback() {
    /**
     * A Context-only construction selects kind 0, so this listener reports through
     * reportNetworkState.
     */
    constructor(context: Context) : this(0, context)

    /** 报告网络状态 */
    fun reportNetworkState(state: Boolean, it: Network) {
        // The cast runs before runCatching, so a target that is not a Context throws to the caller
        // instead of being logged.
        val context = target as Context
        runCatching {
            Logger.log(
                "MTNetworkListener",
                "onNetworkState state:$state,network:$it"
            )
            // This reads the currently active network, which need not be the network passed in,
            // and it may be null. The bundle carries it as is.
            val networkInfo: NetworkInfo? =
                (context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).activeNetworkInfo
            val bundle = Bundle()
            bundle.putBoolean("state", state)
            bundle.putParcelable("networkInfo", networkInfo)
            CoroutineUtils.sendMessage(context.applicationContext, 1007, bundle)

        }.onFailure { ErrorLogger.log(it, StringBuilder("onNetworkState failed "), "MTNetworkListener") }
    }

    override fun onAvailable(it: Network) {
        when (kind) {
            0 -> reportNetworkState(true, it)

            1 -> NetworkStateReceiver.onNetworkChanged(target as NetworkStateReceiver, it, true)

            else -> super.onAvailable(it)
        }
    }

    override fun onLost(it: Network) {
        when (kind) {
            0 -> reportNetworkState(false, it)

            1 -> NetworkStateReceiver.onNetworkChanged(target as NetworkStateReceiver, it, false)

            else -> {
                p_2.d().a(h_2.a, "Network connection lost")
                val tracker = target as g_2
                // This recomputes a value from tracker.f and hands it back to tracker.d. The same
                // step runs in onCapabilitiesChanged.
                tracker.d(h_2.a(tracker.f))
            }
        }
    }

    override fun onCapabilitiesChanged(network: Network, networkCapabilities: NetworkCapabilities) {
        when (kind) {
            // Kinds 0 and 1 fall through to the base implementation here.
            2 -> {
                p_2.d().a(h_2.a, "Network capabilities changed: $networkCapabilities")
                val tracker = target as g_2
                tracker.d(h_2.a(tracker.f))
            }

            else -> super.onCapabilitiesChanged(network, networkCapabilities)
        }
    }
}
