/*
 * Runs one of six suspend start-up actions for the inquiry form, detail and list view models,
 * chosen by caseIndex. The argument is a Context for the load cases and a nullable
 * NavBackStackEntry for the observer cases. Cases 0, 2 and 4 call loadData on the matching view
 * model. Cases 1, 3 and 5 observe saved-state LiveData on the back-stack entry, using the entry as
 * lifecycle owner. A null entry makes those cases do nothing.
 */
package app.inquiry.ui2

import android.content.Context
import androidx.navigation.NavBackStackEntry
import app.cart.HomeResultObserver
import app.coroutines.ActionLambda
import app.inquiry.FunctionObserver
import app.inquiry.InquiryDetailViewModel
import app.inquiry.InquiryFormLambda
import app.inquiry.InquiryFormViewModel
import app.inquiry.InquiryListViewModel
import app.inquiry.LoadingStateObserver
import app.route.BaseViewModel
import kotlinx.coroutines.CoroutineScope

// --- InquiryRefreshLambda.kt ---

class InquiryRefreshLambda(
    val owner: BaseViewModel,
    val argument: Any?,
    val caseIndex: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        when (caseIndex) {
            0 -> {
                (owner as InquiryFormViewModel).loadData(argument as Context)
            }
            1 -> {
                // For the form, it observes selected_address through an InquiryFormLambda handler
                // wrapped in ActionLambda. It then replaces inquiryState with the cached temporary
                // info for the consumer id.
                val viewModel = owner as InquiryFormViewModel
                val entry = argument as NavBackStackEntry?
                if (entry != null) {
                    val handler = InquiryFormLambda(viewModel, 2)
                    val liveData = entry.savedStateHandle.getLiveData<Any?>("selected_address")
                    val callback = ActionLambda(handler, 1, entry)
                    liveData.observe(entry, FunctionObserver(0, callback))
                    viewModel.inquiryState.value = viewModel.apiService.cache.fetchTempInfo(viewModel.consumerId())
                    val _inquiryState = viewModel._inquiryState
                    val list = _inquiryState.value.cusProdList
                    // Keeps only custom products with a positive quantity and a non-blank OE code.
                    // For example, quantities 2, 0 and null, all with OE codes, keep only the
                    // first. The filtered state is then saved, and an empty list skips both the
                    // filter and the save.
                    if (list.isNotEmpty()) {
                        val value = _inquiryState.value
                        val filter = list.filter { product ->
                            product.quantity != null && product.quantity!! > 0 && !product.oeCode.isBlank()
                        }
                        _inquiryState.value = value.copy(cusProdList = filter)
                        viewModel.saveInquiry(_inquiryState.value)
                    }
                }
            }
            2 -> {
                (owner as InquiryDetailViewModel).loadData(argument as Context)
            }
            3 -> {
                val viewModel = owner as InquiryDetailViewModel
                val entry = argument as NavBackStackEntry?
                if (entry != null) {
                    // Refresh results for the detail screen are handled by HomeResultObserver with
                    // key refresh and mode 3.
                    entry.savedStateHandle.getLiveData<Any?>("refresh")
                        .observe(entry, HomeResultObserver(viewModel, entry, "refresh", 3))
                }
            }
            4 -> {
                (owner as InquiryListViewModel).loadData(argument as Context)
            }
            else -> {
                // Any caseIndex of 5 or more lands here and attaches LoadingStateObserver to the
                // refresh key for the list view model.
                val viewModel = owner as InquiryListViewModel
                val entry = argument as NavBackStackEntry?
                if (entry != null) {
                    entry.savedStateHandle.getLiveData<Any?>("refresh")
                        .observe(entry, LoadingStateObserver(viewModel, entry, 0))
                }
            }
        }
    }
}
