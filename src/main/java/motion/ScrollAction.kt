/*
 * Supplies an AnimatedContent transition as a function object, so it can go wherever a
 * transitionSpec lambda is expected.
 */
package motion

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith

/**
 * Transition spec by kind; the only kind called is 11 (app.list.PullToRefreshContent's
 * "layout_switch_animation"): the new layout fades in while the old one fades out.
 */
class ScrollAction(val kind: Int) : (AnimatedContentTransitionScope<Int>) -> ContentTransform {
    /**
     * Both fades use the default specs and run together, so the old and new layouts cross-fade.
     */
    override fun invoke(scope: AnimatedContentTransitionScope<Int>): ContentTransform = fadeIn() togetherWith fadeOut()
}
