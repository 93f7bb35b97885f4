package app.search

import androidx.lifecycle.SavedStateHandle
import app.cart.CategoryViewModel
import app.cart.HomeViewModel
import app.inquiry.flow.KotlinClassLocator
import app.footprint.FootprintEntity
import app.navigation.Navigator
import app.profile.FootprintViewModel
import app.profile.UserPageViewModel
import app.result3.InquiryUiState
import app.route.NavigateEvent
import app.search.CatalogTestSupport.awaitUntil
import app.storage.MmkvStore
import category.CategoryListState
import kotlinx.coroutines.runBlocking
import notification.NotificationQueue
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CatalogViewModelsTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun startServer() {
            CatalogTestSupport.server
        }
    }

    private val appState get() = CatalogTestSupport.app.appState

    @Test
    fun categoryTabBuildsTheTreeByParentId() {
        val viewModel = CategoryViewModel(Navigator(), appState, CatalogTestSupport.productRepository())
        awaitUntil { viewModel.uiState.value is CategoryListState }

        val roots = viewModel.uiState.value.categories
        assertEquals(listOf(1L, 2L, 3L), roots.map { it.categoryId })
        val engine = roots.first()
        assertEquals(listOf(11L, 12L), engine.children.map { it.categoryId })
        assertEquals(true, engine.children.first().children.isNotEmpty())
    }

    @Test
    fun searchHistoryKeepsTheNewestFirstWithoutRepeats() {
        val navigator = Navigator()
        val viewModel = GoodsSearchViewModel(
            navigator, appState, CatalogTestSupport.component.searchHistoryStoreProvider.get(), CatalogTestSupport.productRepository()
        )
        awaitUntil { viewModel.categoryRanking.value.isNotEmpty() && viewModel.recommendSearch.value.isNotEmpty() }
        viewModel.onSearch("filter")
        viewModel.onSearch("brake pad")
        viewModel.onKeywordClick("filter")
        assertEquals(listOf("filter", "brake pad"), viewModel.searchHistory.value.map { it.keyword })
        assertEquals(true, MmkvStore.getString("search_history_list").indexOf("filter") < MmkvStore.getString("search_history_list").indexOf("brake pad"))
        awaitUntil { !navigator.events.isEmpty }
        assertEquals("product/category?keyword=filter", (navigator.events.tryReceive().getOrNull() as NavigateEvent).route)

        viewModel.onSearchHistoryDelClick(viewModel.searchHistory.value.last().id)
        assertEquals(listOf("filter"), viewModel.searchHistory.value.map { it.keyword })
        viewModel.clearSearchHistory()
        assertEquals("[]", MmkvStore.getString("search_history_list"))
    }

    @Test
    fun productDetailPricesInTheUsersCurrencyThenStarsAndAddsToCart() {
        MmkvStore.putString("user_info", """{"consumer":{"currency":"EUR"}}""")
        CatalogTestSupport.logIn()
        val navigator = Navigator()
        val viewModel = ProductDetailViewModel(
            navigator, appState, SavedStateHandle(mapOf("product_id" to 1001L)), CatalogTestSupport.productRepository(),
            CatalogTestSupport.component.networkClient(), KotlinClassLocator(CatalogTestSupport.component.productInfoCacheProvider.get())
        )
        awaitUntil { viewModel.currentData.value != null }

        val product = viewModel.currentData.value!!
        val tiers = product.caSkuTieredPriceList!!
        assertEquals(tiers.map { it.quantity }.dropLast(1).sorted(), tiers.map { it.quantity }.dropLast(1))
        assertEquals(product.minOrderQuantity, tiers.last().quantity)
        assertEquals(setOf("€"), tiers.map { it.symbol }.toSet() + product.symbol)
        val selected = viewModel.selectedProduct.value
        assertEquals(10011L, selected.skuId)
        assertEquals(product.minOrderQuantity, selected.quantity)

        viewModel.isCollection()
        awaitUntil { viewModel.collected.value }
        viewModel.addToCart(selected.copy(packageId = 0L))
        assertEquals(true, viewModel.specModalVisible.value)
        viewModel.addToCart(selected)
        awaitUntil { viewModel.productAdded.value }
        assertEquals(false, viewModel.specModalVisible.value)
        viewModel.toInquiryAddPage()
        awaitUntil { !navigator.events.isEmpty }
        assertEquals("inquiry/add?product_id=1001", (navigator.events.tryReceive().getOrNull() as NavigateEvent).route)
    }

    @Test
    fun browsingHistoryListsTheStoredFootprintsAndClearsThem() {
        val holder = CatalogTestSupport.component.footprintHolderProvider.get()
        runBlocking { holder.footprintSource.dao.upsertFootprint(FootprintEntity(1001L, "Oil filter", null, "", 3.2, 320, 5L)) }
        val navigator = Navigator()
        val viewModel = FootprintViewModel(navigator, appState, holder)
        awaitUntil { viewModel.count.value == 1 && viewModel.uiState.value is InquiryUiState.Success<*> }
        assertEquals(listOf(1001L), viewModel.footprints.value.map { it.goodsId })

        viewModel.toGoodsDetail(1001L)
        awaitUntil { !navigator.events.isEmpty }
        assertEquals("product/detail/1001", (navigator.events.tryReceive().getOrNull() as NavigateEvent).route)
        viewModel.clearAllFootprints()
        awaitUntil { viewModel.uiState.value == InquiryUiState.Empty }
    }

    @Test
    fun homeTabLoadsItsListsAndOpensTheDeepLinkedPage() {
        val navigator = Navigator()
        val market = NotificationQueue().apply { value = CatalogTestSupport.component.baseViewModelProvider.get() }
        val viewModel = HomeViewModel(
            navigator, appState, SavedStateHandle(mapOf("url" to "https://shop.test/a?b=1")), CatalogTestSupport.productRepository(), market
        )
        awaitUntil {
            viewModel.categoryState.value.isNotEmpty() && viewModel.bannerState.value.isNotEmpty() &&
                viewModel.superDealsState.value.isNotEmpty() && viewModel.productListState.value.isNotEmpty()
        }
        assertEquals(listOf(1L, 2L, 3L), viewModel.categoryState.value.map { it.categoryId })
        awaitUntil { !navigator.events.isEmpty }
        assertEquals("common/web?url=https%3A%2F%2Fshop.test%2Fa%3Fb%3D1", (navigator.events.tryReceive().getOrNull() as NavigateEvent).route)

        viewModel.selectRecommendCategory(3L)
        awaitUntil { viewModel.productListState.value.all { it.categoryId in 300L..399L } }
    }

    @Test
    fun favouritesListPagesTheStarredProductsAndUnstars() {
        CatalogTestSupport.logIn()
        val viewModel = UserPageViewModel(Navigator(), appState, CatalogTestSupport.component.networkClient(), CatalogTestSupport.productRepository())
        awaitUntil { viewModel.uiState.value != InquiryUiState.Loading }
        viewModel.toggleCollect(1002L)
        awaitUntil { viewModel.collects.value.any { it.productId == 1002L } }
        viewModel.toggleCollect(1002L)
        awaitUntil { viewModel.collects.value.none { it.productId == 1002L } && !viewModel.isRefreshing.value }
    }
}
