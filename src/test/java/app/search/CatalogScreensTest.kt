package app.search

import androidx.compose.runtime.collectAsState
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.lifecycle.SavedStateHandle
import app.banner.bannerCarousel
import app.footprint.FootprintEntity
import app.profile.FootprintViewModel
import app.ui2.CollectScreen
import app.ui2.FootprintScreen
import app.profile.UserPageViewModel
import app.result3.InquiryUiState
import app.cart.HomeViewModel
import app.navigation.Navigator
import app.route.NavigateEvent
import app.search.CatalogTestSupport.awaitUntil
import kotlinx.coroutines.runBlocking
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
class CatalogScreensTest {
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

    @Test
    fun browsingHistoryScreenListsTheVisitsAndOpensOne() {
        val holder = CatalogTestSupport.component.footprintHolderProvider.get()
        runBlocking { holder.footprintSource.dao.upsertFootprint(FootprintEntity(1004L, "Brake pads MT0952 front", null, "", 18.5, 75, 9L)) }
        val navigator = Navigator()
        val viewModel = FootprintViewModel(navigator, CatalogTestSupport.app.appState, holder)
        compose.setContent { FootprintScreen(viewModel) }
        awaitUntil { viewModel.count.value == 1 }
        compose.onNodeWithText("Brake pads MT0952 front").performClick()
        awaitUntil { !navigator.events.isEmpty }
        assertEquals("product/detail/1004", (navigator.events.tryReceive().getOrNull() as NavigateEvent).route)
    }

    @Test
    fun favouritesScreenShowsTheStarredProductAndOpensIt() {
        CatalogTestSupport.logIn()
        val navigator = Navigator()
        val viewModel = UserPageViewModel(navigator, CatalogTestSupport.app.appState, CatalogTestSupport.component.networkClient(), CatalogTestSupport.productRepository())
        awaitUntil { viewModel.uiState.value != InquiryUiState.Loading }
        if (viewModel.collects.value.none { it.productId == 1003L }) viewModel.toggleCollect(1003L)
        awaitUntil { viewModel.collects.value.any { it.productId == 1003L } }
        compose.setContent { CollectScreen(viewModel) }
        compose.onNodeWithText("Engine mount rubber EM-77").performClick()
        awaitUntil { !navigator.events.isEmpty }
        assertEquals("product/detail/1003", (navigator.events.tryReceive().getOrNull() as NavigateEvent).route)
    }
}
