package app.list

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import androidx.activity.ComponentActivity
import androidx.compose.material3.Text
import androidx.test.core.app.ApplicationProvider
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.result3.LoadMoreState
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.ExternalResource
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class LoadMoreListTest {
    private val compose = createComposeRule()

    // The app's manifest does not declare the activity the compose rule starts.
    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(object : ExternalResource() {
        override fun before() {
            val app = ApplicationProvider.getApplicationContext<android.app.Application>()
            val host = ComponentName(app, ComponentActivity::class.java)
            shadowOf(app.packageManager).addActivityIfNotPresent(host)
            shadowOf(app.packageManager).addIntentFilterForActivity(
                host,
                IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) }
            )
        }
    }).around(compose)

    private fun show(state: LoadMoreState, trigger: (Int, Int) -> Boolean, onLoadMore: () -> Unit) {
        compose.setContent {
            LoadMoreRefreshLayout(
                layoutType = 1,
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
        assertEquals(1, pages)
    }

    @Test
    fun failedFooterRetriesOnTap() {
        var pages = 0
        show(LoadMoreState.Failed, { _, _ -> false }) { pages++ }
        compose.onNodeWithText("Loading failed, tap to retry").performClick()
        assertEquals(1, pages)
    }
}
