/*
 * Exercises the catalog view models as the app's DI component wires them, against a stub server
 * started once for the class. Covered are the category tree, search history, product detail, home
 * recommend tabs, favourites and search sorting. Each test builds its view model by hand and then
 * polls with awaitUntil. awaitUntil runs the main looper between checks, because requests finish
 * on IO threads and post their results back. Product data goes through a LoginApi over the
 * component's provider, the same source the screens use.
 */
package app.search

import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import app.cart.CategoryViewModel
import app.cart.HomeViewModel
import app.di.AppComponent
import app.dispatch2.LoginApi
import app.inquiry.flow.KotlinClassLocator
import app.navigation.Navigator
import app.profile.UserPageViewModel
import app.result3.InquiryUiState
import app.result3.LoadMoreState
import app.storage.MmkvStore
import category.CategoryListState
import kotlinx.coroutines.runBlocking
import com.fenvedor.autopartsmall.Application
import notification.NotificationQueue
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubserver.TestServer
import stubserver.logInAsTestUser

/** The rules under the catalog jobs, on the view models as the DI container builds them. */
@RunWith(RobolectricTestRunner::class)
class CatalogRulesTest {
    companion object {
        @get:ClassRule
        @JvmStatic
        val stub = TestServer()
    }

    private val app get() = ApplicationProvider.getApplicationContext<Application>()
    private val appState get() = app.appState
    private val component get() = app.generatedComponent() as AppComponent

    /** The product data source as the screens' view models get it. */
    private fun productRepository() = LoginApi(component.localScreenViewModelProvider.get())

    /** Runs the main looper until [done] holds (requests run on IO threads), for at most 10 s. */
    private fun awaitUntil(done: () -> Boolean) {
        // The deadline is fixed once; done() is checked first, so a condition that already holds
        // returns at once without idling the looper.
        val end = System.currentTimeMillis() + 10_000
        while (!done()) {
            // Past the deadline check throws IllegalStateException with "timed out", failing the
            // test.
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            // The 10 ms sleep gives the IO threads time between looper runs instead of spinning.
            Thread.sleep(10)
        }
    }

    @Test
    fun categoryTabBuildsTheTreeByParentId() {
        val viewModel = CategoryViewModel(Navigator(), appState, productRepository())
        // The state becomes a CategoryListState once the categories have loaded.
        awaitUntil { viewModel.uiState.value is CategoryListState }

        val roots = viewModel.uiState.value.categories
        // Only categories 1, 2 and 3 are top level, in that order; 11 and 12 hang under 1 by their
        // parent id.
        assertEquals(listOf(1L, 2L, 3L), roots.map { it.categoryId })
        val engine = roots.first()
        assertEquals(listOf(11L, 12L), engine.children.map { it.categoryId })
        // The tree goes deeper than two levels: the first child of category 1 has children of its
        // own.
        assertEquals(true, engine.children.first().children.isNotEmpty())
    }

    @Test
    fun searchHistoryKeepsTheNewestFirstWithoutRepeats() {
        val navigator = Navigator()
        val viewModel = GoodsSearchViewModel(
            navigator, appState, component.searchHistoryStoreProvider.get(), productRepository()
        )
        // Ranking and recommended keywords load first, so the searches below run after the initial
        // loads have settled.
        awaitUntil { viewModel.categoryRanking.value.isNotEmpty() && viewModel.recommendSearch.value.isNotEmpty() }
        viewModel.onSearch("filter")
        viewModel.onSearch("brake pad")
        // Clicking a keyword already in the history moves it to the front instead of adding it
        // again: filter, brake pad, then filter gives [filter, brake pad].
        viewModel.onKeywordClick("filter")
        assertEquals(listOf("filter", "brake pad"), viewModel.searchHistory.value.map { it.keyword })
        // The history is also persisted in MmkvStore under search_history_list, newest first.
        assertEquals(true, MmkvStore.getString("search_history_list").indexOf("filter") < MmkvStore.getString("search_history_list").indexOf("brake pad"))

        // Deleting by id removes only that entry, here brake pad, the last one.
        viewModel.onSearchHistoryDelClick(viewModel.searchHistory.value.last().id)
        assertEquals(listOf("filter"), viewModel.searchHistory.value.map { it.keyword })
        viewModel.clearSearchHistory()
        // Clearing stores an empty JSON array rather than removing the key.
        assertEquals("[]", MmkvStore.getString("search_history_list"))
    }

    @Test
    fun productDetailPricesInTheUsersCurrencyAndAsksForAPackage() {
        app.logInAsTestUser()
        // The user's saved profile, with the currency the prices are asked in.
        MmkvStore.putString("user_info", """{"consumer":{"currency":"EUR"}}""")
        // Loads the profile from the cached user_info, so the detail page below asks for prices in
        // EUR.
        runBlocking { appState.loadCachedProfileOrFetch() }
        val viewModel = ProductDetailViewModel(
            Navigator(), appState, SavedStateHandle(mapOf("product_id" to 1001L)), productRepository(),
            component.networkClient(), KotlinClassLocator(component.productInfoCacheProvider.get()),
            component.footprintHolderProvider.get()
        )
        awaitUntil { viewModel.currentData.value != null }

        val product = viewModel.currentData.value!!
        val tiers = product.caSkuTieredPriceList!!
        // Apart from the last tier, quantities are ascending; the last tier's quantity equals the
        // product's minimum order quantity.
        assertEquals(tiers.map { it.quantity }.dropLast(1).sorted(), tiers.map { it.quantity }.dropLast(1))
        assertEquals(product.minOrderQuantity, tiers.last().quantity)
        // Because product.symbol is added to the set, the product and every tier must all show €
        // for the set to be just {€}.
        assertEquals(setOf("€"), tiers.map { it.symbol }.toSet() + product.symbol)
        val selected = viewModel.selectedProduct.value
        // The first selection is SKU 10011 at the minimum order quantity.
        assertEquals(10011L, selected.skuId)
        assertEquals(product.minOrderQuantity, selected.quantity)

        // A packageId of 0 carries no package, so adding to cart opens the spec modal to ask for
        // one.
        viewModel.addToCart(selected.copy(packageId = 0L))
        assertEquals(true, viewModel.specModalVisible.value)
    }

    @Test
    fun homeTabPagesTheChosenRecommendCategory() {
        // A NotificationQueue holding the component's base view model, handed to HomeViewModel as
        // its last argument.
        val market = NotificationQueue().apply { value = component.baseViewModelProvider.get() }
        val viewModel = HomeViewModel(Navigator(), appState, SavedStateHandle(), productRepository(), market)
        awaitUntil { viewModel.productListState.value.isNotEmpty() }

        viewModel.selectRecommendCategory(3L)
        // After recommend category 3 is chosen, the wait ends only when every listed product's
        // categoryId is in 300..399, so the old list must have been replaced.
        awaitUntil { viewModel.productListState.value.all { it.categoryId in 300L..399L } }
    }

    @Test
    fun favouritesListUnstarsAProduct() {
        app.logInAsTestUser()
        val viewModel = UserPageViewModel(Navigator(), appState, component.networkClient(), productRepository())
        // Waits out the first load so the toggles act on a settled state.
        awaitUntil { viewModel.uiState.value != InquiryUiState.Loading }
        viewModel.toggleCollect(1002L)
        // The first toggle stars product 1002 and the second unstars it; the last wait also needs
        // the refresh it starts to have ended.
        awaitUntil { viewModel.collects.value.any { it.productId == 1002L } }
        viewModel.toggleCollect(1002L)
        awaitUntil { viewModel.collects.value.none { it.productId == 1002L } && !viewModel.isRefreshing.value }
    }

    @Test
    fun sortCyclesAscDescThenBackToRecommend() {
        val viewModel = SearchViewModel(Navigator(), appState, SavedStateHandle(), productRepository())
        awaitUntil { viewModel.listFlow.value.isNotEmpty() }

        // Choosing PRICE sorts ascending at once; the list reloads, so prices are checked only
        // after loading ends.
        viewModel.onSortChange(SortType.PRICE)
        assertEquals(FilterState.ASC, viewModel.sortOrderView.value)
        awaitUntil { viewModel.hasMoreFlow.value != LoadMoreState.LOADING }
        val prices = viewModel.listFlow.value.map { it.price }
        assertEquals(prices.sorted(), prices)

        // Selecting PRICE again cycles ASC to DESC, and a third time resets to RECOMMEND with no
        // order.
        viewModel.onSortSelected(SortType.PRICE)
        assertEquals(FilterState.DESC, viewModel.sortOrderView.value)
        viewModel.onSortSelected(SortType.PRICE)
        assertEquals(SortType.RECOMMEND, viewModel.sortTypeView.value)
        assertEquals(FilterState.NONE, viewModel.sortOrderView.value)

        // A keyword search narrows the products to titles containing brake, ignoring case.
        viewModel.onSearch("brake")
        awaitUntil { viewModel.hasMoreFlow.value != LoadMoreState.LOADING }
        assertTrue(viewModel.products.value.isNotEmpty() && viewModel.products.value.all { it.productTitle.contains("brake", true) })
    }
}
