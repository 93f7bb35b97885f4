/*
 * Reads the stored login record under the key auth_info and answers token and login-state queries
 * from it.
 */
package auth.session

import com.fenvedor.autopartsmall.core.model.v1.entity.Auth
import kotlinx.serialization.json.Json
import app.storage.MmkvStore

class AuthRepository {
    val json = Json { ignoreUnknownKeys = true }
    fun loadAuth(): Auth? {
        val raw = MmkvStore.getString("auth_info")
        // Empty storage and undecodable JSON both give null; unknown JSON keys are ignored rather
        // than failing the decode.
        return if (raw.isNotEmpty()) {
            try {
                json.decodeFromString<Auth>(raw)
            } catch (e: Exception) {
                null
            }
        } else null
    }

    suspend fun fetchToken(): String? = loadAuth()?.token

    suspend fun isLoggedIn(): Boolean {
        val auth = loadAuth() ?: return false
        return auth.token.isNotEmpty()
    }
}
