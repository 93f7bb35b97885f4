/*
 * Decodes a stored JSON user record from MmkvStore and derives currency and language from it,
 * defaulting to "USD" and "en".
 */
package app.user

import app.storage.MmkvStore
import com.fenvedor.autopartsmall.core.model.v1.entity.User
import kotlinx.serialization.json.Json

class UserInfoRepository : SettingsProvider {
    val json = Json {
        ignoreUnknownKeys = true
        encodeDefaults = true
        explicitNulls = false
    }

    fun loadUser(): User? {
        val jsonString = MmkvStore.getString("user_info")
        // An empty string and a failed decode both give null, so the getters fall back to their
        // defaults.
        if (jsonString.isEmpty()) return null
        return try {
            json.decodeFromString<User>(jsonString)
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Each call re-reads and re-decodes storage.
     */
    override suspend fun getCurrency(): String {
        return loadUser()?.consumer?.currency ?: "USD"
    }

    override suspend fun getLanguage(): String {
        return loadUser()?.consumer?.language ?: "en"
    }
}
