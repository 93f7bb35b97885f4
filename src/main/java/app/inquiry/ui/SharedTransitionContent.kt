/*
 * Reads ten state holders and a ProductListViewModel, and hands their current values to
 * ProductScreens.ProductListContent along with bound references to eleven view model methods. Each
 * reference goes through the same step: composer.i(viewModel) and composer.L() are called. A new
 * reference is made and passed to composer.i0 when i returns true or when L returns the g1.n_2.a
 * object; otherwise L's result is cast and used. These steps run in one fixed order inside invoke,
 * interleaved with the state reads. The whole body is skipped for composer.R() when O returns
 * false.
 */
package app.inquiry.ui

import app.product.FilterState
import app.product.HotBrandsState
import app.product.SortState
import app.result3.InquiryUiState
import app.result3.LoadMoreState
import com.fenvedor.autopartsmall.feature.product.model.HotBrandsType
import com.fenvedor.autopartsmall.feature.product.model.SortType
import viewmodel.ProductListViewModel

class SharedTransitionContent(
    val viewModel: ProductListViewModel,
    uiState: g1.c1_2<*>,
    products: g1.c1_2<*>,
    isRefreshing: g1.c1_2<*>,
    loadMoreState: g1.c1_2<*>,
    sortState: g1.c1_2<*>,
    filterState: g1.c1_2<*>,
    hotBrandsTypes: g1.c1_2<*>,
    hotBrandsState: g1.c1_2<*>,
    hotBrands: g1.c1_2<*>,
    selectedBrandId: g1.c1_2<*>
) : (Any?, Any?, Any?) -> Any? {
    /**
     * Each constructor argument is stored widened to g1.v2_2, and invoke reads only value from
     * these fields, once per run.
     */
    val uiState: g1.v2_2<*> = uiState
    val products: g1.v2_2<*> = products
    val isRefreshing: g1.v2_2<*> = isRefreshing
    val loadMoreState: g1.v2_2<*> = loadMoreState
    val sortState: g1.v2_2<*> = sortState
    val filterState: g1.v2_2<*> = filterState
    val hotBrandsTypes: g1.v2_2<*> = hotBrandsTypes
    val hotBrandsState: g1.v2_2<*> = hotBrandsState
    val hotBrands: g1.v2_2<*> = hotBrands
    val selectedBrandId: g1.v2_2<*> = selectedBrandId

    /**
     * UNCHECKED_CAST is suppressed because a cast such as rememberedTrigger as (Int, Int) ->
     * Boolean checks only the function arity at run time, not the parameter or result types.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        // The first argument is cast only to check its type; it is not used afterwards.
        p1 as w.y0_2
        val composer = p2 as g1.s_2
        val changed = p3 as Int
        // Bit 0 and a test of bits 0 and 4 against 16 go to O; changed = 16 gives (0, false) and
        // 17 gives (1, true).
        if (composer.O(changed and 1, (changed and 0x11) != 16)) {
            // Every state value is cast to a non-null type, so a null or differently typed value
            // throws before anything is shown.
            val value = uiState.value as InquiryUiState
            val value2 = products.value as List<*>
            val value3 = isRefreshing.value as Boolean
            val value4 = loadMoreState.value as LoadMoreState
            val viewModel = this.viewModel
            val empty = g1.n_2.a

            val refreshChanged = composer.i(viewModel)
            var rememberedRefresh = composer.L()
            // The ten blocks that follow repeat this one, differing only in the method referenced
            // and the function type cast to.
            if (refreshChanged || rememberedRefresh === empty) {
                val reference = viewModel::onRefresh
                composer.i0(reference)
                rememberedRefresh = reference
            }
            val onRefresh = rememberedRefresh as () -> Unit

            val loadMoreChanged = composer.i(viewModel)
            var rememberedLoadMore = composer.L()
            if (loadMoreChanged || rememberedLoadMore === empty) {
                val reference = viewModel::onLoadMore
                composer.i0(reference)
                rememberedLoadMore = reference
            }
            val onLoadMore = rememberedLoadMore as () -> Unit

            val triggerChanged = composer.i(viewModel)
            var rememberedTrigger = composer.L()
            if (triggerChanged || rememberedTrigger === empty) {
                val reference = viewModel::shouldTriggerLoadMore
                composer.i0(reference)
                rememberedTrigger = reference
            }
            val shouldTriggerLoadMore = rememberedTrigger as (Int, Int) -> Boolean

            val backChanged = composer.i(viewModel)
            var rememberedBack = composer.L()
            if (backChanged || rememberedBack === empty) {
                val reference = viewModel::navigateBack
                composer.i0(reference)
                rememberedBack = reference
            }
            val navigateBack = rememberedBack as () -> Unit

            val retryChanged = composer.i(viewModel)
            var rememberedRetry = composer.L()
            if (retryChanged || rememberedRetry === empty) {
                val reference = viewModel::retryRequest
                composer.i0(reference)
                rememberedRetry = reference
            }
            val retryRequest = rememberedRetry as () -> Unit

            val searchChanged = composer.i(viewModel)
            var rememberedSearch = composer.L()
            if (searchChanged || rememberedSearch === empty) {
                val reference = viewModel::onSearch
                composer.i0(reference)
                rememberedSearch = reference
            }
            val onSearch = rememberedSearch as (String) -> Unit

            // keyword and searchText come straight from the view model on each run rather than
            // from a holder passed to the constructor.
            val keyword = viewModel.keyword
            val searchText = viewModel.searchText
            val sortValue = sortState.value as SortState
            val filterValue = filterState.value as FilterState

            val sortChanged = composer.i(viewModel)
            var rememberedSort = composer.L()
            if (sortChanged || rememberedSort === empty) {
                val reference = viewModel::onSortClick
                composer.i0(reference)
                rememberedSort = reference
            }
            val onSortClick = rememberedSort as (SortType) -> Unit

            val detailChanged = composer.i(viewModel)
            var rememberedDetail = composer.L()
            if (detailChanged || rememberedDetail === empty) {
                val reference = viewModel::toProductDetailPage
                composer.i0(reference)
                rememberedDetail = reference
            }
            val toProductDetailPage = rememberedDetail as (Long) -> Unit

            val hotBrandsTypesValue = hotBrandsTypes.value as List<*>
            val hotBrandsStateValue = hotBrandsState.value as HotBrandsState

            val typeChanged = composer.i(viewModel)
            var rememberedType = composer.L()
            if (typeChanged || rememberedType === empty) {
                val reference = viewModel::onHotBrandsTypeClick
                composer.i0(reference)
                rememberedType = reference
            }
            val onHotBrandsTypeClick = rememberedType as (HotBrandsType) -> Unit

            val hotBrandsValue = hotBrands.value as List<*>
            // selectedBrandId accepts any Number and is widened with toLong, so an Int 7 becomes
            // 7L; a null value throws.
            val selectedBrandIdValue = (selectedBrandId.value as Number).toLong()

            val brandChanged = composer.i(viewModel)
            var rememberedBrand = composer.L()
            if (brandChanged || rememberedBrand === empty) {
                val reference = viewModel::onHotBrandsClick
                composer.i0(reference)
                rememberedBrand = reference
            }
            val onHotBrandsClick = rememberedBrand as (Long) -> Unit

            // The toChatPage reference stays untyped here and is only cast to () -> Unit inside
            // the ProductListContent argument list.
            val chatChanged = composer.i(viewModel)
            var rememberedChat = composer.L()
            if (chatChanged || rememberedChat === empty) {
                val reference = viewModel::toChatPage
                composer.i0(reference)
                rememberedChat = reference
            }

            // Twenty-three values are passed by position, then the composer and 0. Several share a
            // type such as () -> Unit, so swapping two of them would still compile.
            ProductScreens.ProductListContent(
                value, value2, value3, value4, onRefresh, onLoadMore, shouldTriggerLoadMore, navigateBack,
                retryRequest, onSearch, keyword, searchText, sortValue, filterValue, onSortClick,
                toProductDetailPage, hotBrandsTypesValue, hotBrandsStateValue, onHotBrandsTypeClick,
                hotBrandsValue, selectedBrandIdValue, onHotBrandsClick, rememberedChat as () -> Unit, composer, 0
            )
        } else {
            composer.R()
        }
        return Unit
    }
}
