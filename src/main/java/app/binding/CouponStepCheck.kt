/*
 * Two callbacks for the tab at index in the view model, chosen by kind: kind 0 answers whether to
 * load more, and any other kind handles a failed load.
 */
package app.binding

import app.activity.CouponListViewModel
import app.result3.HasMore
import app.result3.IdleState
import kotlin.jvm.functions.Function2

class CouponStepCheck(
    val state: CouponListViewModel,
    val index: Int,
    val kind: Int,
) : Function2<Any, Any, Any> {
    override fun invoke(p1: Any, p2: Any): Any {
        when (kind) {
            0 -> {
                // Asks for the next page once the list is scrolled close to its end.
                val first = p1 as Int
                val visible = p2 as Int
                // With p2 = 20, p1 = 17 qualifies and 16 does not; the tab must also hold coupons
                // and be neither loading nor out of pages.
                if (first >= visible - 3 && state.pageStates[index].value != HasMore.LOADING && state.pageStates[index].value != HasMore.NO_MORE && state.pageCoupons[index].value.isNotEmpty()) {
                    return true
                }
                return false
            }

            else -> {
                // A failed load rolls the page counter back.
                val message = p1 as String
                val cause = p2 as Throwable
                state.pageRequested[index].value = false
                // A later page that fails steps back, say from 3 to 2, and goes IDLE so the
                // next-page request asks for page 3 again. A failed first page becomes FAILED
                // instead, and if the tab is still empty it also gets IdleState rows.
                if (state.pageNumbers[index] != 1) {
                    state.pageNumbers[index] = state.pageNumbers[index]!! - 1
                    state.pageStates[index].value = HasMore.IDLE
                } else {
                    if (state.pageCoupons[index].value.isEmpty()) {
                        state.pageRowStates[index].value = IdleState
                    }
                    state.pageStates[index].value = HasMore.FAILED
                }
                return kotlin.Unit
            }
        }
    }
}
