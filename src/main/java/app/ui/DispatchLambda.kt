/*
 * Bundles many unrelated zero-argument callbacks into one Function0 class: kind picks the branch
 * that invoke runs, and receiver is the object that branch casts and acts on. Some branches change
 * the receiver's state, such as clearing callbacks, marking layout passes dirty or refreshing
 * local consumers. Others build and return a value, such as an input connection, an adapter or an
 * array. Apart from the two constructor fields nothing is stored, so each call depends only on
 * kind and the receiver's current state.
 */
package app.ui

import adapter.SourceAdapter
import android.os.Trace
import android.view.View
import android.view.inputmethod.BaseInputConnection
import android.view.inputmethod.InputMethodManager
import animation.AnimationRegistry
import animation.Failures
import animation.VisibilityPhase
import collection.ObjectVector
import collection.VectorView
import concurrent.ScopeSupport
import draw.DrawNode
import element.NodeElement
import kotlin.jvm.internal.Lambda
import layout.SlotRegistryOwner
import layout.SlotState
import lazyvalue.ValueSource
import locals.LocalKey
import locals.LocalManager
import model.Entry
import node.LayerCoordinator
import node.LocalConsumerNode
import node.TreeNode
import platform.SessionHolder
import popup.PopupLayout
import schema.Field
import source.DataSource
import stepper.StepState
import textinput.InputTarget
import transition.ExitTracker
import tree.CachedEntry
import tree.ComputedEntry
import viewholder.ViewRef

/**
 * The receiver must have the runtime type that its kind expects, or invoke throws
 * ClassCastException; any kind outside 0 to 18 falls to the last branch, which reads a ValueSource
 * value as a Float.
 */
class DispatchLambda(
    val kind: Int,
    val receiver: Any?
) : Lambda<Any?>(0), Function0<Any?> {

    override fun invoke(): Any? {
        return when (kind) {
            0 -> {
                val dispatcher = receiver as PositionDispatcher
                // pendingCallback is cleared before dispatch runs, so it is already null even if
                // dispatch throws, and the finally block ends the trace section in that case too.
                dispatcher.pendingCallback = null
                Trace.beginSection("OnPositionedDispatch")
                try {
                    dispatcher.dispatch()
                } finally {
                    Trace.endSection()
                }
                Unit
            }
            1 -> {
                val stepState = receiver as StepState
                val expected = stepState.expectedCount
                val counter = stepState.counter
                // Bumps the counter only while it still equals expectedCount: with expected 3 and
                // counter 3 the counter becomes 4, and a second call then leaves it at 4.
                if (expected == counter.value) {
                    counter.value = counter.value + 1
                }
                Unit
            }
            2 -> {
                // Looks up the input method service through the referenced view's context; the
                // cast throws if the lookup returns null or another type.
                val systemService = ((receiver as ViewRef).target as View).context.getSystemService("input_method")
                systemService as InputMethodManager
            }
            // Passing false asks for a connection without full editor support.
            3 -> BaseInputConnection((receiver as InputTarget).view, false)
            4 -> (receiver as CachedEntry).value
            5 -> (receiver as ComputedEntry).compute()
            6 -> {
                val slot = receiver as SlotState
                // The handle is deactivated only when active holds false, and a null handle is
                // skipped.
                if (!(slot.active.value as Boolean)) {
                    val handle = slot.handle
                    handle?.deactivate()
                }
                Unit
            }
            7 -> {
                val registry = (receiver as SlotRegistryOwner).registry()
                val root = registry.root
                val childCount = ((root.childList() as VectorView).vector as ObjectVector).size
                // Work happens only when the root's live child count differs from the registry's
                // stored childCount; then every stored SlotState is flagged for a forced update
                // and a remeasure is scheduled.
                if (registry.childCount != childCount) {
                    val slots = registry.slots
                    val values = slots.values
                    val metadata = slots.metadata
                    val lastIndex = metadata.size - 2
                    // Walks every occupied slot of the map's metadata groups
                    if (lastIndex >= 0) {
                        var group = 0
                        while (true) {
                            var slotBits = metadata[group]
                            if (((slotBits.inv() shl 7) and slotBits and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                                // count is 8 for each group before lastIndex and 7 for the last
                                // one: with group 2 and lastIndex 5, (-3).inv() is 2 and 2 ushr 31
                                // is 0, while at group 5, (0).inv() is -1 and -1 ushr 31 is 1.
                                val count = 8 - ((group - lastIndex).inv() ushr 31)
                                for (j in 0 until count) {
                                    // A slot is used when its low byte is below 128, and shifting
                                    // right by 8 brings the next slot's byte into place.
                                    if ((slotBits and 0xffL) < 128L) {
                                        (values[(group shl 3) + j] as SlotState).forceUpdate = true
                                    }
                                    slotBits = slotBits shr 8
                                }
                                // Only the last group is partial, so the walk ends after it.
                                if (count != 8) {
                                    break
                                }
                            }
                            if (group == lastIndex) {
                                break
                            }
                            group++
                        }
                    }
                    // A tree with a lookahead root gets a lookahead remeasure unless one is
                    // already pending; otherwise a normal remeasure is requested only if none is
                    // pending.
                    if (root.lookaheadRoot != null) {
                        if (!root.delegate.lookaheadPending) {
                            TreeNode.scheduleLookaheadRemeasure(root, false, 7)
                        }
                    } else if (!root.isRemeasurePending()) {
                        TreeNode.scheduleRemeasure(root, false, 7)
                    }
                }
                Unit
            }
            8 -> SourceAdapter(2, receiver as DataSource)
            9 -> {
                val manager = receiver as LocalManager
                val insertedKeys = manager.insertedKeys
                val insertedNodes = manager.insertedNodes
                val removedKeys = manager.removedKeys
                // Removals are handled before insertions, and consumers found by both passes go
                // into one HashSet so that each gets refreshLocals only once.
                manager.invalidated = false
                val set = HashSet<LocalConsumerNode>()
                val removedNodes = manager.removedNodes
                val removedContent = removedNodes.content
                val removedCount = removedNodes.size
                // removedNodes and removedKeys are read by the same index, so removedKeys needs an
                // entry for every removed node; the two lists are cleared together afterwards.
                for (index in 0 until removedCount) {
                    val node = removedContent[index] as TreeNode
                    val key = removedKeys.content[index] as LocalKey
                    val head = node.chain.head
                    // Only attached chain heads are searched, and detached entries are dropped
                    // when the lists are cleared.
                    if (head.attached) {
                        LocalManager.invalidateConsumers(head, key, set)
                    }
                }
                removedNodes.clear()
                removedKeys.clear()
                val insertedContent = insertedNodes.content
                val insertedCount = insertedNodes.size
                for (index in 0 until insertedCount) {
                    val consumer: NodeElement = insertedContent[index] as LocalConsumerNode
                    val key = insertedKeys.content[index] as LocalKey
                    if (consumer.attached) {
                        LocalManager.invalidateConsumers(consumer, key, set)
                    }
                }
                insertedNodes.clear()
                insertedKeys.clear()
                for (consumer in set) {
                    consumer.refreshLocals()
                }
                Unit
            }
            10 -> {
                val delegate = (receiver as TreeNode).delegate
                delegate.measurePass.childrenDirty = true
                val lookahead = delegate.lookaheadPass
                if (lookahead != null) {
                    lookahead.childrenDirty = true
                }
                Unit
            }
            11 -> {
                @Suppress("UNCHECKED_CAST")
                val block = receiver as (Any?) -> Any?
                val scope = LayerCoordinator.sharedScope
                // The block fills in the shared scope first, and the outline is then built from
                // the shape, size, direction and density it left there, so the order of these two
                // steps matters.
                block.invoke(scope)
                scope.outline = scope.shape.createOutline(scope.size, scope.layoutDirection, scope.density)
                Unit
            }
            12 -> {
                ScopeSupport.cancel((receiver as SessionHolder).scope, null)
                Unit
            }
            13 -> Unit
            14 -> {
                val popup = receiver as PopupLayout
                // Yields true only when the parent coordinates exist and are attached and the
                // popup's content size is known.
                val coordinates = PopupLayout.parentCoordinates(popup)
                (if (coordinates == null || !coordinates.isAttached()) null else coordinates) != null &&
                    popup.popupContentSize != null
            }
            15 -> {
                val tracker = receiver as ExitTracker
                val current = tracker.transitionState.currentState()
                val postExit = VisibilityPhase.PostExit
                // True only when both the current state and the target state are PostExit.
                current == postExit && tracker.targetState.value == postExit
            }
            16 -> {
                val entries = (receiver as AnimationRegistry).entries
                val keys = entries.keys
                val values = entries.values
                val metadata = entries.metadata
                val lastIndex = metadata.size - 2
                // Fails on the first occupied slot found in the map
                if (lastIndex >= 0) {
                    var group = 0
                    while (true) {
                        var slotBits = metadata[group]
                        if (((slotBits.inv() shl 7) and slotBits and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                            val count = 8 - ((group - lastIndex).inv() ushr 31)
                            for (j in 0 until count) {
                                if ((slotBits and 0xffL) < 128L) {
                                    val index = (group shl 3) + j
                                    val key = keys[index]
                                    throw Failures.unexpectedEntry(values[index])
                                }
                                slotBits = slotBits shr 8
                            }
                            if (count != 8) {
                                break
                            }
                        }
                        if (group == lastIndex) {
                            break
                        }
                        group++
                    }
                }
                // Reaching this point means entries had no occupied slot.
                Unit
            }
            // Allocates an Entry array of nulls with one slot per Field, so three fields give an
            // array of three nulls.
            17 -> arrayOfNulls<Entry>((receiver as Array<Field>).size)
            18 -> {
                (receiver as DrawNode).invalidateDraw()
                Unit
            }
            else -> ((receiver as ValueSource).value as Number).toFloat()
        }
    }
}
