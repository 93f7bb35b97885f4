/*
 * Runs one of several coroutine bodies chosen by taskId, holding up to three captured values in
 * firstArg, secondArg and thirdArg. A caller starts it through invoke, which calls create to copy
 * the captured values into a fresh instance bound to the given completion, then runs invokeSuspend
 * on that copy at once. Tasks 1 and 2 take a navigation back-stack entry and register observers on
 * its saved-state LiveData keys, tied to that entry's lifecycle. Each argument must have the type
 * its taskId branch casts it to, or a ClassCastException is thrown.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.auth

import android.app.Activity
import android.content.Context
import android.util.Log
import androidx.activity.result.ActivityResultLauncher
import androidx.navigation.NavBackStackEntry
import app.account.LoginViewModel
import app.cart.HomeResultObserver
import app.cart.HomeViewModel2
import app.ui.settings.ActivityLifecycleObserver
import app.ui.settings.I18nConfigViewModel
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// Coroutine body shared by several effects; taskId selects which one runs.
internal class AuthCoroutineTask(
    var firstArg: Any?,
    val secondArg: Any?,
    val thirdArg: Any?,
    completion: Continuation<*>?,
    val taskId: Int
) : SuspendLambda(2, completion as Continuation<Any?>?),
    Function2<CoroutineScope, Continuation<Unit>, Any?> {
    /**
     * Leaves firstArg null; task 0 fills it with the scope value right after construction.
     */
    constructor(
        secondArg: Any?,
        thirdArg: Any?,
        completion: Continuation<*>?,
        taskId: Int
    ) : this(null, secondArg, thirdArg, completion, taskId)

    /**
     * Each call returns a new instance with the same captured arguments and taskId, so one stored
     * body can be started repeatedly without runs sharing state.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return when (taskId) {
            0 -> AuthCoroutineTask(
                secondArg as ActivityResultLauncher<*>?,
                thirdArg as LoginViewModel?,
                completion,
                0
            ).apply { firstArg = value }
            1 -> AuthCoroutineTask(
                firstArg as HomeViewModel2?,
                secondArg as NavBackStackEntry?,
                thirdArg as Activity?,
                completion,
                1
            )
            2 -> AuthCoroutineTask(
                firstArg as I18nConfigViewModel?,
                secondArg as NavBackStackEntry?,
                thirdArg as Activity?,
                completion,
                2
            )
            // Tasks 3, 4 and 5 (library) wait in AuthCoroutineTaskLibrary.kt.
            else -> throw IllegalStateException("task $taskId")
        }
    }

    /**
     * For task 3 the value from invokeSuspend is returned as is; every other task discards it and
     * returns Unit.
     */
    override fun invoke(
        p1: CoroutineScope,
        p2: Continuation<Unit>
    ): Any? {
        return when (taskId) {
            3 -> (create(p1, p2) as AuthCoroutineTask).invokeSuspend(Result.success(Unit))
            else -> {
                (create(p1, p2) as AuthCoroutineTask).invokeSuspend(Result.success(Unit))
                Unit
            }
        }
    }

    override fun invokeSuspend(result: Result<Any?>): Any? = when (taskId) {
        // Branch 0 (the Google sign-in launcher handed to LoginViewModel) is the LoginScreen's
        // launcher effect in app/auth/AuthScreens.kt.
        0 -> throw IllegalStateException("task 0")
        1 -> {
            // Rethrows any failure the coroutine was resumed with before the captured arguments
            // are touched.
            result.getOrThrow()
            val homeViewModel2 = firstArg as HomeViewModel2
            val languageViewmodel = secondArg as NavBackStackEntry?
            val langViewModel = thirdArg as Activity
            // With no back-stack entry nothing is observed and the task finishes at once.
            if (languageViewmodel != null) {
                // Passing the entry as LifecycleOwner means the observer only receives values
                // while the entry is at least started, and is removed when the entry is destroyed.
                languageViewmodel.savedStateHandle.getLiveData<Any?>("changeLanguage").observe(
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
            val config = firstArg as I18nConfigViewModel
            val languageViewModel = secondArg as NavBackStackEntry?
            val dataLang = thirdArg as Activity
            if (languageViewModel != null) {
                // The key is kept in a Ref so the same holder object can be handed to both
                // observers.
                val viewModel = Ref.ObjectRef<String>()
                viewModel.element = "changeLanguage"
                languageViewModel.savedStateHandle.getLiveData<Any?>(viewModel.element)
                    .observe(
                        languageViewModel, ActivityLifecycleObserver(
                            languageViewModel, viewModel, config, dataLang
                        )
                    )
                // Reassigns the shared holder; each observer keeps the Ref rather than the string,
                // so any later read through it yields "refresh".
                viewModel.element = "refresh"
                languageViewModel.savedStateHandle.getLiveData<Any?>(viewModel.element)
                    .observe(
                        languageViewModel, HomeResultObserver(
                            config,
                            languageViewModel, viewModel, 1
                        )
                    )
            }
            // Finishes without suspending, so the caller gets Unit straight back.
            Unit
        }
        else -> throw IllegalStateException("task $taskId")
    }
}
