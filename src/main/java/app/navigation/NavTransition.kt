/*
 * Picks a slide animation from kind on every call; the scope supplies slideIntoContainer and
 * slideOutOfContainer, and the result is returned untyped as Any.
 */
package app.navigation

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.AnimatedContentTransitionScope.SlideDirection
import androidx.navigation.NavBackStackEntry

/**
 * The NavHost's transitions by kind: 15 enter, 16 exit, 17 pop enter, 18 pop exit. A new screen
 * slides in from the end, going back slides it out towards the end.
 */
class NavTransition(val kind: Int) : (AnimatedContentTransitionScope<NavBackStackEntry>) -> Any {
    override fun invoke(scope: AnimatedContentTransitionScope<NavBackStackEntry>): Any = when (kind) {
        15 -> scope.slideIntoContainer(SlideDirection.Start)
        16 -> scope.slideOutOfContainer(SlideDirection.Start)
        17 -> scope.slideIntoContainer(SlideDirection.End)
        else -> scope.slideOutOfContainer(SlideDirection.End)
    }
}
