@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ui2

import androidx.compose.runtime.Composer
import app.profile.UserProfileViewModel
import androidx.compose.runtime.updateChangedFlags

/** [ProfileScreen] as the compiler hands it over: (view model, composer, changed). */
private val profileScreenRestart: @androidx.compose.runtime.Composable (UserProfileViewModel) -> Unit = { ProfileScreen(it) }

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
                val composer = p1 as Composer
                p2 as Int
                // The restart ignores the passed Int and always calls ProfileScreen with
                // updateChangedFlags(1).
                val changed = updateChangedFlags(1)
                (profileScreenRestart as (UserProfileViewModel, Composer, Int) -> Unit)(viewModel, composer, changed)
            }
            else -> {
                p1 as String
                // The message and error are cast but not read, so every failure applies the same
                // update.
                p2 as Throwable?
                viewModel.appState.launchWhenLoggedIn({}, {}, true)
            }
        }
        return Unit
    }
}
