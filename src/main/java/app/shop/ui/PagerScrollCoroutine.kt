/*
 * Holds a PagerState and a target page until it is invoked. The call runs animateScrollToPage in
 * the caller's coroutine, so it suspends until that returns, and the scope argument is ignored.
 */
package app.shop.ui

import androidx.compose.foundation.pager.PagerState
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Scrolls the pager to the tapped tab's page (`app.binding.LaunchAction`, kinds 2 and 3); every kind
 * does the same. The continuation argument is unused.
 */
@Suppress("UNUSED_PARAMETER")
class PagerScrollCoroutine(private val pagerState: PagerState, private val page: Int, completion: Continuation<*>?, private val kind: Int) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        pagerState.animateScrollToPage(page)
    }
}
