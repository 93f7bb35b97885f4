// Area kinds of app.coroutine.DispatchingThunk that wait (README, "Kept out of the build", profile),
// moved unchanged: 26 names app.home.Api, which no file defines (the me tab's login-state collector,
// HomeViewModel2's init in the build); 25 sets CategoryViewModel's state, whose type (CategoryState)
// IdleState (a LoadMoreState) is not. Each goes back into the dispatch when what it names compiles.
// Out of the build.
package app.coroutine

import androidx.lifecycle.w0_2
import app.cart.CategoryViewModel
import app.cart.HomeViewModel2
import app.home.Api
import app.state.IdleState
import kotlinx.coroutines.launch

/**
 * Runs the action chosen by kind on payload, whose expected type depends on kind. Every branch
 * returns Unit, and any other kind does nothing.
 */
private fun dispatchingThunkAreas(kind: Int, payload: Any?): Any? = when (kind) {
        26 -> {
            val vm = payload as HomeViewModel2
            w0_2.g(vm).launch(block = Api(vm, null))
            Unit
        }
        25 -> {
            (payload as CategoryViewModel).uiState.value = IdleState
            Unit
        }
        else -> Unit
}
