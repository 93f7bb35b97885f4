package app.search

import androidx.lifecycle.SavedStateHandle
import app.navigation.Navigator
import app.result3.LoadMoreState
import app.search.CatalogTestSupport.awaitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SearchViewModelTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun startServer() {
            CatalogTestSupport.server
        }
    }

    @Test
    fun sortCyclesAscDescThenBackToRecommend() {
        val viewModel = SearchViewModel(
            Navigator(), CatalogTestSupport.app.appState, SavedStateHandle(), CatalogTestSupport.productRepository()
        )
        awaitUntil { viewModel.listFlow.value.isNotEmpty() }

        viewModel.onSortChange(SortType.PRICE)
        assertEquals(FilterState.ASC, viewModel.sortOrderView.value)
        awaitUntil { viewModel.hasMoreFlow.value != LoadMoreState.LOADING }
        val prices = viewModel.listFlow.value.map { it.price }
        assertEquals(prices.sorted(), prices)

        viewModel.onSortSelected(SortType.PRICE)
        assertEquals(FilterState.DESC, viewModel.sortOrderView.value)
        viewModel.onSortSelected(SortType.PRICE)
        assertEquals(SortType.RECOMMEND, viewModel.sortTypeView.value)
        assertEquals(FilterState.NONE, viewModel.sortOrderView.value)

        viewModel.onSearch("brake")
        awaitUntil { viewModel.hasMoreFlow.value != LoadMoreState.LOADING }
        assertTrue(viewModel.products.value.isNotEmpty() && viewModel.products.value.all { it.productTitle.contains("brake", true) })
    }
}
