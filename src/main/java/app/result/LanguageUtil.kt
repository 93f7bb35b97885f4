/*
 * Converts between the server's language codes and Android language tags, and applies the choice
 * as the app-wide locale through AppCompat. Only the four codes in the table differ; every other
 * code passes through unchanged in both directions.
 */
package app.result

import android.app.Activity
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.LocaleListCompat

/**
 * The app language: server language codes (two letters, or three for spa, fra, vie, ara) and the
 * Android language tags the app locale is set with.
 */
object LanguageUtil {
    private val serverToAndroid = mapOf("spa" to "es", "fra" to "fr", "vie" to "vi", "ara" to "ar")

    /** The app's own language as a server code, or null while the app follows the system. */
    @JvmStatic
    fun currentServerCode(): String? {
        val locale = AppCompatDelegate.getApplicationLocales()[0] ?: return null
        // The reverse lookup turns es back into spa, while a language outside the table, such as
        // en, is returned as it is.
        return serverToAndroid.entries.firstOrNull { it.value == locale.language }?.key ?: locale.language
    }

    /**
     * For example, fra becomes fr and de stays de.
     */
    @JvmStatic
    fun toAndroidTag(code: String): String = serverToAndroid[code] ?: code

    /** Sets the app locale; AppCompat recreates the running activities, [activity] among them. */
    @JvmStatic
    fun applyLocale(activity: Activity, tag: String) {
        // forLanguageTags takes a comma-separated list, so a single tag here sets one locale.
        AppCompatDelegate.setApplicationLocales(LocaleListCompat.forLanguageTags(tag))
    }

    @JvmStatic
    fun applyLanguage(activity: Activity, language: String) {
        applyLocale(activity, toAndroidTag(language))
    }
}
