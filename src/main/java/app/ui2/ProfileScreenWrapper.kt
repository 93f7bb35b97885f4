package app.ui2

import state.StateTransform
import app.profile.UserProfileViewModel

/**
 * Kind 0 re-runs [ProfileScreen] when its restart scope is invalidated; kind 1 handles a failed request.
 */
class ProfileScreenWrapper : (Any?, Any?) -> Any? {
    val kind: Int
    val viewModel: UserProfileViewModel

    constructor(viewModel: UserProfileViewModel) {
        kind = 1
        this.viewModel = viewModel
    }

    /**
     * changed only selects kind 0 and is not stored.
     */
    constructor(viewModel: UserProfileViewModel, changed: Int) {
        kind = 0
        this.viewModel = viewModel
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (kind) {
            0 -> {
                val composer = p1 as g1.s_2
                p2 as Int
                // The restart ignores the passed Int and always calls ProfileScreen with
                // g1.b_2.B(1).
                val changed = g1.b_2.B(1)
                ProfileScreen(viewModel, composer, changed)
            }
            else -> {
                p1 as String
                // The message and error are cast but not read, so every failure applies the same
                // update.
                p2 as Throwable?
                viewModel.stateHolder.update(StateTransform(23), StateTransform(23), true)
            }
        }
        return Unit
    }
}
