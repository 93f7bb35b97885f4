/*
 * Runs one of several suspending blocks, chosen by caseIndex, as a resumable state machine. invoke
 * builds a fresh task through create and drives its invokeSuspend with a Unit result. Each handled
 * case starts at label 0, sets label to 1 before starting its single suspending call, and returns
 * COROUTINE_SUSPENDED if that call suspends. The later resume re-enters invokeSuspend at label 1
 * with the call's result. Cases 4, 13, 14 and 15 read the app language or send navigation events,
 * and any other index returns Unit at once.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.cart

import android.app.Activity
import android.net.Uri
import app.ui.settings.I18nConfigViewModel
import app.navigation.NavigateEvent
import app.navigation.NavigateWithParamsEvent
import app.result.LanguageUtil
import app.viewmodel.NavigationViewModel
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.SuspendLambda

/**
 * Coroutine body shared by several call sites: [caseIndex] selects the block that runs,
 * [receiver] and [argument] carry its inputs.
 */
class SuspendTask : SuspendLambda, Function2<Any?, Continuation<Any?>?, Any?> {
    /**
     * State of the machine: 0 before the first step, 1 once the suspending call has started; any
     * other value makes a handled case throw.
     */
    var label: Int = 0
    val caseIndex: Int
    /**
     * Mutable because create sets it after construction for cases that take the scope as receiver.
     */
    var receiver: Any? = null
    val argument: Any?

    constructor(
        receiver: Any?,
        argument: Any?,
        completion: Continuation<Any?>?,
        caseIndex: Int,
    ) : super(2, completion) {
        this.caseIndex = caseIndex
        this.receiver = receiver
        this.argument = argument
    }

    /**
     * Leaves receiver null; create uses this form for cases that either take the receiver from the
     * scope afterwards or need none.
     */
    constructor(
        argument: Any?,
        completion: Continuation<Any?>?,
        caseIndex: Int,
    ) : super(2, completion) {
        this.caseIndex = caseIndex
        this.argument = argument
    }

    @Suppress("UNCHECKED_CAST")
    override fun invokeSuspend(result: Result<Any?>): Any? {
        val suspended = COROUTINE_SUSPENDED
        when (caseIndex) {
            4 -> {
                val language: Any?
                when (label) {
                    0 -> {
                        // Rethrows a failure passed in by the caller before any work starts.
                        result.getOrThrow()
                        val repository = (receiver as I18nConfigViewModel).userInfoRepository
                        // Set before the call so that, if the read suspends, the resume lands in
                        // branch 1 rather than starting the read again.
                        label = 1
                        language = suspend { repository.dataStore.getLanguage() }.startCoroutineUninterceptedOrReturn(this)
                        if (language === suspended) return suspended
                    }
                    // Resumed path: the completed read's value arrives as result, which rethrows
                    // if the read failed.
                    1 -> language = result.getOrThrow()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // Both paths reach here with the language string, which is applied to the Activity
                // passed as argument.
                LanguageUtil.applyLanguage(argument as Activity, language as String)
                return Unit
            }
            13 -> {
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val navigator = (receiver as NavigationViewModel).navigator
                        val params = argument as Map<String, Any?>
                        label = 1
                        // Sends the parameter map on the navigator's events; a suspended send ends
                        // this step, and branch 1 only checks its outcome.
                        val sent = suspend { navigator.events.send(NavigateWithParamsEvent(params)) }.startCoroutineUninterceptedOrReturn(this)
                        if (sent === suspended) return suspended
                    }
                    1 -> result.getOrThrow()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }
            14 -> {
                val viewModel = receiver as NavigationViewModel
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        // argument is a raw route string; resolveRoute maps it before a
                        // NavigateEvent with no extra data is sent.
                        val route = viewModel.resolveRoute(argument as String)
                        val navigator = viewModel.navigator
                        label = 1
                        val sent = suspend { navigator.events.send(NavigateEvent(route, null)) }.startCoroutineUninterceptedOrReturn(this)
                        if (sent === suspended) return suspended
                    }
                    1 -> result.getOrThrow()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }
            15 -> {
                val viewModel = receiver as NavigationViewModel
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        var route = "user/address-detail"
                        val params = argument as Map<*, *>
                        // An empty map leaves the bare route; otherwise each key and value is
                        // URI-encoded and the pairs are joined with &, so {id=7, note=a b} gives
                        // user/address-detail?id=7&note=a%20b.
                        if (params.isNotEmpty()) {
                            val query = params.entries.joinToString("&") { (k, v) ->
                                "${Uri.encode(k.toString())}=${Uri.encode(v.toString())}"
                            }
                            route = if ("user/address-detail".contains("?")) {
                                "user/address-detail&$query"
                            } else {
                                "user/address-detail?$query"
                            }
                        }
                        // The built route is resolved the same way as in case 14 before it is
                        // sent.
                        val fullRoute = viewModel.resolveRoute(route)
                        val navigator = viewModel.navigator
                        label = 1
                        val sent = suspend { navigator.events.send(NavigateEvent(fullRoute, null)) }.startCoroutineUninterceptedOrReturn(this)
                        if (sent === suspended) return suspended
                    }
                    1 -> result.getOrThrow()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }
            // The other cases wait beside this file, moved unchanged: the library ones in
            // SuspendTaskLibrary.kt, the app ones whose classes are not in the build in SuspendTaskAreas.kt.
            else -> return Unit
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        // Rebuilds a task with the same caseIndex: for 1, 6, 9, 16 and 22 the passed value becomes
        // the receiver, for 10, 12 and 24 the receiver stays null, and the others copy this task's
        // receiver.
        val continuation = completion as Continuation<Any?>
        return when (caseIndex) {
            1, 6, 9, 16, 22 -> {
                val task = SuspendTask(argument, continuation, caseIndex)
                task.receiver = value
                task
            }
            10, 12, 24 -> SuspendTask(argument, continuation, caseIndex)
            else -> SuspendTask(receiver, argument, continuation, caseIndex)
        } as Continuation<Unit>
    }

    override fun invoke(scope: Any?, completion: Continuation<Any?>?): Any? {
        // Each call works on a fresh task, so its label starts at 0 and this instance's own state
        // is never advanced.
        val task = create(scope, completion as Continuation<*>) as SuspendTask
        return when (caseIndex) {
            // These blocks never complete normally.
            6, 8, 19, 20 -> {
                // The step's return value is dropped, so for these cases the caller always sees
                // COROUTINE_SUSPENDED.
                task.invokeSuspend(Result.success(Unit))
                COROUTINE_SUSPENDED
            }
            else -> task.invokeSuspend(Result.success(Unit))
        }
    }
}
