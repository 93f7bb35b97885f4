/*
 * Base for screen view models: navigation goes through the Navigator's event channel or through
 * SuspendTask coroutines on viewModelScope, and routes can be held behind login. It also keeps a
 * nullable Context that callers reach through withContext. navigateAndPopUpTo passes its route
 * through resolveRoute before sending, and navigateBack sends directly. setContext stores the
 * context and onCleared clears it, so withContext does nothing before the first set or after
 * clearing.
 */
package app.route

import android.app.Activity
import android.content.Context
import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.auth2.SessionManager
import app.cart.SuspendTask
import app.navigation.Navigator
import app.routing.ClientCallback
import androidx.navigation.NavOptions
import java.util.regex.Pattern
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

abstract class BaseViewModel(
    val navigator: Navigator,
    val appState: SessionManager
) : ViewModel() {
    val routeMatcher = ClientCallback(9)
    val contextState = MutableStateFlow<Context?>(null)
    /**
     * Drops the query and one trailing numeric segment, then tests each prefix from
     * routeMatcher.routes case-sensitively; for example "order/detail/42?x=1" is checked as
     * "order/detail". A match while logged out returns the login route; otherwise the original
     * route comes back with its query.
     */
    fun resolveRoute(route: String): String {
        val firstPart = route.split("?")[0]
        var normalizedPath = firstPart
        if (Pattern.compile(".*/\\d+$").matcher(firstPart).matches()) {
            normalizedPath = firstPart.substringBeforeLast("/", firstPart)
        }
        val routes = routeMatcher.routes
        if (routes.isNotEmpty()) {
            for (excluded in routes) {
                if (normalizedPath.startsWith(excluded, false)) {
                    if (!appState.loggedInFlow.value) {
                        return "auth/account-login"
                    }
                    // Only the first matching prefix counts, and a logged-in user keeps the
                    // original route.
                    break
                }
            }
        }
        return route
    }
    fun navigateTo(route: String) {
        viewModelScope.launch(block = SuspendTask(this, route, null, 14) as suspend CoroutineScope.() -> Unit)
    }
    fun navigateWithId(id: Long, path: String) {
        // Example: id 42 with path "order/detail" gives "order/detail/42".
        val newPath = StringBuilder()
            .append(path)
            .append("/")
            .append(id)
            .toString()
        navigateTo(newPath)
    }
    fun navigateWithParams(route: String, param: String?) {
        // A null param navigates to route as given instead of adding a "null" segment.
        navigateTo(if (param == null) route else "$route/$param")
    }
    fun navigateWithParams(params: Map<String, Any?>) {
        viewModelScope.launch(block = SuspendTask(this, params, null, 13) as suspend CoroutineScope.() -> Unit)
    }

    fun withContext(block: (Context) -> Unit) {
        contextState.value?.let(block)
    }

    fun launchBackgroundTask() {
        appState.launchWhenLoggedIn({}, {}, false)
    }

    /**
     * A context that is not an activity is still stored; the code only logs a warning that
     * language may not stay in sync.
     */
    fun setContext(context: Context) {
        if (context is Activity || context is androidx.activity.ComponentActivity) {
            contextState.value = context
        } else {
            Log.w("BaseViewModel", "传入的上下文不是页面上下文，语言可能无法同步")
            contextState.value = context
        }
    }

    /**
     * Goes back to the previous screen.
     */
    fun navigateBack() {
        viewModelScope.launch { navigator.events.send(BackEvent(null)) }
    }

    /**
     * Goes back; [results] are written into the previous entry's SavedStateHandle first (keys such
     * as selected_address, selected_region, selected_coupon, refresh, changeLanguage).
     */
    fun navigateBackWithResult(results: Map<String, Any?>) {
        navigateWithParams(results)
    }

    /**
     * Goes to [route], popping the back stack up to and including [popUpTo].
     */
    fun navigateAndPopUpTo(route: String, popUpTo: String) {
        val options = NavOptions.Builder().setPopUpTo(popUpTo, true).build()
        // Because the route goes through resolveRoute, a guarded route while logged out sends the
        // login route but still pops up to and including popUpTo.
        viewModelScope.launch { navigator.events.send(NavigateEvent(resolveRoute(route), options)) }
    }

    companion object {
        /**
         * The form Java callers use: runs [block] with the view model's stored context.
         */
        @JvmStatic
        fun withContext(viewModel: BaseViewModel, block: (Context) -> Unit) {
            viewModel.withContext(block)
        }
    }

    override fun onCleared() {
        // Clears the stored context so this view model keeps no reference to it once cleared.
        contextState.value = null
    }
}
