/*
 * A two-argument suspend lambda whose arity field picks one of three suspending calls on caseId.
 * These are PointerGestures.detect with config, PointerScopes.runGesture with a LoaderBlock, or
 * PointerScopes.runGesture with a FontSetup built from font blocks over config. Each mode is a
 * two-step state machine: step 0 makes the call, and step 1 only rethrows or accepts the resumed
 * result. A coroutine therefore ends with Unit after at most one suspension. invoke goes through
 * create, which builds a fresh instance with stepIndex 0.
 */
package app.editor

import app.animation.FontSetup
import app.animation.FontTransform
import app.animation.LoaderBlock
import app.animation.PointerScopes
import app.animation.TextStyle3
import app.cart.FontFinder
import app.selection.FontLoadCoroutine
import app.selection.FontPrepare
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine that runs one of three suspending handlers on the given scope
 */
class PreloadFontsCoroutine(
    val caseId: l2.z_2,
    val config: PreferenceStore,
    completion: Continuation<Any?>?,
    val arity: Int
) : SuspendLambda(2, completion), Function2<CoroutineScope, Continuation<Unit>, Any?> {

    /**
     * 0 before the call and 1 after it; it is set before the suspending call so a resume lands in
     * step 1. Any other value throws.
     */
    var stepIndex = 0

    /**
     * The scope passed as value is not stored; the new instance carries only caseId, config and
     * the same arity.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> = when (arity) {
        0 -> PreloadFontsCoroutine(caseId, config, completion as Continuation<Any?>, 0)
        1 -> PreloadFontsCoroutine(caseId, config, completion as Continuation<Any?>, 1)
        else -> PreloadFontsCoroutine(caseId, config, completion as Continuation<Any?>, 2)
    }

    override fun invoke(scope: CoroutineScope, completion: Continuation<Unit>): Any? = when (arity) {
        0 -> (create(scope, completion) as PreloadFontsCoroutine).invokeSuspend(Result.success(Unit))
        1 -> (create(scope, completion) as PreloadFontsCoroutine).invokeSuspend(Result.success(Unit))
        else -> (create(scope, completion) as PreloadFontsCoroutine).invokeSuspend(Result.success(Unit))
    }

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        when (arity) {
            0 -> {
                when (stepIndex) {
                    0 -> {
                        // Rethrows a failure passed in on the first entry, before any call is
                        // made.
                        result.getOrThrow()
                        stepIndex = 1
                        if (PointerGestures.detect(caseId, config, this) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                        return Unit
                    }
                    1 -> {
                        // A failed suspended call arrives here and is rethrown by getOrThrow;
                        // otherwise its value is dropped and Unit is returned.
                        result.getOrThrow()
                        return Unit
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
            }
            1 -> {
                when (stepIndex) {
                    0 -> {
                        result.getOrThrow()
                        stepIndex = 1
                        val blockFn = LoaderBlock(config, null, 3)
                        val outcome = PointerScopes.runGesture(caseId, blockFn, this)
                        if (outcome === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                        return Unit
                    }
                    1 -> {
                        result.getOrThrow()
                        return Unit
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
            }
            else -> {
                when (stepIndex) {
                    0 -> {
                        result.getOrThrow()
                        stepIndex = 1
                        // config feeds FontLoadCoroutine, both FontCache blocks and FontSelector;
                        // FontTransform wraps configObj, and FontFinder wraps blockFn.
                        val configObj = FontLoadCoroutine(config, 1)
                        val blockFn = FontCache(config, 0)
                        val blockFn2 = FontCache(config, 1)
                        val fontSelectorBlock = FontSelector(1, config)
                        val transformBlock = FontTransform(0, configObj)
                        val finderBlock = FontFinder(3, blockFn)
                        val prepareBlock = FontPrepare(3)
                        val styleBlock = TextStyle3.defaultValue
                        val resultHolder = kotlin.jvm.internal.c0_2()
                        // FontSetup gets the blocks in this order, with null in the third and last
                        // positions; blockFn reaches it only through finderBlock.
                        val setupBlock = FontSetup(
                            prepareBlock,
                            resultHolder,
                            null,
                            transformBlock,
                            fontSelectorBlock,
                            blockFn2,
                            finderBlock,
                            null
                        )
                        var outcome = PointerScopes.runGesture(caseId, setupBlock, this)
                        // Any value other than the suspension marker is replaced by Unit, so only
                        // a suspension is passed back to the caller.
                        if (outcome !== COROUTINE_SUSPENDED) {
                            outcome = Unit
                        }
                        if (outcome === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                        return Unit
                    }
                    1 -> {
                        result.getOrThrow()
                        return Unit
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
            }
        }
    }
}
