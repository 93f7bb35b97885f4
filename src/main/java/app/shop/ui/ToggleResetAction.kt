/*
 * Runs one of two suspend actions on a HomeViewModel, chosen by constructor. With an index it
 * checks one repository flag, and without one it calls repository.refresh.
 */
package app.shop.ui

import app.shop.home.HomeViewModel
import app.shop.task.ViewModelTask
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ToggleResetAction private constructor(
    val mode: Int,
    val viewModel: HomeViewModel,
    var index: Int,
) : suspend (CoroutineScope) -> Unit {

    constructor(viewModel: HomeViewModel, index: Int) : this(0, viewModel, index)

    constructor(viewModel: HomeViewModel) : this(1, viewModel, 0)

    override suspend fun invoke(scope: CoroutineScope) {
        val repository = viewModel.repository
        when (mode) {
            0 -> {
                // A set flag is cleared and the view model reloads
                if (repository.flags.value[index]) {
                    // The flag is read through flags but written through mutableFlags, element by
                    // element in place, so mutableFlags.value itself is never reassigned. A flag
                    // that is already false leads to no write and no launch.
                    repository.mutableFlags.value[index] = false
                    // The task is launched in viewModelScope, not in the scope given to invoke, so
                    // invoke returns without waiting for it.
                    viewModel.viewModelScope.launch(block = ViewModelTask(viewModel, null, 9))
                }
            }
            else -> repository.refresh()
        }
    }
}
