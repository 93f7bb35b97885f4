package app.inquiry

import com.fenvedor.autopartsmall.core.model.response.NetworkResponse
import com.fenvedor.autopartsmall.core.model.v1.entity.Product

// Shared single-argument callback; switchId selects what is done with target.
class DispatchFunction(
    val switchId: Int,
    val target: Any?
) : (Any?) -> Any? {

    /**
     * Each branch casts target and argument to its own types, so a switchId paired with the wrong
     * target throws ClassCastException.
     */
    override fun invoke(argument: Any?): Any? {
        when (switchId) {
            0 -> {
                val viewModel = target as InquiryViewModel2
                val response = argument as NetworkResponse<Product>
                val rows = response.rows
                // A null rows clears the results to an empty list.
                val list = rows ?: emptyList()
                viewModel.resultsFlow.value = list
                return Unit
            }
            1 -> {
                val viewModel = target as InquiryDetailViewModel
                viewModel.reload()
                viewModel.savingFlow.value = false
                viewModel.edited = true
                return Unit
            }
            // The library switches (2-11, 15-28 and the else branch) and the command constructor are in
            // DispatchFunctionLibrary.kt; switches 12-14, which wait for the screens.* view models, in
            // DispatchFunctionAreas.kt. Both are out of the build.
            else -> return Unit
        }
    }
}
