/*
 * A flow collector that raises the tab view model's errorState when the emitted value equals the
 * configured dialog id.
 */
package app.privacy

import app.cart.HomeTabViewModel
import kotlinx.coroutines.flow.FlowCollector

/** Collects the app state's dialog flow for the main tabs: dialog [dialog] shows the login dialog. */
class AnimateLoopAction(private val dialog: Int, private val viewModel: HomeTabViewModel) : FlowCollector<Int?> {
    override suspend fun emit(value: Int?) {
        // Other values, null included, leave errorState untouched.
        if (value == dialog) viewModel.errorState.value = true
    }
}
