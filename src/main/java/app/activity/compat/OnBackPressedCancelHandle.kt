/*
 * Cancelling unregisters the callback and notifies it if it was the dispatcher's current one. It
 * then drops this handle and fires, then clears, the enabled-change hook once.
 */
package app.activity.compat

class OnBackPressedCancelHandle(
    val dispatcher: OnBackPressedDispatcher,
    val callback: OnBackPressedCallback,
) : OnBackPressedCancellable {

    override fun cancel() {
        dispatcher.callbacks.remove(callback)
        if (dispatcher.currentCallback == callback) {
            callback.handleCancelled()
            dispatcher.currentCallback = null
        }
        callback.cancellables.remove(this)
        callback.enabledChangedCallback?.invoke()
        callback.enabledChangedCallback = null
    }
}
