/*
 * The two requests a view model can send to the navigation host: go to a route with optional
 * NavOptions, or go back with results.
 */
package app.route

import androidx.navigation.NavOptions

/**
 * What a view model asks the navigation host to do, sent through [app.navigation.Navigator.events].
 */
sealed class NavigationEvent

class NavigateEvent(val route: String, val navOptions: NavOptions?) : NavigationEvent()

/**
 * Go back; [results] are written into the previous entry's SavedStateHandle first.
 */
class BackEvent(val results: Map<String, Any?>?) : NavigationEvent()
