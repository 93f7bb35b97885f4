package app.route

import android.app.Activity
import android.content.Context
import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.dispatch.o_2
import app.dispatch.w_2
import app.auth2.SessionManager
import app.cart.SuspendTask
import app.coroutines.BackgroundTask
import app.navigation.Navigator
import app.routing.ClientCallback
import app.tasks.SuspendAction
import dn.a0_2
import gn.h0_2
import java.util.regex.Pattern

abstract class BaseViewModel(
    val navigator: Navigator,
    val appState: SessionManager
) : ViewModel() {
    val routeMatcher = ClientCallback(9)
    val contextState = h0_2.b(null)
    /**
     * The query part is stripped before matching. Paths ending in a numeric segment, such as
     * "goods/detail/42", are rewritten first.
     */
    fun resolveRoute(route: String): String {
        val firstPart = o_2.s0(route, arrayOf("?"))[0] as String
        var normalizedPath = firstPart
        if (Pattern.compile(".*/\\d+$").matcher(firstPart).matches()) {
            normalizedPath = o_2.B0(firstPart, "/", firstPart)
        }
        val routes = routeMatcher.routes as Set<String>
        if (routes.isNotEmpty()) {
            for (excluded in routes) {
                if (w_2.W(normalizedPath, excluded, false)) {
                    if (!(appState.loggedInFlow.a.value as Boolean)) {
                        // Only logged-out users are redirected. A logged-in user gets the original
                        // route back, query included.
                        return "auth/account-login"
                    }
                    // Only the first matching entry is checked.
                    break
                }
            }
        }
        // Routes matching no entry are returned unchanged, whatever the login state.
        return route
    }
    fun navigateTo(route: String) {
        a0_2.w(viewModelScope, null, SuspendTask(this, route, null, 14), 3)
    }
    fun navigateWithId(id: Long, path: String) {
        // For example, path "order" and id 7 give "order/7".
        val newPath = StringBuilder()
            .append(path)
            .append("/")
            .append(id)
            .toString()
        navigateTo(newPath)
    }
    fun navigateWithParams(route: String, param: String?) {
        a0_2.w(viewModelScope, null, SuspendAction(this, route, param, null, 2), 3)
    }
    fun navigateWithParams(params: Map<String, Any?>) {
        a0_2.w(viewModelScope, null, SuspendTask(this, params, null, 13), 3)
    }

    /**
     * The block is skipped when no context has been stored.
     */
    fun withContext(block: (Context) -> Unit) {
        (contextState.value as Context?)?.let(block)
    }

    fun launchBackgroundTask() {
        a0_2.w(viewModelScope, null, BackgroundTask(this, null, 29), 3)
    }

    /**
     * Both branches store the context. A non-page context only adds a warning.
     */
    fun setContext(context: Context) {
        if (context is Activity || context is androidx.fragment.app.h0_2) {
            contextState.j(null, context)
        } else {
            Log.w("BaseViewModel", "传入的上下文不是页面上下文，语言可能无法同步")
            contextState.j(null, context)
        }
    }

    override fun onCleared() {
        contextState.i(null)
    }
}
