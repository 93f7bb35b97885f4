/*
 * Connects a Navigator's event stream to a Compose navigation controller. render starts a
 * coroutine that passes each event to handle, which either navigates or passes results back and
 * pops. The coroutine lives exactly as long as the composable, so no event is acted on once the
 * host leaves composition.
 */
package navhost

import androidx.compose.animation.ExperimentalSharedTransitionApi
import androidx.compose.animation.SharedTransitionLayout
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import app.animation.MultiLambda
import app.navigation.Navigator
import app.route.BackEvent
import app.route.NavigateEvent
import app.route.NavigationEvent

/**
 * The app's navigation host: the route table, starting on launch/splash, driven by the
 * [Navigator]'s events.
 */
@OptIn(ExperimentalSharedTransitionApi::class)
object NavigationHost {

    /**
     * The default controller is remembered, so recomposition keeps its back stack. A different
     * navigator or controller cancels the running follow and starts a new one, because both are
     * the effect's keys.
     */
    @Composable
    fun render(navigator: Navigator, modifier: Modifier?, navController: NavHostController = rememberNavController()) {
        // The view models' events are handled for as long as the host is shown.
        LaunchedEffect(navigator, navController) {
            follow(navigator, navController)
        }
        // A null modifier falls back to Modifier, and the shared-transition scope is passed to
        // MultiLambda as its receiver.
        SharedTransitionLayout(modifier ?: Modifier) {
            // The NavHost with its transitions (app.animation.MultiLambda kind 3).
            MultiLambda(3, navController).invoke(this, currentComposer, 0)
        }
    }

    /**
     * Carries out the [navigator]'s events on [navController], one after the other, until cancelled.
     */
    suspend fun follow(navigator: Navigator, navController: NavController) {
        // Each event is fully handled before the next one is taken, so navigation happens in the
        // order the events arrive.
        for (event in navigator.events) {
            handle(event, navController)
        }
    }

    /**
     * This is a plain function, callable outside composition. An event that is neither
     * NavigateEvent nor BackEvent matches no branch and does nothing.
     */
    fun handle(event: NavigationEvent, navController: NavController) {
        when (event) {
            is NavigateEvent -> navController.navigate(event.route, event.navOptions)
            is BackEvent -> {
                val results = event.results
                if (results != null) {
                    // Results are written into the previous entry's handle before popping,
                    // so that entry can read them on return. With no previous entry, the
                    // results are dropped.
                    navController.previousBackStackEntry?.savedStateHandle?.let { handle ->
                        for ((key, value) in results) {
                            // Keys are set one at a time, so keys already in the handle and absent
                            // from results stay. Results of "picked" to 5 change only "picked".
                            handle[key] = value
                        }
                    }
                }
                // The pop happens whether or not any results were passed.
                navController.popBackStack()
            }
        }
    }
}
