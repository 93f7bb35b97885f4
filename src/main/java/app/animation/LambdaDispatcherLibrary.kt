// Library branches of app.animation.LambdaDispatcher (kinds 0-2: Compose foundation fling/scroll
// sync, lazy-list item prefetch and content factory; 4: graphicsLayer of an animated item; 6: text
// input session; 7: navigation-compose back-stack entry; 8/else: Compose animation frame loop) with
// the constructors of kinds 8 and 1, moved here unchanged; Compose and navigation-compose are the
// copies that are built. Out of the build.
package app.animation

import android.os.Bundle
import callbacks.ArgumentCallback
import effects.EffectDisposer
import graphics.LayerScope
import input.InputOptions
import input.InputService
import input.InputSession
import input.InputValue
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import layout.ContentHolder
import layout.ExtraFactory
import app.ui.actions.LambdaCache
import layout.LayoutInfo
import lazylayout.ItemContentFactory
import measure.ContentFactory
import motion.MotionUtils
import motion.ScrollerHolder
import motion.SwitchHolder
import motion.TransitionEntry
import navhost.Holder
import navigation.BackStackEntry
import navigation.Key
import runtime.ContentWrapper
import runtime.StateHolder
import text.InputDisposer
import text.InputFieldState
import timing.Animations
import units.DpValue
/**
 * Runs the branch chosen by kind. Each branch reads its captures by casting first, second, third
 * and fourth, and p1 is the per-call argument. Kinds not listed, 3 and 5 among them, run the
 * frame-loop branch, so their captures must have its types. Kinds 2 and 6 return a disposer, and
 * the others return Unit.
 */
@Suppress("UNCHECKED_CAST")
private fun LambdaDispatcher.libraryKinds(p1: Any?): Any? {
        when (kind) {
            0 -> {
                // floatRef carries the amount applied on earlier frames, so each call works only
                // on the difference from it.
                val floatRef = third as Ref.FloatRef
                val flingController = first as FlingController
                val actionLambda = second as ActionLambda
                val predicate = fourth as StopCondition
                val syncScroll = p1 as SwitchHolder
                // Difference between the driven value and the amount already applied, e.g. value
                // 30 and element 20 give 10.
                val slow = (syncScroll.valueState.value as Number).toFloat() - floatRef.element

                if (!PlatformBusiness.isFinite(slow)) {
                    // Stop when the controller could not take the whole delta
                    if (!PlatformBusiness.isFinite(slow - flingController.projectOffset(actionLambda, slow))) {
                        // The early return skips the stop condition for this frame, because the
                        // sync has already been stopped.
                        syncScroll.stop()
                        return Unit
                    }
                    // Adding the delta moves the baseline, so a later frame with an unchanged
                    // value yields a delta of 0. For example, element 20 plus 10 gives 30, and a
                    // value of 30 on the next frame gives 0.
                    floatRef.element += slow
                }

                // The stop condition sees the accumulated total after this frame's delta has been
                // added.
                if (predicate.invoke(floatRef.element) as Boolean) {
                    syncScroll.stop()
                }
                return Unit
            }

            1 -> {
                // third may be null. first is the running index, second is the item list that
                // bounds it, and fourth supplies the orientation.
                val itemSizes = third as MutableList<Int>?
                val currentIndex = first as Ref.IntRef
                val items = second as List<*>
                val itemContainer = fourth as ItemContentFactory
                // With no measure results the count is 0, so a sum of 0 is still recorded and the
                // index still advances.
                val info = p1 as LayoutInfo

                // Sum the packed item sizes along the main axis
                var sum = 0
                val measureResults = info.measureResults
                // The count is read once, and the null-safe calls let a null measureResults run
                // the loop zero times.
                val measureCount = measureResults?.count() ?: 0
                for (i in 0 until measureCount) {
                    val packed = measureResults?.packedSizeAt(i) ?: 0L
                    // Vertical takes the low 32 bits and horizontal the high 32 bits, e.g. packed
                    // (5 shl 32) or 7 gives 7 vertically and 5 horizontally.
                    val size = if (itemContainer.orientation == Orientation.Vertical) {
                        // Masking keeps the low 32 bits, and toInt turns a half at or above
                        // 0x80000000 into a negative Int.
                        val w = packed and 0xffffffffL
                        w.toInt()
                    } else {
                        // shr is an arithmetic shift, so the high half keeps its sign through
                        // toInt.
                        val h = packed shr 32
                        h.toInt()
                    }
                    // sum is an Int and adds without overflow checks, so a total past
                    // Int.MAX_VALUE wraps around.
                    sum += size
                }

                // A null list drops the sum, but the index below still moves.
                itemSizes?.add(sum)

                // Caps the index at items.size so repeated callbacks never run past the end.
                if (currentIndex.element != items.size) {
                    // For example, with 3 items an index of 2 goes to 3 and then stays at 3 on
                    // every later call.
                    currentIndex.element++
                }
                return Unit
            }

            2 -> {
                // All three other captures may be null, and the wrapper passes them on as they
                // are.
                val composeRef = third as ContentHolder
                val cache = first as LambdaCache?
                val navMod = second as ContentFactory?
                val insets = fourth as ExtraFactory?

                composeRef.wrapper = ContentWrapper(cache, navMod, insets)
                // The wrapper is set first so the disposer is created over the updated holder.
                val content = EffectDisposer(6, composeRef)
                return content
            }

            4 -> {
                val animatedAlpha = third as StateHolder
                val animatedScale = first as StateHolder
                val animatedSize = second as StateHolder
                val offset = fourth as StateHolder
                val graphicsLayerScope = p1 as LayerScope

                // The four holders must hold numbers, except offset, which must hold a DpValue.
                // Any other type throws ClassCastException.
                val alpha = (animatedAlpha.value as Number).toFloat()
                // Alpha is the product of two animated values, so either one at 0 hides the layer.
                graphicsLayerScope.alpha = (animatedScale.value as Number).toFloat() * alpha
                // Both axes read the same holder, so the scale is always uniform.
                graphicsLayerScope.scaleX = (animatedSize.value as Number).toFloat()
                graphicsLayerScope.scaleY = (animatedSize.value as Number).toFloat()
                val offsetDp = (offset.value as DpValue).value
                // Converts dp to pixels, e.g. density 2.5 and 8 dp give 20 px.
                graphicsLayerScope.translationX = graphicsLayerScope.density.density * offsetDp
                return Unit
            }

            6 -> {
                // The field state is checked for focus on every call, and inputValue and
                // inputOptions may be null.
                val fieldState = third as InputFieldState
                val inputService = first as InputService
                val inputValue = second as InputValue?
                val inputOptions = fourth as InputOptions?

                if (fieldState.hasFocus()) {
                    // A session is only started while focused; the disposer is returned either
                    // way.
                    val editBuffer = fieldState.editBuffer
                    val onValueChange = fieldState.onValueChange
                    val onImeAction = fieldState.onImeAction
                    // Filled with the session once it has been created
                    val sessionRef = Ref.ObjectRef<InputSession>()
                    // The callback gets the ref before the session exists and finds it filled once
                    // startInput has returned.
                    val callback = ArgumentCallback(editBuffer, onValueChange, sessionRef, 17)
                    val platformInput = inputService.platformInput
                    platformInput.startInput(inputValue, inputOptions, callback, onImeAction)
                    // The session is built from the same platformInput that startInput was called
                    // on.
                    val session = InputSession(inputService, platformInput)
                    // The service's current session is set before the field state points at it.
                    inputService.currentSession.set(session)
                    sessionRef.element = session
                    fieldState.session = session
                }

                return InputDisposer()
            }

            7 -> {
                val handled = third as Ref.BooleanRef
                val stateHolder = first as Holder
                // A null provider, bundle or entry is passed to addEntry as it is, and the last
                // argument is always an empty list.
                val stateProvider = second as Key?
                val outSavedStateProvider = fourth as Bundle?
                val entry = p1 as BackStackEntry?

                handled.element = true
                // The flag is raised before addEntry runs, so it stays true even if that call
                // throws.
                stateHolder.addEntry(stateProvider, outSavedStateProvider, entry, emptyList())
                return Unit
            }

            else -> {
                // holder holds either another StateHolder or null. second supplies the start time
                // and the entry list, third remembers the scale, and fourth is read only for its
                // duration scale.
                val holder = first as StateHolder
                val scrollerHolder = second as ScrollerHolder
                val lastScale = third as Ref.FloatRef
                val coroutineScope = fourth as CoroutineScope
                val frameTimeNanos = p1 as Long

                val value = holder.value as StateHolder?
                val playTime = if (value != null) (value.value as Number).toLong() else frameTimeNanos
                val startTime = scrollerHolder.startTimeNanos
                val entries = scrollerHolder.animations

                // Restart all entries on the first frame or when the duration scale changed
                if (startTime == Long.MIN_VALUE || lastScale.element != MotionUtils.durationScale(coroutineScope.coroutineContext)) {
                    // Long.MIN_VALUE marks "not started"; this frame becomes the new origin for
                    // all entries.
                    scrollerHolder.startTimeNanos = frameTimeNanos
                    // Only the first entries.size slots of content are read, and anything stored
                    // past that is not touched.
                    val nodes = entries.content
                    val count = entries.size
                    for (i in 0 until count) {
                        (nodes[i] as TransitionEntry).needsReset = true
                    }
                    // The stored scale is what the next frame compares against, so an unchanged
                    // scale skips this restart block.
                    lastScale.element = MotionUtils.durationScale(coroutineScope.coroutineContext)
                }

                val scale = lastScale.element
                // A zero scale skips timing and jumps every entry to its target, leaving
                // runningState untouched.
                if (scale == 0.0f) {
                    val nodes = entries.content
                    val count = entries.size
                    for (i in 0 until count) {
                        val entry = nodes[i] as TransitionEntry
                        entry.valueState.setValue(entry.animation.targetValue)
                        entry.needsReset = true
                    }
                } else {
                    // Elapsed time is divided by the scale, e.g. 32 000 000 ns at scale 2 gives 16
                    // 000 000.
                    val scaledTime = ((playTime - scrollerHolder.startTimeNanos) / scale).toLong()
                    val nodes = entries.content
                    val count = entries.size
                    // isFinished starts true and any entry still running clears it, so it ends
                    // true only when every entry is done.
                    var isFinished = true

                    for (i in 0 until count) {
                        val entry = nodes[i] as TransitionEntry
                        if (!entry.finished) {
                            // Only entries still running set their parent's refreshState to false
                            // on this frame.
                            entry.parent.refreshState.setValue(false)

                            if (entry.needsReset) {
                                entry.needsReset = false
                                // A reset entry restarts from play time 0 at the current scaled
                                // time.
                                entry.offsetNanos = scaledTime
                            }

                            // j is the entry's own play time. For example, a scaled time of 16 000
                            // 000 and an offset of 10 000 000 give 6 000 000 ns into its
                            // animation.
                            val j = scaledTime - entry.offsetNanos
                            entry.valueState.setValue(entry.animation.valueAt(j))

                            val animation = entry.animation
                            entry.finished = Animations.isFinished(animation, j)
                        }
                        // This test also covers entries that had finished before this frame, so
                        // they never keep runningState true.
                        if (!entry.finished) {
                            isFinished = false
                        }
                    }

                    // Running stays true while any entry is unfinished; an empty list sets it to
                    // false.
                    scrollerHolder.runningState.setValue(!isFinished)
                }
                return Unit
            }
        }
}

// The constructors of kinds 8 and 1 of LambdaDispatcher.
private class LambdaDispatcherLibraryConstructors {
    /**
     * Holds one LambdaDispatcher capture set in the four slots the dispatch reads. Each
     * constructor fixes kind and puts its arguments where that branch casts them.
     */
    val kind: Int
    val third: Any?
    val first: Any?
    val second: Any?
    val fourth: Any?

    constructor(
        holder: MutableStateHolder,
        scrollerHolder: ScrollerHolder,
        floatRef: Ref.FloatRef,
        coroutineScope: CoroutineScope
    ) {
        // Kind 8 is handled by the else branch, which expects first, second, third and fourth in
        // exactly this order of types.
        kind = 8
        // The frame-loop branch casts first to StateHolder, so the holder passed here has to be
        // one for that cast to succeed.
        this.first = holder
        this.second = scrollerHolder
        this.third = floatRef
        this.fourth = coroutineScope
    }

    /**
     * The slots match branch 1's casts: items goes to third, where null is allowed, intRef to
     * first, list to second and factory to fourth.
     */
    constructor(
        items: ArrayList<Int>?,
        intRef: Ref.IntRef,
        list: List<*>,
        position: Int,
        factory: ItemContentFactory
    ) {
        // position is not used
        kind = 1
        this.third = items
        this.first = intRef
        this.second = list
        this.fourth = factory
    }
}
