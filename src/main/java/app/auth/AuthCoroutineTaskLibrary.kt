// Library tasks of app.auth.AuthCoroutineTask (3: Compose foundation text-selection launches,
// 4: navigation-compose dialog back stack, 5: Lottie image assets), moved unchanged; the libraries
// are the ones built. Out of the build.
package app.auth

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Base64
import app.data.AuthRepository
import app.editor.PreloadFontsCoroutine
import app.editor.ProfileRepository
import java.io.IOException
import java.io.InputStream
import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.coroutines.Continuation

/**
 * Builds the AuthCoroutineTask for taskId and casts the three arguments to that task's types. Any
 * id other than 3 or 4 becomes task 5, so an unknown id is not rejected here.
 */
private fun authCoroutineTaskLibraryCreate(taskId: Int, firstArg: Any?, secondArg: Any?, thirdArg: Any?, value: Any?, completion: Continuation<*>): Any? {
        return when (taskId) {
            // For task 3, firstArg is not passed to the constructor. Only secondArg, thirdArg and
            // completion are.
            3 -> AuthCoroutineTask(
                secondArg as AuthRepository?,
                thirdArg as ProfileRepository?,
                completion,
                3
            ).apply { firstArg = value }
            4 -> AuthCoroutineTask(
                firstArg as g1.c1_2<*>?,
                secondArg as s5.n_2?,
                thirdArg as q1.n_2<*>?,
                completion,
                4
            )
            else -> AuthCoroutineTask(
                firstArg as v7.a_2?,
                secondArg as Context?,
                thirdArg as String?,
                completion,
                5
            )
        }
}

/**
 * Runs the body for taskId. getOrThrow rethrows a failed result before any cast, so on failure
 * nothing is launched, added or loaded.
 */
private fun authCoroutineTaskLibrary(taskId: Int, firstArg: Any?, secondArg: Any?, thirdArg: Any?, result: Result<Any?>): Any? = when (taskId) {
        3 -> {
            result.getOrThrow()
            // The scope arrives through create, so a null here throws before either preload
            // starts.
            val coroutineScope = (firstArg as CoroutineScope?)!!
            val authRepository = secondArg as AuthRepository?
            val profileRepository = thirdArg as ProfileRepository?
            coroutineScope.launch(
                block = PreloadFontsCoroutine(authRepository, profileRepository, null, 1)
            )
            // The two launches run independently; a failure in one does not stop this one being
            // started.
            coroutineScope.launch(
                block = PreloadFontsCoroutine(authRepository, profileRepository, null, 2)
            )
        }
        4 -> {
            result.getOrThrow()
            val flow = firstArg as g1.c1_2<*>
            // flow.value is read once, and the loop walks that set. A null carouselController
            // throws only when the set has at least one element.
            val set = flow.value as Set<*>
            val carouselController = secondArg as s5.n_2?
            val set2 = thirdArg as q1.n_2<r5.i_2>?
            val iterator = set.iterator()
            while (iterator.hasNext()) {
                val homeViewModel = iterator.next() as r5.i_2
                // Items already listed or present in set2 are skipped. set2 is only checked once
                // the first test passes, and either !! throws only if the set is non-empty.
                if (!(carouselController!!.b().e.a.value as List<Any?>).contains(homeViewModel)
                    && !set2!!.contains(homeViewModel)
                ) {
                    carouselController.b().c(homeViewModel)
                }
            }
            // Branch 4 always ends with Unit, whether or not anything was added.
            Unit
        }
        else -> {
            result.getOrThrow()
            val imageCache = firstArg as v7.a_2
            // Every entry in the cache map is visited. An entry that already has a bitmap in f is
            // skipped by both loading paths.
            val iterator = (imageCache.c() as HashMap<*, *>).values.iterator()
            while (iterator.hasNext()) {
                val imageLoader = iterator.next() as v7.l_2
                val url = imageLoader.d
                // Inline base64 data URLs are decoded directly.
                if (imageLoader.f == null && url.startsWith("data:") && url.indexOf("base64,") > 0) {
                    try {
                        // Flag 0 is Base64.DEFAULT. Malformed input throws
                        // IllegalArgumentException, which is logged, and f stays null.
                        val byteArray = Base64.decode(url.substring(url.indexOf(',') + 1), 0)
                        val options = BitmapFactory.Options()
                        options.inScaled = true
                        // Marks the source as 160 dpi (mdpi).
                        options.inDensity = 160
                        // This bitmap is stored as decoded, without the h8.j.d step that asset
                        // images go through below.
                        imageLoader.f = BitmapFactory.decodeByteArray(byteArray, 0, byteArray.size, options)
                    } catch (e: IllegalArgumentException) {
                        h8.d_2.b(
                            "data URL did not have correct base64 format.",
                            e
                        )
                    }
                }
                // context and arg are cast for every entry. A null context throws at !! only when
                // an asset is actually opened.
                val context = secondArg as Context?
                val arg = thirdArg as String?
                // Otherwise the image is loaded from the assets folder.
                if (imageLoader.f == null && arg != null) {
                    val inputStream: InputStream
                    try {
                        // Plain concatenation, so arg must end with a separator: "images/" +
                        // "a.png" opens "images/a.png".
                        inputStream = context!!.assets.open(arg + url)
                    } catch (e: IOException) {
                        h8.d_2.b("Unable to open asset.", e)
                        // A missing asset skips only this entry, and f stays null.
                        continue
                    }
                    var decodeStream: Bitmap? = null
                    try {
                        val factory = BitmapFactory.Options()
                        factory.inScaled = true
                        factory.inDensity = 160
                        // decodeStream returns null for data it cannot decode. That case is
                        // handled like a decode exception, and f stays null.
                        decodeStream = BitmapFactory.decodeStream(inputStream, null, factory)
                    } catch (e: IllegalArgumentException) {
                        h8.d_2.b("Unable to decode image.", e)
                    }
                    // A failed decode leaves f null, so a later pass can try again.
                    if (decodeStream != null) {
                        val width = imageLoader.a
                        // h8.j.d receives the decoded bitmap together with imageLoader.a and
                        // imageLoader.b. Its result, not the raw decoded bitmap, becomes f.
                        imageLoader.f = h8.j.d(
                            decodeStream,
                            width, imageLoader.b
                        )
                    }
                }
            }
            // Branch 5 returns Unit even when some images failed to load.
            Unit
        }
}
