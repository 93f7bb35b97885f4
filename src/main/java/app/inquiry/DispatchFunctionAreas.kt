// Switches 12-14 of app.inquiry.DispatchFunction, moved unchanged: they wait for screens.RefreshViewModel,
// ConfirmViewModel and ConfirmListViewModel (in no file). Out of the build.
package app.inquiry

import app.coroutines.x_2
import androidx.lifecycle.viewModelScope
import base.DialogViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import screens.ConfirmListViewModel
import screens.ConfirmViewModel
import screens.RefreshViewModel

/**
 * Holds a switch number and the view model it acts on. invoke casts target to the type its branch
 * expects, so a mismatched pair throws ClassCastException, and every branch returns Unit.
 */
private class DispatchFunctionAreas(
    val switchId: Int,
    val target: Any?
) {
    fun invoke(argument: Any?): Any? {
        when (switchId) {
            12 -> {
                val viewModel = target as RefreshViewModel
                // The block runs in viewModelScope, so it is cancelled when the view model is
                // cleared.
                viewModel.viewModelScope.launch(block = x_2(viewModel, null, 4) as suspend CoroutineScope.() -> Unit)
                return Unit
            }
            13 -> {
                val viewModel: DialogViewModel = target as ConfirmViewModel
                viewModel.dialog.show(a6.d_2(11, viewModel), of.a_2(23), true)
                return Unit
            }
            // Switches 13 and 14 differ only in the target type and the first number given to
            // a6.d_2, 11 versus 13.
            14 -> {
                val viewModel: DialogViewModel = target as ConfirmListViewModel
                viewModel.dialog.show(a6.d_2(13, viewModel), of.a_2(23), true)
                return Unit
            }
            else -> return Unit
        }
    }
}
