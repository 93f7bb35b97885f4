/*
 * Runs one page-loading step for the tab at index in the view model, chosen by kind: 0 reloads
 * from page 1, 1 starts a first load and any other kind loads the next page.
 */
package app.binding

import app.activity.CouponListViewModel
import app.result3.HasMore
import kotlin.jvm.functions.Function0

class CouponStateAction(
    val state: CouponListViewModel,
    val index: Int,
    val kind: Int,
) : Function0<kotlin.Unit> {
    override fun invoke() {
        when (kind) {
            0 -> {
                state.pageNumbers[index] = 1
                state.pageStates[index].value = HasMore.LOADING
                state.loadPage(index)
            }

            // Unlike kind 0, this step does nothing while a load is running, and it sets
            // pageRequested instead of setting the state to LOADING.
            1 -> {
                if (state.pageStates[index].value != HasMore.LOADING) {
                    state.pageRequested[index].value = true
                    state.pageNumbers[index] = 1
                    state.loadPage(index)
                }
            }

            else -> {
                // Only a tab that can still load more moves forward, so from page 3 it loads page
                // 4.
                if (state.pageStates[index].value != HasMore.LOADING && state.pageStates[index].value != HasMore.NO_MORE && state.pageStates[index].value != HasMore.EMPTY) {
                    state.pageStates[index].value = HasMore.LOADING
                    state.pageNumbers[index] = state.pageNumbers[index]!! + 1
                    state.loadPage(index)
                }
            }
        }
    }
}
