/*
 * Runs a shared three-argument composable call chosen by an integer kind. Kind 3 reads the
 * captured value as a NavHostController and the arguments as a SharedTransitionScope, the current
 * Composer and an Int of change flags. It then either skips the group or remembers four
 * NavTransition lambdas and an ActionHandler builder and passes them to a NavHost that starts at
 * "launch/splash". Any other kind returns Unit without touching the composer.
 */
@file:OptIn(androidx.compose.animation.ExperimentalSharedTransitionApi::class, androidx.compose.runtime.InternalComposeApi::class)

package app.animation

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import app.coroutines.ActionHandler
import app.navigation.NavTransition

/**
 * Shared three-argument function whose body is picked by [kind]; [captured] is the value
 * the selected body works on.
 */
@Suppress("UNCHECKED_CAST")
class MultiLambda(val kind: Int, val captured: Any?) {
    @Composable
    operator fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? = when (kind) {
        3 -> {
            val navController = captured as NavHostController
            val transitionScope = p1 as SharedTransitionScope
            val composer = p2 as Composer
            var changed = p3 as Int
            // The flag bits are filled in only when the caller left them at zero: starting from 0,
            // changed becomes 4 if the composer reports transitionScope as different, else 2.
            if ((changed and 6) == 0) {
                changed = changed or if (composer.changed(transitionScope)) 4 else 2
            }
            // With changed 2, 2 and 0x13 is 2, not 18, so true is passed and the body runs; with
            // 18 the test is false and shouldExecute decides whether to skip.
            if (composer.shouldExecute((changed and 0x13) != 18, changed and 1)) {
                // Each rememberedValue call reads the next remembered slot in turn, so the four
                // transitions and then the builder must be read in this order on every pass.
                var rememberedEnter = composer.rememberedValue()
                // Composer.Empty is the sentinel for nothing stored yet. The four NavTransition values
                // 15 to 18 are built only on that path and are never rebuilt afterwards.
                if (rememberedEnter === Composer.Empty) {
                    rememberedEnter = NavTransition(15)
                    composer.updateRememberedValue(rememberedEnter)
                }
                val enterTransition = rememberedEnter as AnimatedContentTransitionScope<NavBackStackEntry>.() -> EnterTransition
                var rememberedExit = composer.rememberedValue()
                if (rememberedExit === Composer.Empty) {
                    rememberedExit = NavTransition(16)
                    composer.updateRememberedValue(rememberedExit)
                }
                val exitTransition = rememberedExit as AnimatedContentTransitionScope<NavBackStackEntry>.() -> ExitTransition
                var rememberedPopEnter = composer.rememberedValue()
                if (rememberedPopEnter === Composer.Empty) {
                    rememberedPopEnter = NavTransition(17)
                    composer.updateRememberedValue(rememberedPopEnter)
                }
                val popEnterTransition = rememberedPopEnter as AnimatedContentTransitionScope<NavBackStackEntry>.() -> EnterTransition
                var rememberedPopExit = composer.rememberedValue()
                if (rememberedPopExit === Composer.Empty) {
                    rememberedPopExit = NavTransition(18)
                    composer.updateRememberedValue(rememberedPopExit)
                }
                val popExitTransition = rememberedPopExit as AnimatedContentTransitionScope<NavBackStackEntry>.() -> ExitTransition
                // Using or rather than || calls composer.changed(navController) on every pass.
                // Changed 4 gives 4 and 14 equal to 4, so the builder is rebuilt; with changed 2
                // only the controller check counts.
                val graphChanged = composer.changed(navController) or ((changed and 14) == 4)
                var graphBuilder = composer.rememberedValue()
                if (graphChanged || graphBuilder === Composer.Empty) {
                    graphBuilder = ActionHandler(navController, 26, transitionScope)
                    composer.updateRememberedValue(graphBuilder)
                }
                NavHost(
                    navController, "launch/splash", enterTransition = enterTransition, exitTransition = exitTransition,
                    popEnterTransition = popEnterTransition, popExitTransition = popExitTransition,
                    builder = graphBuilder as NavGraphBuilder.() -> Unit,
                )
            } else {
                // Skipping leaves the previous NavHost and its remembered slots unchanged.
                composer.skipToGroupEnd()
            }
            // Kind 3 yields Unit like the default branch; Any? only fits the shared signature.
            Unit as Any?
        }

        // The other kinds wait beside this file, moved unchanged: the library ones in MultiLambdaLibrary.kt,
        // the app ones whose classes are not in the build in MultiLambdaAreas.kt.
        else -> Unit
    }
}
