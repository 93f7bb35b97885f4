/*
 * Drops the response and, through launchWhenLoggedIn, runs DispatchingThunk kind 13 on the same
 * view model, with an empty second block and false.
 */
package app.callbacks

import app.coroutine.DispatchingThunk
import app.profile.RegionSelectViewModel

/**
 * Kind 14: the success of the region saved on the user (ActionHandler kind 11): the user is re-read,
 * then DispatchingThunk kind 13 goes back with refresh.
 */
class CallbackLambda(private val kind: Int, private val viewModel: RegionSelectViewModel) : (Any?) -> Unit {
    override fun invoke(response: Any?) {
        viewModel.appState.launchWhenLoggedIn({ DispatchingThunk(13, viewModel)() }, {}, false)
    }
}
