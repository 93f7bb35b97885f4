/*
 * Moves the address list view model between deletion states: kind 0 records the id and sets the
 * selected flag, and any other kind reloads the list and clears both values once the request
 * returns.
 */
package app.ui2

import com.fenvedor.autopartsmall.core.model.response.NetworkResponse
import app.profile.AddressListViewModel

/** Kind 0 marks an address as pending deletion; any other kind handles the finished request. */
class ProfileResultHandler(val viewModel: AddressListViewModel, val kind: Int) : (Any?) -> Any? {

    override operator fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val id = p1 as Long
                val viewModel = this.viewModel
                viewModel.pendingDeleteState.value = id
                viewModel.selectedState.value = true
            }
            else -> {
                // The response content is not inspected; the list is fetched again instead.
                p1 as NetworkResponse<*>
                val viewModel = this.viewModel
                viewModel.reload()
                viewModel.selectedState.value = false
                viewModel.pendingDeleteState.value = null
            }
        }
        return Unit
    }
}
