// Compose restart branch (mode 0) of SessionCallback, kept out of the build: the Compose compiler
// makes the chat screen's restart lambda itself.
package app.chat

import runtime.Composer
import runtime.RuntimeFunctions

/**
 * Carries the view model the restart needs, alongside mode, which selects the branch.
 */
private class SessionCallbackRestart(val mode: Int, val viewModel: ChatViewModel) {
    // Always renders the chat screen, whatever index is passed
    constructor(viewModel: ChatViewModel, index: Int) {
        this.mode = 0
        this.viewModel = viewModel
    }

    /**
     * p1 must be the Composer and p2 is never read. A mode other than 0 does nothing.
     */
    fun invoke(p1: Any?, p2: Any?) {
        when (mode) {
            0 -> {
                val composer = p1 as Composer
                ChatScreens.chatScreen(viewModel, composer, RuntimeFunctions.updateChangedFlags(1))
            }
        }
    }
}
