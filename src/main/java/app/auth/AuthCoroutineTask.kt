@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.auth

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Base64
import android.util.Log
import app.account.LoginViewModel
import app.cart.HomeResultObserver
import app.cart.HomeViewModel2
import app.data.AuthRepository
import app.editor.PreloadFontsCoroutine
import app.editor.ProfileRepository
import app.ui.settings.ActivityLifecycleObserver
import app.ui.settings.I18nConfigViewModel
import java.io.IOException
import java.io.InputStream
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// Coroutine body shared by several effects; taskId selects which one runs.
class AuthCoroutineTask(
    var firstArg: Any?,
    val secondArg: Any?,
    val thirdArg: Any?,
    completion: Continuation<*>?,
    val taskId: Int
) : SuspendLambda(2, completion as Continuation<Any?>?),
    Function2<CoroutineScope, Continuation<Unit>, Any?> {
    /**
     * Leaves firstArg null so create can set it to the coroutine scope afterwards.
     */
    constructor(
        secondArg: Any?,
        thirdArg: Any?,
        completion: Continuation<*>?,
        taskId: Int
    ) : this(null, secondArg, thirdArg, completion, taskId)

    /**
     * Each launch gets a fresh instance. Only branches 0 and 3 store the incoming scope in
     * firstArg, and branch 3 reads it back. The other branches copy firstArg from this instance
     * instead.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return when (taskId) {
            0 -> AuthCoroutineTask(
                secondArg as f.c_2<*>?,
                thirdArg as LoginViewModel?,
                completion,
                0
            ).apply { firstArg = value }
            1 -> AuthCoroutineTask(
                firstArg as HomeViewModel2?,
                secondArg as r5.i_2?,
                thirdArg as Activity?,
                completion,
                1
            )
            2 -> AuthCoroutineTask(
                firstArg as I18nConfigViewModel?,
                secondArg as r5.i_2?,
                thirdArg as Activity?,
                completion,
                2
            )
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

    override fun invoke(
        p1: CoroutineScope,
        p2: Continuation<Unit>
    ): Any? {
        return when (taskId) {
            // Branch 3 ends with a launch call, so its value is the second Job rather than Unit,
            // and it is returned as is.
            3 -> (create(p1, p2) as AuthCoroutineTask).invokeSuspend(Result.success(Unit))
            else -> {
                (create(p1, p2) as AuthCoroutineTask).invokeSuspend(Result.success(Unit))
                // Every other branch returns Unit whatever invokeSuspend produced.
                Unit
            }
        }
    }

    /**
     * None of these bodies suspend, so each runs to completion in one call. getOrThrow rethrows a
     * failed resumption before any side effect.
     */
    override fun invokeSuspend(result: Result<Any?>): Any? = when (taskId) {
        // Branch 0 (the Google sign-in launcher handed to LoginViewModel) is the LoginScreen's
        // launcher effect in app/auth/AuthScreens.kt.
        0 -> throw IllegalStateException("task 0")
        1 -> {
            result.getOrThrow()
            val homeViewModel2 = firstArg as HomeViewModel2?
            val languageViewmodel = secondArg as r5.i_2?
            val langViewModel = thirdArg as Activity?
            if (languageViewmodel != null) {
                languageViewmodel.b().b("changeLanguage").d(
                    languageViewmodel, HomeResultObserver(
                        languageViewmodel,
                        homeViewModel2, langViewModel
                    )
                )
            }
            Unit
        }
        2 -> {
            result.getOrThrow()
            val config = firstArg as I18nConfigViewModel?
            val languageViewModel = secondArg as r5.i_2?
            val dataLang = thirdArg as Activity?
            if (languageViewModel != null) {
                // The same ref is shared with both observers. After the reassignment below,
                // anything that reads element later sees "refresh", not "changeLanguage".
                val viewModel = Ref.ObjectRef<String>()
                viewModel.element = "changeLanguage"
                languageViewModel.b().b(viewModel.element)
                    .d(
                        languageViewModel, ActivityLifecycleObserver(
                            languageViewModel, viewModel, config, dataLang
                        )
                    )
                // This must follow the first registration, because the first key is read from
                // element before it is overwritten.
                viewModel.element = "refresh"
                languageViewModel.b().b(viewModel.element)
                    .d(
                        languageViewModel, HomeResultObserver(
                            config,
                            languageViewModel, viewModel, 1
                        )
                    )
            }
            Unit
        }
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
            Unit
        }
        else -> {
            result.getOrThrow()
            val imageCache = firstArg as v7.a_2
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
                        imageLoader.f = BitmapFactory.decodeByteArray(byteArray, 0, byteArray.size, options)
                    } catch (e: IllegalArgumentException) {
                        h8.d_2.b(
                            "data URL did not have correct base64 format.",
                            e
                        )
                    }
                }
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
                        decodeStream = BitmapFactory.decodeStream(inputStream, null, factory)
                    } catch (e: IllegalArgumentException) {
                        h8.d_2.b("Unable to decode image.", e)
                    }
                    // A failed decode leaves f null, so a later pass can try again.
                    if (decodeStream != null) {
                        val width = imageLoader.a
                        imageLoader.f = h8.j.d(
                            decodeStream,
                            width, imageLoader.b
                        )
                    }
                }
            }
            Unit
        }
    }
}
