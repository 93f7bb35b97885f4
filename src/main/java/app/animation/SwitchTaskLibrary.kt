// Library kinds 0-8 of app.animation.SwitchTask (Compose runtime slot table, lazy layout, bring-into-view, text
// markup), moved unchanged with kind 3's constructor; out of the build: they do not compile against the
// libraries' public API.
package app.animation

import android.content.ClipboardManager
import app.bounds.BoundsSource
import app.changes.ChangeList
import app.changes.TraceSource
import app.checks.Checks
import app.collections.ItemVector
import app.content.ContentSpec
import app.items.ItemContent
import app.items.ItemLayout
import app.items.ItemProvider
import app.items.ItemSpec
import app.markup.MarkupAttributes
import app.markup.MarkupElement
import app.markup.MarkupSource
import app.nodes.LayoutHandle
import app.ranges.IndexRange
import app.relocation.RelocationNode
import app.runtime.Anchor
import app.runtime.ComposeSession
import app.runtime.DerivedCell
import app.runtime.MutableCell
import app.runtime.PendingItem
import app.runtime.ReadableCell
import app.runtime.SlotCursor
import app.runtime.SlotWriter
import app.shapes.Bounds
import app.sheet.SheetPosition
import app.render.SheetState
import app.sheet.SheetTask
import app.sheet.TipState
import app.support.Support
import app.tasks.IndexKeyMap
import app.tasks.LaunchedTask
import app.trace.TraceEntry
import com.fenvedor.autopartsmall.core.model.v1.entity.SelectedProduct
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Holds three untyped slots whose meaning depends on kind. invoke casts them again on every call,
 * so any construction that pairs a kind with the wrong objects fails with ClassCastException only
 * when invoked.
 */
@Suppress("UNCHECKED_CAST")
private class SwitchTaskLibrary(
    @JvmField val stateHolder: Any?,
    @JvmField val callback: Any?,
    @JvmField val action: Any?,
    @JvmField val kind: Int
) {
    /**
     * This constructor always uses kind 3, and item is not stored.
     */
    constructor(session: ComposeSession, changes: ChangeList, reader: SlotCursor, item: PendingItem) : this(session, changes, reader, 3)

    /**
     * Runs the body chosen by kind and returns its result. A kind outside 0 to 8 returns Unit
     * without reading any slot.
     */
    fun invoke(): Any? {
        when (kind) {
            0 -> {
                val node = stateHolder as InViewNode
                val animator = callback as ScrollAnimator
                val spec = action as BringSpec
                val queue = node.requests
                // Requests are taken from the end of the queue. Each one whose bounds are null or
                // already in view is resumed, and the loop stops at the first request still out of
                // view.
                while (true) {
                    val items = queue.items as ItemVector
                    var size = items.size
                    if (size == 0) {
                        break
                    }
                    if (size == 0) {
                        throw NoSuchElementException("MutableVector is empty.")
                    }
                    // After the decrement, size is the index of the last request. With three
                    // queued requests, it is 2.
                    size--
                    val bounds = (items.content[size] as BringRequest).bounds.invoke()
                    if (bounds != null && !node.isInView(bounds, node.viewportSize)) {
                        break
                    }
                    // The vector is read again and its last element is removed, which is the
                    // request whose bounds were just checked. Its continuation is then resumed
                    // with Unit.
                    val current = queue.items as ItemVector
                    (current.removeAt(current.size - 1) as BringRequest).continuation.resume(Unit)
                }
                // Focus tracking stops once the focused bounds are fully in view.
                if (node.trackingFocus) {
                    val focused = node.focusedBounds()
                    if (focused != null && node.isInView(focused, node.viewportSize)) {
                        node.trackingFocus = false
                    }
                }
                // The destination is computed only after the queue is trimmed and the focus flag
                // is updated. It is stored as the animator's target, and Unit is returned.
                animator.target = InViewNode.computeDestination(node, spec)
                return Unit
            }
            1 -> {
                val sheet = stateHolder as SheetState
                val scope = callback as CoroutineScope
                val target = action as SheetState
                // The task is launched only if confirmChange accepts Expanded. The result is true
                // either way.
                if ((sheet.draggable.confirmChange as (SheetPosition) -> Boolean).invoke(SheetPosition.Expanded)) {
                    // The launched task receives target from the action slot, not sheet.
                    // confirmChange is consulted on sheet only.
                    scope.launch(block = SheetTask(target, 6))
                }
                return true
            }
            2 -> {
                val tip = stateHolder as TipState
                val scope = callback as CoroutineScope
                val shown = action as MutableCell
                // When the tip is not visible, nothing is launched and shown keeps its current
                // value.
                if (tip.isVisible()) {
                    scope.launch(block = LaunchedTask(tip, 3))
                    // The flag is cleared right away, without waiting for the launched task.
                    shown.value = false
                }
                return Unit
            }
            3 -> {
                val session = stateHolder as ComposeSession
                val changes = callback as ChangeList
                val reader = action as SlotCursor
                // savedChanges is captured before the outer try, so the outer finally can always
                // put it back.
                val writer = session.changeWriter
                val savedChanges = writer.changes
                // Each swapped session field is restored in a finally block, innermost first, so
                // an exception leaves the session as it was.
                try {
                    writer.changes = changes
                    val savedReader = session.reader
                    val savedCounts = session.nodeCounts
                    val savedUpdates = session.providerUpdates
                    // nodeCounts and providerUpdates are nulled for the nested work. The middle
                    // finally restores them together with the reader, after deferred has been
                    // restored.
                    session.nodeCounts = null
                    session.providerUpdates = null
                    try {
                        session.reader = reader
                        val savedDeferred = writer.deferred
                        try {
                            // deferred is forced to false only inside the innermost try, and
                            // savedDeferred restores it on any exit.
                            writer.deferred = false
                            throw NullPointerException()
                        } finally {
                            writer.deferred = savedDeferred
                        }
                    } finally {
                        session.reader = savedReader
                        session.nodeCounts = savedCounts
                        session.providerUpdates = savedUpdates
                    }
                } finally {
                    writer.changes = savedChanges
                }
            }
            4 -> {
                val contentCell = stateHolder as DerivedCell
                val layout = callback as ItemLayout
                val spec = action as ItemSpec
                // contentCell.value is read once, and that same content object goes to both the
                // key map and the provider.
                val content = contentCell.value as ItemContent
                // The keys are built from a snapshot of the visible range taken at this moment.
                val keys = IndexKeyMap(layout.scroll.visibleRange.value as IndexRange, content)
                return ItemProvider(layout, content, spec, keys)
            }
            5 -> {
                val anchor = stateHolder as Anchor?
                val writer = callback as SlotWriter
                val traces = action as TraceSource
                // The writer is moved to the anchor's group first. Without an anchor, the current
                // group is used.
                if (anchor != null) {
                    // advanceBy takes a relative step, namely the anchor's index minus the current
                    // group. An anchor at 12 with the current group at 5 moves the writer by 7.
                    writer.advanceBy(writer.anchorIndex(anchor) - writer.currentGroup)
                }
                val group = writer.currentGroup
                // line stays null when the group trace is empty, and traceFor then receives null.
                var line: Int? = null
                // groupTrace receives the writer and the group, with null for the other two
                // arguments. Only the line of its last entry is used for the nested lookup.
                val list = Support.groupTrace(writer, null, group, null)
                val last = list.lastOrNull()
                if (last != null) {
                    line = last.line
                }
                // traceFor runs whether or not a line was found. Its list is adjusted only when
                // both the line and the list are present.
                var rest = traces.traceFor(line)
                if (line != null && rest.isNotEmpty()) {
                    // the first entry of the nested trace is replaced by one for the current line
                    val tail = rest.drop(1)
                    rest = listOf(TraceEntry(null, line)) + tail
                }
                // The writer's own trace entries come first, followed by the possibly adjusted
                // entries from traces.
                return list + rest
            }
            6 -> {
                // Both cells are read through ReadableCell at call time, so the ContentSpec holds
                // their values as they are at that moment.
                val first: ReadableCell = stateHolder as MutableCell
                val second: ReadableCell = callback as MutableCell
                // count is invoked on every call, and its result must be a Number.
                val count = action as () -> Any?
                return ContentSpec(
                    first.value as (Any?, Any?, Any?) -> Any?,
                    second.value as (Any?) -> Any?,
                    (count.invoke() as Number).toInt()
                )
            }
            7 -> {
                val node = stateHolder as RelocationNode
                // boundsFor receives the node plus the other two slots, cast to LayoutHandle and
                // BoundsSource. A null result skips the viewport check, and null is returned.
                val rect = RelocationNode.boundsFor(node, callback as LayoutHandle, action as BoundsSource)
                val moved: Bounds?
                if (rect != null) {
                    // The same viewportSize is checked against zero and then passed to
                    // relocationOffset.
                    val inView = node.inViewNode
                    // A packed viewport size of zero is rejected, because the parents have not
                    // been placed yet.
                    if (inView.viewportSize == 0L) {
                        Checks.illegalState("Expected BringIntoViewRequester to not be used before parents are placed.")
                    }
                    // flipping both sign bits negates the packed offset
                    moved = rect.translate(inView.relocationOffset(rect, inView.viewportSize) xor 0x8000000080000000UL.toLong())
                } else {
                    moved = null
                }
                return moved
            }
            8 -> {
                val source = stateHolder as MarkupSource
                val element = callback as MarkupElement
                val attributes = action as MarkupAttributes
                // The resolver must be non-null here, otherwise !! throws NullPointerException.
                val resolver = source.resolver!!
                // children() is called only after the resolver is known to be non-null.
                val children = element.children()
                // The mode comes from attributes.options, and the resolver's result is returned
                // unchanged.
                return resolver.resolve(attributes.options.mode, children)
            }
            else -> return Unit
        }
    }
}
