/*
 * Whatever the response holds, it launches a ProductDetailTask on the view model's scope: task
 * mode 1 for handler mode 0, and task mode 2 for any other mode.
 */
package app.search

import androidx.lifecycle.viewModelScope
import com.fenvedor.autopartsmall.core.model.response.NetworkResponse
import kotlinx.coroutines.launch

class ResponseHandler(
    private val viewModel: ProductDetailViewModel,
    private val mode: Int,
) : (NetworkResponse<*>) -> Unit {
    override fun invoke(response: NetworkResponse<*>) {
        when (mode) {
            0 -> viewModel.viewModelScope.launch(block = ProductDetailTask(viewModel, 1))
            else -> viewModel.viewModelScope.launch(block = ProductDetailTask(viewModel, 2))
        }
    }
}
