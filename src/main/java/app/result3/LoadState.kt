/*
 * Whether a request is running; IDLE is the same object as Idle.
 */
package app.result3

sealed class LoadState {
    object Idle : LoadState()
    object Loading : LoadState()

    companion object {
        @JvmField
        val IDLE: LoadState = Idle
    }
}
