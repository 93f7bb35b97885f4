package app.search

import androidx.compose.runtime.collectAsState
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.lifecycle.SavedStateHandle
import app.banner.bannerCarousel
import app.cart.HomeViewModel
import app.navigation.Navigator
import app.route.NavigateEvent
import app.search.CatalogTestSupport.awaitUntil
import notification.NotificationQueue
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import uikit.withComposeHost

@RunWith(RobolectricTestRunner::class)
class BannerCarouselTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun startServer() {
            CatalogTestSupport.server
        }
    }

    private val compose = createComposeRule()

    @get:Rule
    val rules: RuleChain = withComposeHost(compose)

    @Test
    fun homeBannerTapOpensItsLinkInTheWebPage() {
        val navigator = Navigator()
        val market = NotificationQueue().apply { value = CatalogTestSupport.component.baseViewModelProvider.get() }
        val viewModel = HomeViewModel(
            navigator, CatalogTestSupport.app.appState, SavedStateHandle(), CatalogTestSupport.productRepository(), market
        )
        awaitUntil { viewModel.bannerState.value.isNotEmpty() }
        compose.setContent {
            bannerCarousel(viewModel.bannerState.collectAsState().value, onClick = viewModel::toWebPage)
        }
        compose.onAllNodes(hasClickAction()).onFirst().performClick()
        awaitUntil { !navigator.events.isEmpty }
        assertEquals(
            "common/web?url=https%3A%2F%2Fshop.example%2Factivity%2F10",
            (navigator.events.tryReceive().getOrNull() as NavigateEvent).route
        )
    }
}
