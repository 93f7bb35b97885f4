/*
 * Dispatches on `kind` to run one of several actions through a single two-argument callback type.
 * Each action casts `payload`, `p1` and `p2` to the types it expects and returns its result, or
 * Unit. The actions include a character search, a rectangle test, building anchor positions for a
 * sheet, packing alignment offsets into a Long, handling a set of changed objects, and drawing
 * view content for a model object. Each case uses only its own casts, and a wrong argument type
 * fails with a ClassCastException.
 */
package app.dispatch

import android.graphics.RectF
import badges.BadgeViews
import cardmodel.DetailCard
import cardmodel.NoticeCard
import cardmodel.SummaryCard
import cards.CardViews
import com.fenvedor.autopartsmall.core.model.v1.entity.User
import dialogmodel.AlertDialogModel
import dialogmodel.InputDialogModel
import dialogs.DialogViews
import palette.AppColors
import panelmodel.ActionPanel
import panelmodel.FormPanel
import panelmodel.InfoPanel
import panelmodel.ListPanel
import panels.PanelViews
import sheetmodel.ConfirmSheet
import sheetmodel.OptionSheet
import sheetmodel.SheetHeader
import sheets.HeaderViews
import sheets.SheetViews
import text.TextViews
import tilemodel.ImageTile
import tilemodel.TextTile
import tiles.TileViews
import typography.TextStyleToken
import uistate.FormUiState
import viewmodel.FormViewModel
import viewmodel.ItemsViewModel

/** Two-argument callback; [kind] selects the action that runs on [payload]. */
class ActionHandler(@JvmField val kind: Int, @JvmField val payload: Any?) : (Any?, Any?) -> Any? {

    /**
     * Same as the primary constructor; the first argument is dropped.
     */
    constructor(ignored: Int, kind: Int, payload: Any?) : this(kind, payload)

    /**
     * Cases 0 to 28 each handle one `kind`, and any other value, including a negative one, falls
     * to the `else` branch.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        return when (kind) {
            0 -> {
                val chars = payload as CharArray
                val sequence = p1 as CharSequence
                // Searches from index `p2` for any of the payload characters, case-sensitively.
                // The Pair holds the match position and a length of 1, so with chars `['a','b']`,
                // "xxb" and start 0 it returns (2, 1).
                val index = sequence.indexOfAny(chars, p2 as Int, false)
                if (index >= 0) Pair(index, 1) else null
            }
            1 -> {
                val target = payload as b0.z1_2
                val x = p1 as Float
                val y = p2 as Float
                // The result of the call is discarded, and this case always returns true.
                dn.a0_2.w(target.o0(), null, b0.y1_2(target, x, y, null), 3)
                true
            }
            2 -> {
                (payload as c1.u1_2).a(g1.b_2.B(1), p1 as g1.s_2)
                Unit
            }
            3 -> {
                val sheetState = payload as c1.z3_2
                val size = p1 as o3.l_2
                // `height` is the full height, taken from `p2`, and `sheetHeight` is the low 32
                // bits of the packed `size`.
                val height = o3.a_2.g((p2 as o3.a_2).a)
                // LinkedHashMap keeps insertion order: Hidden, then PartiallyExpanded, then
                // Expanded.
                val anchors: MutableMap<c1.a4_2, Float> = LinkedHashMap()
                var target = c1.a4_2.Hidden
                anchors[target] = height
                // PartiallyExpanded is added only when the sheet is taller than half the height
                // and `sheetState.a` is false. With height 1000 and sheet 800, the anchors are
                // Hidden 1000, PartiallyExpanded 500 and Expanded 200. With a sheet of 300, the
                // check 300 > 500 fails, leaving Hidden 1000 and Expanded 700.
                if ((size.a and 0xffffffffL).toInt() > height / 2 && !sheetState.a) {
                    anchors[c1.a4_2.PartiallyExpanded] = height / 2.0f
                }
                val sheetHeight = (size.a and 0xffffffffL).toInt()
                // A zero-height sheet gets no Expanded anchor. The max keeps the anchor at 0 or
                // above when the sheet is taller than `height`.
                if (sheetHeight != 0) {
                    anchors[c1.a4_2.Expanded] = Math.max(0.0f, height - sheetHeight)
                }
                val draggableAnchors = d1.e0_2(anchors)
                val ordinal = ((sheetState.d.h as g1.g0_2).value as c1.a4_2).ordinal
                // Picks the target from the current value's ordinal. Ordinal 0 gives Hidden.
                // Ordinal 1 gives Expanded if that anchor exists, otherwise Hidden. Ordinal 2
                // tries PartiallyExpanded, then Expanded, then Hidden. Any other ordinal throws.
                if (ordinal != 0) {
                    var candidate: c1.a4_2
                    if (ordinal != 1) {
                        if (ordinal != 2) {
                            throw ac.b_2(0)
                        }
                        candidate = c1.a4_2.PartiallyExpanded
                        if (!anchors.containsKey(candidate)) {
                            candidate = c1.a4_2.Expanded
                            if (anchors.containsKey(candidate)) {
                                target = candidate
                            }
                        } else {
                            target = candidate
                        }
                    } else {
                        candidate = c1.a4_2.Expanded
                        if (anchors.containsKey(candidate)) {
                            target = candidate
                        }
                    }
                }
                Pair(draggableAnchors, target)
            }
            4 -> {
                val strategy = payload as a1.s_2
                val first = z1.q_2.D(p1 as RectF)
                val second = z1.q_2.D(p2 as RectF)
                // Only strategy 19 delegates to `first.f`; every other value uses the center test.
                when (strategy.a) {
                    19 -> first.f(second)
                    else -> {
                        // the center of the first rectangle must lie inside the second one
                        val center = first.a()
                        // The center is packed with x in the high 32 bits and y in the low 32
                        // bits, each as raw float bits.
                        val x = Float.fromBits((center shr 32).toInt())
                        val y = Float.fromBits((center and 0xffffffffL).toInt())
                        (x >= second.a) and (x < second.c) and (y >= second.b) and (y < second.d)
                    }
                }
            }
            5 -> {
                // Cases 5–8, 10–12, 19–20 and 24–28 draw the cast payload with `p1` and
                // `g1.b_2.B(1)`, ignore `p2`, and return Unit.
                PanelViews.InfoPanelContent(payload as InfoPanel, p1 as g1.s_2, g1.b_2.B(1))
                Unit
            }
            6 -> {
                PanelViews.ListPanelContent(payload as ListPanel, p1 as g1.s_2, g1.b_2.B(1))
                Unit
            }
            7 -> {
                PanelViews.FormPanelContent(payload as FormPanel, p1 as g1.s_2, g1.b_2.B(1))
                Unit
            }
            8 -> {
                PanelViews.ActionPanelContent(payload as ActionPanel, p1 as g1.s_2, g1.b_2.B(1))
                Unit
            }
            9 -> {
                val consumer = payload as User.Consumer?
                val composer = p1 as g1.s_2
                val changed = p2 as Int
                // The low two bits of `changed` go to `O`. When it returns false, the `else`
                // branch calls `R` instead of drawing.
                if (composer.O(changed and 1, (changed and 3) != 2)) {
                    // A null consumer or a null email shows as an empty string.
                    val email = consumer?.email ?: ""
                    TextViews.StyledText(
                        email, null, null, TextStyleToken.BODY_LARGE, AppColors.bodyText, null, 0L, null, 0L, 0, false,
                        0, 0, null, null, false, composer, 3072, 0, 2097126,
                    )
                } else {
                    composer.R()
                }
                Unit
            }
            10 -> {
                CardViews.SummaryCardContent(payload as SummaryCard, p1 as g1.s_2, g1.b_2.B(1))
                Unit
            }
            11 -> {
                CardViews.DetailCardContent(payload as DetailCard, p1 as g1.s_2, g1.b_2.B(1))
                Unit
            }
            12 -> {
                CardViews.NoticeCardContent(payload as NoticeCard, p1 as g1.s_2, g1.b_2.B(1))
                Unit
            }
            13 -> {
                val alignment = payload as s1.h_2
                val size = p1 as o3.l_2
                val direction = p2 as o3.m_2
                // The alignment gets the width from the high 32 bits of `size` and the layout
                // direction. The result is placed in the high 32 bits, and the low half is zero,
                // so a result of 150 gives `150 shl 32`.
                val offset = (alignment.a(0, (size.a shr 32).toInt(), direction).toLong() shl 32) or (0L and 0xffffffffL)
                o3.j(offset)
            }
            14 -> {
                val alignment = payload as s1.i_2
                val size = p1 as o3.l_2
                // Vertical counterpart of case 13. It uses the height from the low 32 bits and
                // leaves the high half zero.
                val offset = (0L shl 32) or (alignment.a(0, (size.a and 0xffffffffL).toInt()).toLong() and 0xffffffffL)
                o3.j(offset)
            }
            15 -> {
                val alignment = payload as s1.e_2
                val size = p1 as o3.l_2
                val direction = p2 as o3.m_2
                // The whole packed size is passed, and the alignment returns an already packed
                // offset.
                o3.j(alignment.a(0L, size.a, direction))
            }
            16 -> {
                val owner = payload as o1.h_2
                // The three type checks are independent, so an object that matches several types
                // goes through each matching branch in order.
                if (p2 is g1.j) {
                    var observed = owner.h
                    // `owner.h` is created lazily on the first matching object and reused after
                    // that.
                    if (observed == null) {
                        observed = u.j0_2()
                        owner.h = observed
                    }
                    observed.j(p2)
                    owner.f.c(p2)
                }
                if (p2 is g1.c2_2) {
                    owner.e(p2)
                }
                if (p2 is g1.v1_2) {
                    p2.d()
                }
                Unit
            }
            17 -> {
                val recomposer = payload as g1.a2_2
                val changed = p1 as Set<Any?>
                var continuation: Any? = null
                // The pending set is filled and `recomposer.B()` is called while holding the lock
                // on `recomposer.b`, and only when the state `t` compares at or after Idle.
                synchronized(recomposer.b) {
                    if ((recomposer.t.value as g1.w1_2).compareTo(g1.w1_2.Idle) >= 0) {
                        val pending = recomposer.g
                        // Fast path for `i1.h_2`: it walks the metadata words directly instead of
                        // using an iterator. Each word covers 8 slots, and a slot's element is at
                        // `i * 8 + slotIndex`.
                        if (changed is i1.h_2<*>) {
                            val set = changed.a
                            val elements = set.b
                            val metadata = set.a
                            val lastIndex = metadata.size - 2
                            if (lastIndex >= 0) {
                                var i = 0
                                while (true) {
                                    var slot = metadata[i]
                                    // skip groups whose slots are all empty or deleted
                                    if (((slot.inv() shl 7) and slot and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                                        // This is 8 for every word before `lastIndex` and 7 for
                                        // the word at `lastIndex`. With 3 metadata words,
                                        // `lastIndex` is 1, so elements 0–14 are examined.
                                        val count = 8 - ((i - lastIndex).inv() ushr 31)
                                        for (slotIndex in 0 until count) {
                                            // a full slot
                                            if ((slot and 0xffL) < 128L) {
                                                val element = elements[(i shl 3) + slotIndex]
                                                // A `q1.u_2` element is queued only when `g(1)` is
                                                // true; every other element is always queued.
                                                if (element !is q1.u_2 || element.g(1)) {
                                                    pending.a(element)
                                                }
                                            }
                                            slot = slot shr 8
                                        }
                                        if (count != 8) {
                                            break
                                        }
                                    }
                                    if (i == lastIndex) {
                                        break
                                    }
                                    i++
                                }
                            }
                        } else {
                            for (element in changed) {
                                if (element is q1.u_2 && !element.g(1)) {
                                    continue
                                }
                                pending.a(element)
                            }
                        }
                        continuation = recomposer.B()
                    }
                }
                // The continuation is resumed after the synchronized block ends, so it never runs
                // while the lock is held.
                if (continuation != null) {
                    (continuation as dn.g_2<Unit>).resumeWith(Result.success(Unit))
                }
                Unit
            }
            18 -> {
                val channel: fn.v_2<Any?> = payload as fn.e_2<Any?>
                val changed = p1 as Set<Any?>
                if (changed is i1.h_2<*>) {
                    val set = changed.a
                    val elements = set.b
                    val metadata = set.a
                    val lastIndex = metadata.size - 2
                    if (lastIndex >= 0) {
                        var i = 0
                        while (true) {
                            var slot = metadata[i]
                            // skip groups whose slots are all empty or deleted
                            if (((slot.inv() shl 7) and slot and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                                val count = 8 - ((i - lastIndex).inv() ushr 31)
                                for (slotIndex in 0 until count) {
                                    // a full slot
                                    if ((slot and 0xffL) < 128L) {
                                        val element = elements[(i shl 3) + slotIndex]
                                        // Same scan as case 17, but it filters on `g(4)`. On the
                                        // first qualifying element, the whole set is passed once
                                        // to `channel.h` and the scan stops.
                                        if (element !is q1.u_2 || element.g(4)) {
                                            channel.h(changed)
                                            return Unit
                                        }
                                    }
                                    slot = slot shr 8
                                }
                                if (count != 8) {
                                    break
                                }
                            }
                            if (i == lastIndex) {
                                break
                            }
                            i++
                        }
                    }
                    return Unit
                }
                // Generic path for other sets, with the same `g(4)` filter and at most one
                // `channel.h` call.
                if (changed.any { it !is q1.u_2 || it.g(4) }) {
                    channel.h(changed)
                }
                Unit
            }
            19 -> {
                TileViews.ImageTileContent(payload as ImageTile, p1 as g1.s_2, g1.b_2.B(1))
                Unit
            }
            20 -> {
                TileViews.TextTileContent(payload as TextTile, p1 as g1.s_2, g1.b_2.B(1))
                Unit
            }
            21 -> {
                val state = payload as g1.v2_2<*>
                val composer = p1 as g1.s_2
                val changed = p2 as Int
                if (composer.O(changed and 1, (changed and 3) != 2)) {
                    // The state's value is read as a Number and truncated to Int for the badge.
                    BadgeViews.CountBadge((state.value as Number).toInt(), 0, composer)
                } else {
                    composer.R()
                }
                Unit
            }
            22 -> {
                val viewModel = payload as ItemsViewModel
                // Passes null and a new empty list to `items.j`.
                viewModel.items.j(null, emptyList<Any?>())
                Unit
            }
            23 -> {
                val viewModel = payload as FormViewModel
                // Passes null and a fresh default FormUiState to `uiState.j`.
                viewModel.uiState.j(null, FormUiState())
                Unit
            }
            24 -> {
                SheetViews.OptionSheetContent(payload as OptionSheet, p1 as g1.s_2, g1.b_2.B(1))
                Unit
            }
            25 -> {
                SheetViews.ConfirmSheetContent(payload as ConfirmSheet, p1 as g1.s_2, g1.b_2.B(1))
                Unit
            }
            26 -> {
                HeaderViews.SheetHeaderContent(payload as SheetHeader, p1 as g1.s_2, g1.b_2.B(1))
                Unit
            }
            27 -> {
                DialogViews.AlertDialogContent(payload as AlertDialogModel, p1 as g1.s_2, g1.b_2.B(1))
                Unit
            }
            28 -> {
                DialogViews.InputDialogContent(payload as InputDialogModel, p1 as g1.s_2, g1.b_2.B(1))
                Unit
            }
            else -> {
                val state = payload as c1.d4_2
                val composer = p1 as g1.s_2
                val changed = p2 as Int
                // Same two-bit check as case 9, applied before drawing from state `c1.d4_2`.
                if (composer.O(changed and 1, (changed and 3) != 2)) {
                    c1.n_2.o(state, null, null, composer, 0)
                } else {
                    composer.R()
                }
                Unit
            }
        }
    }
}
