/*
 * Groups image helpers: bitmap config constants chosen by API level, an empty headers value, and
 * extension functions for quiet closing, MIME lookup from URLs, asset URI checks and priority
 * ordering.
 */
package app.image2

import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.webkit.MimeTypeMap
import java.io.Closeable
import nn.p_2

object ImageUtils {

    /**
     * RGBA_F16 and HARDWARE exist only from API 26 (O), so older devices fall back to ARGB_8888
     * alone.
     */
    val SUPPORTED_CONFIGS: Array<Bitmap.Config> = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        arrayOf(Bitmap.Config.ARGB_8888, Bitmap.Config.RGBA_F16)
    } else {
        arrayOf(Bitmap.Config.ARGB_8888)
    }

    val DEFAULT_CONFIG: Bitmap.Config =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) Bitmap.Config.HARDWARE else Bitmap.Config.ARGB_8888

    /**
     * The list has capacity 20 but no elements, so p_2 receives an empty array.
     */
    val EMPTY_HEADERS: p_2 = p_2(ArrayList<String>(20).toTypedArray())

    fun Closeable.closeQuietly() {
        try {
            close()
        } catch (throwable: RuntimeException) {
            throw throwable
        } catch (e: Exception) {
            // Do nothing
        }
    }

    fun MimeTypeMap.getMimeType(url: String?): String? {
        if (url.isNullOrBlank()) return null
        return getMimeTypeFromExtension(
            url.substringBefore('#')
                .substringBefore('?')
                .substringAfterLast('/')
                .substringAfterLast('.', ""),
        )
    }

    fun Uri.isLocalAssetUri() = scheme == "file" && pathSegments.firstOrNull() == "android_asset"

    fun android.support.v4.media.session.a_2.getPriorityOrder(scale: r7.g_2): Int = when (this) {
        is r7.a_2 -> {
            this.j
        }
        else -> when (scale.ordinal) {
            // Ordinal 0 maps to Int.MIN_VALUE and ordinal 1 to Int.MAX_VALUE; any other ordinal
            // throws.
            0 -> Int.MIN_VALUE
            1 -> Int.MAX_VALUE
            else -> throw ac.b_2(0)
        }
    }
}
