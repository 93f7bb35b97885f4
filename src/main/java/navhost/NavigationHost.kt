package navhost

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.ExperimentalSharedTransitionApi
import androidx.compose.animation.SharedTransitionLayout
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import app.navigation.NavTransition
import app.navigation.Navigator
import app.coroutines.ActionHandler
import app.route.BackEvent
import app.route.NavigateEvent
import app.route.NavigationEvent

/**
 * The app's navigation host: the route table, starting on launch/splash, driven by the
 * [Navigator]'s events.
 */
@OptIn(ExperimentalSharedTransitionApi::class)
object NavigationHost {

    @Composable
    fun render(navigator: Navigator, modifier: Modifier?, navController: NavHostController = rememberNavController()) {
        // The view models' events are handled for as long as the host is shown.
        LaunchedEffect(navigator, navController) {
            follow(navigator, navController)
        }
        SharedTransitionLayout(modifier ?: Modifier) {
            content(navController, this)
        }
    }

    /**
     * The NavHost with its transitions; the graph is rebuilt only for another nav controller.
     */
    @Suppress("UNCHECKED_CAST")
    @Composable
    fun content(navController: NavHostController, transitionScope: SharedTransitionScope) {
        val enterTransition = remember { NavTransition(15) }
        val exitTransition = remember { NavTransition(16) }
        val popEnterTransition = remember { NavTransition(17) }
        val popExitTransition = remember { NavTransition(18) }
        // ActionHandler kind 26 builds the route table (app.navigation.routeTable) into the graph.
        val graphBuilder = remember(navController) {
            ActionHandler(navController, 26, transitionScope) as NavGraphBuilder.() -> Unit
        }
        NavHost(
            navController,
            "launch/splash",
            enterTransition = enterTransition as AnimatedContentTransitionScope<NavBackStackEntry>.() -> EnterTransition,
            exitTransition = exitTransition as AnimatedContentTransitionScope<NavBackStackEntry>.() -> ExitTransition,
            popEnterTransition = popEnterTransition as AnimatedContentTransitionScope<NavBackStackEntry>.() -> EnterTransition,
            popExitTransition = popExitTransition as AnimatedContentTransitionScope<NavBackStackEntry>.() -> ExitTransition,
            builder = graphBuilder,
        )
    }

    /**
     * Carries out the [navigator]'s events on [navController], one after the other, until cancelled.
     */
    suspend fun follow(navigator: Navigator, navController: NavController) {
        for (event in navigator.events) {
            handle(event, navController)
        }
    }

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
