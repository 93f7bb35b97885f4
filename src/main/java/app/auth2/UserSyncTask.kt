package app.auth2

import com.fenvedor.autopartsmall.core.model.response.NetworkResponse
import com.fenvedor.autopartsmall.core.model.v1.entity.User

/**
 * Suspend task for syncing user info.
 * Extracts the [User] payload from the [NetworkResponse], persists it,
 * and notifies the caller via [onSuccess].
 */
class UserSyncTask(
    private val manager: SessionManager,
    private val response: NetworkResponse<User>,
    private val onSuccess: () -> Unit
) {
    suspend fun run() {
        // A missing payload is not saved; onSuccess still runs.
        response.data?.let { manager.saveUser(it) }
        onSuccess()
    }
}
