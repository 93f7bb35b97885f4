/*
 * Runs one of many small actions behind a single no-argument callable. It holds two captured
 * values and an integer kind. On each invocation it casts the two values to the types that kind
 * expects, then runs the matching branch. Some branches launch coroutines in a captured scope, so
 * that work continues after invoke returns. Other branches call captured callbacks, build content
 * providers or transform text. The result depends on the kind: Unit, a Boolean, packed floats, a
 * provider, a StyledText, or whatever a serialization helper returns.
 */
package app.coroutines

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri

import app.render.DrawerState
import app.render.SheetState
import app.render.SheetTask
import app.render.SheetValue

import collection.HashedSet

import com.fenvedor.autopartsmall.core.model.v1.entity.Collect
import com.fenvedor.autopartsmall.core.model.v1.entity.I18nCfg
import com.fenvedor.autopartsmall.core.model.v1.entity.ImSession
import com.fenvedor.autopartsmall.core.model.v1.entity.OrderProduct
import com.fenvedor.autopartsmall.core.model.v1.entity.ShopCar

import concurrent.CoroutineLauncher
import concurrent.LaunchScope

import drawer.DrawerTask

import focus.FocusTarget

import geometry.PackedFloats

import input.FieldValue

import intervals.IntervalBuilder
import intervals.IntervalList

import kotlin.math.abs

import kotlinx.serialization.SealedClassSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.internal.EnumSerializer
import kotlinx.serialization.internal.ObjectSerializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonNamingStrategy
import kotlinx.serialization.json.internal.JsonNamesMapKt

import lazy.ComputedState
import lazy.IntervalContent

import lazygrid.GridContent
import lazygrid.GridContentProvider
import lazygrid.GridItemInfo
import lazygrid.GridScrollState

import lazylist.ListContent
import lazylist.ListContentProvider
import lazylist.ListItemInfo
import lazylist.ListScrollState

import listutil.EmptyItemList
import listutil.ListOps

import app.task.ModifierChain

import pager.PagerContent
import pager.PagerContentProvider
import pager.PagerScrollState

import platform.SoftwareKeyboard
import platform.SoftwareKeyboardImpl
import platform.UriOpener

import ranges.IndexRange

import runtime.MutableValue
import runtime.ObserverScope
import runtime.StateValue

import staggered.StaggeredItemInfo
import staggered.StaggeredScrollState

import strings.StringOutline

import support.ComposeLayoutNode

import text.AnnotatedRange
import text.LinkTarget
import text.PackedRange
import text.StyledText
import text.UrlTarget

import textinput.SelectionHandle
import textinput.TextTransformer
import textinput.TransformState

/**
 * Shared no-argument action; [kind] selects which of the captured behaviours runs.
 */
class ActionRunner(val second: Any?, val kind: Int, val first: Any?) : () -> Any? {

    /**
     * The primary constructor takes second before kind and first, so here scope becomes second and
     * sheetState becomes first, under kind 4.
     */
    constructor(sheetState: SheetState, scope: LaunchScope) : this(scope, 4, sheetState)

    /**
     * Selects kind 0, storing scope as second and block as first.
     */
    constructor(scope: LaunchScope, block: (Any?) -> Any?) : this(scope, 0, block)

    /**
     * Selects kind 27 and keeps only the annotation and the opener.
     */
    constructor(transformState: TransformState, annotation: AnnotatedRange, opener: UriOpener) :
        this(annotation, 27, opener)

    /**
     * Values are cast only here, so a runner built with values of the wrong type for its kind
     * fails only when it is invoked, not when it is built.
     */
    override fun invoke(): Any? {
        val first = this.first
        val second = this.second
        return when (kind) {
            0 -> {
                val scope = second as LaunchScope
                val block = first as (Any?) -> Any?
                CoroutineLauncher.launch(scope, null, BlockInvoker(block, null), 1)
                Unit
            }
            1 -> {
                val manager = second as FieldSelectionManager
                // The high 32 bits of this packed bounds value, halved, become the largest
                // horizontal distance allowed between the drag x and its clamped position.
                val bounds = ((first as MutableValue).value as PackedIntSizeHolder.Type).packed
                val dragPosition = manager.dragPosition()
                // packed "unspecified" offset
                var result = 9205357640488583168L
                // With no drag position, empty transformed text, no dragging handle, or a missing
                // field state, layout or text, the result keeps the unspecified value.
                if (dragPosition != null) {
                    val position = dragPosition.packed
                    val text = manager.transformedText()
                    if (text != null && text.plain.length != 0) {
                        val handle = manager.draggingHandle.value as SelectionHandle?
                        if (handle != null) {
                            // The Cursor and SelectionStart handles read the high 32 bits of the
                            // packed selection, while SelectionEnd reads the low 32 bits; for a
                            // selection packed from start 3 and end 7, these give 3 and 7.
                            val offset = when (handle) {
                                SelectionHandle.Cursor, SelectionHandle.SelectionStart ->
                                    (manager.fieldValue().selection shr 32).toInt()
                                SelectionHandle.SelectionEnd ->
                                    (manager.fieldValue().selection and 0xffffffffL).toInt()
                            }
                            val fieldState = manager.fieldState
                            if (fieldState != null) {
                                val holder = fieldState.layoutResult()
                                if (holder != null) {
                                    val currentState = manager.fieldState
                                    if (currentState != null) {
                                        val fieldText = currentState.textDelegate.text
                                        if (fieldText != null) {
                                            // The original offset is mapped into transformed text
                                            // and clamped to 0..length so that lineForOffset
                                            // always gets a valid offset; a mapped value of 12 in
                                            // 10-character text becomes 10.
                                            val transformedOffset = ModifierChain.coerceInt(
                                                manager.offsetMapping.originalToTransformed(offset),
                                                0,
                                                fieldText.plain.length
                                            )
                                            // The high half of the position, converted to layout
                                            // coordinates, is read as float bits to get the x
                                            // coordinate.
                                            val x = Float.fromBits((holder.toLayoutCoordinates(position) shr 32).toInt())
                                            val layout = holder.layout
                                            val paragraphs = layout.paragraphs
                                            val line = paragraphs.lineForOffset(transformedOffset)
                                            val left = layout.lineLeft(line)
                                            val right = layout.lineRight(line)
                                            // Taking min and max of the line ends lets the clamp
                                            // work whichever of left and right is larger.
                                            val clampedX = ModifierChain.coerceFloat(x, Math.min(left, right), Math.max(left, right))
                                            // The drag counts when bounds is zero or x lies within
                                            // half the bounds width of the line. With a line
                                            // spanning 10 to 100, x of 120 and a high half of 50,
                                            // the limit is 25 and the difference is 20, so a point
                                            // is produced; x of 130 gives 30 and keeps the
                                            // unspecified result.
                                            if (PackedIntSizeHolder.isEqual(bounds, 0L)
                                                || !(abs(x - clampedX) > (bounds shr 32).toInt() / 2)
                                            ) {
                                                val top = paragraphs.lineTop(line)
                                                // This is the vertical midpoint of the line; for top
                                                // 20 and bottom 40 it gives 30.
                                                val centerY = (paragraphs.lineBottom(line) - top) / 2 + top
                                                // Packs the raw float bits with x in the high 32
                                                // bits and the y center in the low 32 bits.
                                                result = (clampedX.toRawBits().toLong() shl 32) or
                                                    (centerY.toRawBits().toLong() and 0xffffffffL)
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                PackedFloats(result)
            }
            2 -> {
                (second as (Any?) -> Any?).invoke((first as OrderProduct).productId)
                Unit
            }
            3 -> {
                val text = second as String
                val onChange = first as (Any?, Any?) -> Any?
                val parsed = text.toInt()
                // The guard skips the callback at Int.MAX_VALUE, so parsed + 1 never overflows.
                if (parsed < Int.MAX_VALUE) {
                    onChange(
                        (parsed + 1).toString(),
                        false
                    )
                }
                Unit
            }
            4 -> {
                val sheetState = first as SheetState
                val scope = second as LaunchScope
                // The sheet task is launched only when the sheet's confirmChange accepts
                // PartiallyExpanded; the branch returns true either way.
                if ((sheetState.anchoredState.confirmChange as (Any?) -> Any?).invoke(SheetValue.PartiallyExpanded) as Boolean) {
                    CoroutineLauncher.launch(scope, null, SheetTask(sheetState, null, 7), 3)
                }
                true
            }
            5 -> {
                (second as (Any?) -> Any?).invoke((first as I18nCfg).name)
                Unit
            }
            6 -> {
                (second as (Any?) -> Any?).invoke((first as Collect).productId)
                Unit
            }
            7 -> {
                val scope = second as LaunchScope
                val drawerState = first as DrawerState
                // The drawer task is launched with no condition, and the branch returns true.
                CoroutineLauncher.launch(scope, null, DrawerTask(drawerState, null, 0), 3)
                true
            }
            8 -> {
                (second as (Any?) -> Any?).invoke(first as PagerScrollState)
                Unit
            }
            9 -> {
                val set = second as HashedSet
                val observer = first as ObserverScope
                val elements = set.elements
                val metadata = set.metadata
                // Each metadata word packs eight one-byte slot markers. With fewer than two words,
                // lastIndex is negative and nothing is recorded.
                val lastIndex = metadata.size - 2
                // walks the control words and records every occupied slot
                if (lastIndex >= 0) {
                    var index = 0
                    while (true) {
                        var word = metadata[index]
                        // A word whose masked test gives the constant is skipped whole; any other
                        // word is scanned byte by byte.
                        if ((word.inv() shl 7 and word and -9187201950435737472L) != -9187201950435737472L) {
                            // count is 8 for every word before lastIndex and 7 for the word at
                            // lastIndex. At index == lastIndex the difference is 0, inv gives -1,
                            // and the unsigned shift by 31 gives 1.
                            val count = 8 - ((index - lastIndex).inv() ushr 31)
                            for (slot in 0 until count) {
                                // A low byte below 128 marks an occupied slot, whose element sits
                                // at index * 8 + slot; the word then shifts right by 8 to expose
                                // the next marker.
                                if ((word and 0xffL) < 128L) {
                                    observer.record(elements[(index shl 3) + slot])
                                }
                                word = word shr 8
                            }
                            // Only the last word has a count other than 8, so the scan ends right
                            // after it.
                            if (count != 8) {
                                return Unit
                            }
                        }
                        if (index == lastIndex) {
                            return Unit
                        }
                        index++
                    }
                }
                Unit
            }
            10 -> {
                val state = second as StateValue
                val listState = first as ListScrollState
                val value = state.value as ListContent
                // The provider is built from the content currently held in state, together with a
                // snapshot pairing that content with the scroll position's nearest index range.
                val snapshot = ProviderSnapshot(listState.scrollPosition.nearestRangeState.value as IndexRange, value)
                ListContentProvider(listState, value, snapshot)
            }
            11 -> {
                (second as (Any?) -> Any?).invoke(first as String)
                Unit
            }
            12 -> {
                val intervals = second as IntervalList
                val builder = first as IntervalBuilder
                IntervalContent(intervals, EmptyItemList, builder)
            }
            13 -> {
                (second as (Any?) -> Any?).invoke((first as ShopCar).shopCarId)
                Unit
            }
            14 -> {
                (second as (Any?) -> Any?).invoke(first as ImSession)
                Unit
            }
            15 -> {
                val state = second as StateValue
                val gridState = first as GridScrollState
                val value = state.value as GridContent
                // The grid version reads the nearest range through ComputedState before building
                // the same kind of snapshot.
                val snapshot = ProviderSnapshot((gridState.scrollPosition.nearestRangeState as ComputedState).value as IndexRange, value)
                GridContentProvider(gridState, value, snapshot)
            }
            // Kinds 16 to 20 pass their two values to serialization helpers and return the
            // helper's result unchanged.
            16 -> SealedClassSerializer.c(second as String, first as SealedClassSerializer<*>)
            17 -> EnumSerializer.a(second as EnumSerializer<*>, first as String)
            18 -> ObjectSerializer.b(second as String, first as ObjectSerializer<*>)
            19 -> JsonNamesMapKt.a(second as SerialDescriptor, first as Json)
            20 -> JsonNamesMapKt.b(second as SerialDescriptor, first as JsonNamingStrategy)
            21 -> {
                val state = second as StateValue
                val pagerState = first as PagerScrollState
                val value = state.value as PagerContent
                // The pager version follows the same pattern as the list and grid provider
                // branches.
                val snapshot = ProviderSnapshot((pagerState.scrollPosition.nearestRangeState as ComputedState).value as IndexRange, value)
                PagerContentProvider(pagerState, value, snapshot)
            }
            22 -> {
                val listState = second as ListScrollState
                val predicate = first as (Any?, Any?) -> Any?
                val item = ListOps.edgeOrNull(listState.layoutInfo().visibleItems as List<*>) as ListItemInfo?
                if (item != null) {
                    predicate(item.index, listState.layoutInfo().totalCount) as Boolean
                } else {
                    false
                }
            }
            23 -> {
                val gridState = second as GridScrollState
                val predicate = first as (Any?, Any?) -> Any?
                val item = ListOps.edgeOrNull(gridState.layoutInfo().visibleItems as List<*>) as GridItemInfo?
                if (item != null) {
                    predicate(item.index, gridState.layoutInfo().totalCount) as Boolean
                } else {
                    false
                }
            }
            24 -> {
                val staggeredState = second as StaggeredScrollState
                val predicate = first as (Any?, Any?) -> Any?
                val item = ListOps.edgeOrNull(staggeredState.layoutInfo().visibleItems as List<*>) as StaggeredItemInfo?
                if (item != null) {
                    predicate(item.index, staggeredState.layoutInfo().totalCount) as Boolean
                } else {
                    false
                }
            }
            25 -> {
                val value = second as FieldValue
                val state = first as MutableValue
                // The state is written only when the selection range or the composition differs,
                // so a value that differs only elsewhere, such as in its text, is not stored.
                if (!PackedRange.sameRange(value.selection, (state.value as FieldValue).selection)
                    || value.composition != (state.value as FieldValue).composition
                ) {
                    state.value = value
                }
                Unit
            }
            26 -> {
                val transformState = second as TransformState?
                var fallback = first as StyledText?
                if (transformState != null) {
                    val transforms = transformState.transforms
                    val transformed: StyledText?
                    if (transforms.isEmpty()) {
                        transformed = transformState.text
                    } else {
                        val transformer = TextTransformer(transformState.text)
                        val size = transforms.size
                        // Transforms run in list order on one shared TextTransformer, so each
                        // transform sees the edits made by the ones before it.
                        for (index in 0 until size) {
                            (transforms.get(index) as (Any?) -> Any?).invoke(transformer)
                        }
                        transformed = transformer.text
                    }
                    // The result is stored back even when it is null; it is returned only when
                    // non-null, otherwise the captured fallback is returned.
                    transformState.text = transformed
                    if (transformed != null) {
                        fallback = transformed
                    }
                }
                fallback
            }
            27 -> {
                val annotation = second as AnnotatedRange
                val opener = first as UriOpener
                // Only a UrlTarget opens anything; a null target or any other target type leaves
                // the branch doing nothing.
                val target = annotation.item as LinkTarget?
                if (target is UrlTarget) {
                    try {
                        val url = target.url
                        try {
                            // Starts a VIEW intent for the parsed url from the opener's context.
                            // If no activity handles it, the error is rethrown as
                            // IllegalArgumentException with the url, the outer catch swallows it,
                            // and the branch returns Unit.
                            opener.context.startActivity(Intent("android.intent.action.VIEW", Uri.parse(url)))
                        } catch (e: ActivityNotFoundException) {
                            throw IllegalArgumentException(StringOutline.concat('.', "Can't open ", url), e)
                        }
                    } catch (e: IllegalArgumentException) {
                        // a link that cannot be opened is ignored
                    }
                }
                Unit
            }
            28 -> {
                val keyboard = second as SoftwareKeyboard?
                val focusTarget = first as FocusTarget
                // The keyboard is hidden only when one is present, while the focus target is
                // cleared in either case.
                if (keyboard != null) {
                    (keyboard as SoftwareKeyboardImpl).hide()
                }
                ComposeLayoutNode.clear(focusTarget)
                Unit
            }
            else -> {
                // Both callbacks receive false, and the callback stored as second runs before the
                // one stored as first.
                val firstCallback = second as (Any?) -> Any?
                val secondCallback = first as (Any?) -> Any?
                val value = false
                firstCallback(value)
                secondCallback(value)
                Unit
            }
        }
    }
}
