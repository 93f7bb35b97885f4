/*
 * Places a product list body inside CommonWidgets.UiStateLayout. The layout gets uiState and
 * onRetry, and every other field goes to ProductListBody. When O returns false nothing is built
 * and R is called instead.
 */
package app.inquiry.ui

import app.product.HotBrandsState
import app.result3.InquiryUiState
import app.result3.LoadMoreState
import com.fenvedor.autopartsmall.feature.product.model.HotBrandsType
import widgets.CommonWidgets

class ScaffoldBodyBlock(
    val uiState: InquiryUiState,
    val onRetry: () -> Unit,
    val products: List<*>,
    val isRefreshing: Boolean,
    val loadMoreState: LoadMoreState,
    val onRefresh: () -> Unit,
    val onLoadMore: () -> Unit,
    val shouldTriggerLoadMore: (Int, Int) -> Boolean,
    val toProductDetailPage: (Long) -> Unit,
    val hotBrandsTypes: List<*>,
    val hotBrandsState: HotBrandsState,
    val onHotBrandsTypeClick: (HotBrandsType) -> Unit,
    val hotBrands: List<*>,
    val selectedBrandId: Long,
    val onHotBrandsClick: (Long) -> Unit
) : (Any?, Any?, Any?) -> Any? {
    override fun invoke(first: Any?, s: Any?, p3: Any?): Any? {
        // The first argument is only type-checked; its value is not used.
        first as f0.d1_2
        val s2 = s as g1.s_2
        val changed = p3 as Int
        if (s2.O(changed and 1, (changed and 0x11) != 16)) {
            // The ProductListBody is passed to o1.c_2.d with a fixed Int key and the composer, and
            // the result goes to UiStateLayout as its content.
            val transitionContent = o1.c_2.d(
                -1416456395,
                ProductListBody(
                    products, isRefreshing, loadMoreState, onRefresh, onLoadMore, shouldTriggerLoadMore,
                    toProductDetailPage, hotBrandsTypes, hotBrandsState, onHotBrandsTypeClick, hotBrands,
                    selectedBrandId, onHotBrandsClick
                ),
                s2
            )
            CommonWidgets.UiStateLayout(uiState, null, null, onRetry, false, transitionContent, s2, 100663296, 246)
        } else {
            s2.R()
        }
        return Unit
    }
}
