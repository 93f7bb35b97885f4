/*
 * Both getters suspend, so callers must call them from a coroutine or another suspend function.
 */
package app.user

/** The user's settings the request headers carry. */
interface SettingsProvider {
    suspend fun getCurrency(): String

    suspend fun getLanguage(): String
}
