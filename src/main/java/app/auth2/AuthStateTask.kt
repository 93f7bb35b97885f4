package app.auth2

/**
 * Suspend task for authentication state changes.
 * Switches on the task index to restore the session, clear it, or briefly raise the dialog state.
 */
class AuthStateTask(
    private val manager: SessionManager,
    private val state: Int
) {
    suspend fun run() {
        // Any state other than 0 or 1 shows dialog 2 for 300 ms, then clears it.
        when (state) {
            0 -> manager.restoreSession()
            1 -> manager.clearSession()
            else -> {
                manager.dialogState.value = 2
                kotlinx.coroutines.delay(300L)
                manager.dialogState.value = null
            }
        }
    }
}
