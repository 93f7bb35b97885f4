/*
 * Renders LoadMoreRefreshLayout with three fixed rows and checks when it calls onLoadMore. It is
 * called once when the trigger reports the footer in view while more pages exist, and once on a
 * tap of the failed footer. The first test reads the trigger's two ints as the last index and the
 * total.
 */
package app.list

import androidx.compose.material3.Text
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.result3.LoadMoreState
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import uikit.withComposeHost

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class LoadMoreListTest {
    private val compose = createComposeRule()

    @get:Rule
    val rules: RuleChain = withComposeHost(compose)

    /**
     * Layout type 0 is used with refreshing off and a no-op refresh; only the load-more state, the
     * trigger and the callback vary per test. The wait for idle lets any load triggered by the
     * first frame run before the count is read.
     */
    private fun show(state: LoadMoreState, trigger: (Int, Int) -> Boolean, onLoadMore: () -> Unit) {
        compose.setContent {
            LoadMoreRefreshLayout(
                layoutType = 0,
                isRefreshing = false,
                loadMoreState = state,
                onRefresh = {},
                onLoadMore = onLoadMore,
                shouldTriggerLoadMore = trigger,
                listContent = { items(3) { Text("item $it") } }
            )
        }
        compose.waitForIdle()
    }

    @Test
    fun asksOnceForTheNextPageWhenTheFooterComesIntoView() {
        var pages = 0
        show(LoadMoreState.HasMore, { last, total -> last >= total - 1 }) { pages++ }
        // Exactly one call: the request must not repeat on later frames while the footer stays in
        // view.
        assertEquals(1, pages)
    }

    @Test
    fun failedFooterRetriesOnTap() {
        var pages = 0
        // The trigger always refuses, so the only call can come from the tap.
        show(LoadMoreState.Failed, { _, _ -> false }) { pages++ }
        compose.onNodeWithText("Loading failed, tap to retry").performClick()
        assertEquals(1, pages)
    }
}
