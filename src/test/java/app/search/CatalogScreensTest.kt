package app.search

import androidx.compose.runtime.collectAsState
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performImeAction
import androidx.compose.ui.test.performTextInput
import app.inquiry.flow.KotlinClassLocator
import app.inquiry.ui.GoodsSearchScreen
import app.inquiry.ui.ProductDetailScreen
import app.inquiry.ui.ProductListScreen
import app.shop.ui.HomeRoute
import androidx.navigation.compose.rememberNavController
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

    // The product routes host these screens (app/navigation/RouteTable.kt); their view models are
    // built here as SwitchingProvider builds them, the DI not being joined yet.
    @Test
    fun productDetailShowsTheProductAndAddsItToTheCart() {
        CatalogTestSupport.logIn()
        val viewModel = ProductDetailViewModel(
            Navigator(), CatalogTestSupport.app.appState, SavedStateHandle(mapOf("product_id" to 1001L)),
            CatalogTestSupport.productRepository(), CatalogTestSupport.component.networkClient(),
            KotlinClassLocator(CatalogTestSupport.component.productInfoCacheProvider.get())
        )
        compose.setContent { ProductDetailScreen(viewModel) }
        awaitUntil { viewModel.currentData.value != null }
        compose.onNodeWithText("Oil filter OF-204").assertExists()
        compose.onNodeWithText("Add to cart").performClick()
        compose.onNodeWithText("Confirm").performClick()
        awaitUntil { viewModel.productAdded.value }
    }

    @Test
    fun goodsSearchSubmitsTheKeywordToTheProductList() {
        val navigator = Navigator()
        val viewModel = GoodsSearchViewModel(
            navigator, CatalogTestSupport.app.appState, CatalogTestSupport.component.searchHistoryStoreProvider.get(),
            CatalogTestSupport.productRepository()
        )
        compose.setContent { GoodsSearchScreen(viewModel) }
        compose.onNode(hasSetTextAction()).performTextInput("brake")
        compose.onNode(hasSetTextAction()).performImeAction()
        awaitUntil { !navigator.events.isEmpty }
        assertEquals("product/category?keyword=brake", (navigator.events.tryReceive().getOrNull() as NavigateEvent).route)
    }

    @Test
    fun productListSortsByPriceDescendingOnTheSecondTap() {
        val viewModel = ProductListViewModel(
            Navigator(), CatalogTestSupport.app.appState, SavedStateHandle(mapOf("keyword" to "filter")),
            CatalogTestSupport.productRepository()
        )
        compose.setContent { ProductListScreen(viewModel) }
        awaitUntil { viewModel.products.value.map { it.productId } == listOf(1001L, 1002L) }
        compose.onNodeWithText("Price").performClick()
        compose.onNodeWithText("Price").performClick()
        awaitUntil { viewModel.products.value.map { it.productId } == listOf(1002L, 1001L) }
    }

    // The home tab is hosted as mainTabsScreen's pager will host it (its pages are still empty).
    @Test
    fun homeTabListsProductsAndOpensOne() {
        val navigator = Navigator()
        val market = NotificationQueue().apply { value = CatalogTestSupport.component.baseViewModelProvider.get() }
        val viewModel = HomeViewModel(
            navigator, CatalogTestSupport.app.appState, SavedStateHandle(), CatalogTestSupport.productRepository(), market
        )
        compose.setContent { HomeRoute(viewModel, rememberNavController(), 0, 0) }
        awaitUntil { viewModel.productListState.value.isNotEmpty() }
        val first = viewModel.productListState.value.first()
        compose.onAllNodesWithText(first.productTitle).onFirst().performClick()
        awaitUntil { !navigator.events.isEmpty }
        assertEquals("product/detail/${first.productId}", (navigator.events.tryReceive().getOrNull() as NavigateEvent).route)
    }
}
