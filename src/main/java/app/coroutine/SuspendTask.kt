package app.coroutine

import android.content.Context
import app.account.LoginViewModel
import app.account.LoginViewModel2
import app.account.RegisterViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import app.core2.WebSocketManager
import app.cart.HomeResultObserver
import navhost.NavigationHost
import app.order.BankAccountViewModel
import app.order.OrderDetailViewModel
import app.order.OrderListViewModel
import app.profile.AddressListViewModel
import app.profile.AddressEditViewModel
import app.coroutines.ActionHandler
import app.inquiry.FunctionObserver
import app.route.NavigationEvent
import app.viewmodel.MainViewModel
import android.util.Log
import app.socket.ListenerHolder
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * Coroutine task. [kind] selects the body; [owner] and [extra] are the captured values.
 */
class SuspendTask(
    private val kind: Int,
    private var owner: Any?,
    private var extra: Any?,
) {
    suspend fun run(): Any? {
        // Any kind outside 0 to 28, including negative values, falls through to the
        // InquiryViewModel2 branch. Kinds 0, 4, 8 and 9 (library code) are in SuspendTaskLibrary.kt;
        // the area kinds whose view models or callbacks are not in the build yet, in SuspendTaskAreas.kt.
        when (kind) {
            2 -> {
                (owner as LiveData<Any?>).observeForever(extra as Observer<Any?>)
                return Unit
            }
            3 -> {
                (owner as LiveData<Any?>).removeObserver(extra as Observer<Any?>)
                return Unit
            }
            6 -> {
                val viewModel = owner as AddressEditViewModel
                val navigator = extra as NavBackStackEntry?
                if (navigator != null) {
                    // The entry is the lifecycle owner, so this observer is dropped when the back
                    // stack entry is destroyed. A null entry registers nothing.
                    val regionLive = navigator.savedStateHandle.getLiveData<Any?>("selected_region")
                    val lambda = ActionHandler(viewModel, 15, navigator) as (Any?) -> Unit
                    regionLive.observe(navigator, FunctionObserver(1, lambda))
                }
                return Unit
            }
            7 -> {
                val viewModel = owner as AddressListViewModel
                val navigator = extra as NavBackStackEntry?
                if (navigator != null) {
                    navigator.savedStateHandle.getLiveData<Any?>("refresh").observe(navigator, HomeResultObserver(viewModel, navigator, "refresh", 2))
                }
                return Unit
            }
            10 -> {
                (owner as MainViewModel).initialize(extra as Context)
                return Unit
            }
            13 -> {
                NavigationHost.handle(owner as NavigationEvent, extra as NavController)
                return Unit
            }
            14 -> {
                (owner as LoginViewModel).collectEvents(extra as Context)
                return Unit
            }
            15 -> {
                (owner as RegisterViewModel).collectEvents(extra as Context)
                return Unit
            }
            16 -> {
                (owner as LoginViewModel2).collectEvents(extra as Context)
                return Unit
            }
            20 -> {
                (owner as OrderDetailViewModel).initialize(extra as Context)
                return Unit
            }
            22 -> {
                (owner as OrderListViewModel).initialize(extra as Context)
                return Unit
            }
            24 -> {
                (owner as BankAccountViewModel).initialize(extra as Context)
                return Unit
            }
            26 -> {
                // The socket opening is WebSocketManager.openSocket.
                (owner as WebSocketManager).openSocket()
                return Unit
            }
            // The other kinds, the default one too (InquiryViewModel2.initialize), wait in
            // SuspendTaskAreas.kt.
            else -> return Unit
        }
    }

    // A request field goes into the map unless it is null, a blank string, false,
    // or a collection without any non-null element.
    private fun hasContent(value: Any?): Boolean = when (value) {
        // Examples: null, "  ", false and listOf(null) all give false. Values such as 0, "a" and
        // listOf(null, 1) give true.
        null -> false
        is Collection<*> -> value.isNotEmpty() && value.any { it != null }
        is String -> !value.isBlank()
        is Boolean -> value
        else -> true
    }
}
