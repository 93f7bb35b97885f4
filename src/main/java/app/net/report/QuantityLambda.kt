package app.net.report

import app.reflect.ContentTypeLambda
import app.animation.g1_2
import g1.c1_2
import g1.v1_2
import g1.y_2
import h0.i_2
import app.shop.ui.ProductRowContent
import app.shop.ui.TabLabelLambda
import app.editor.j1_2
import app.editor.l1_2
import app.editor.o0_2
import app.editor.s1_2
import p2.e1_2
import p2.f1_2
import u.d0_2
import u.i0_2
import app.state2.t_2
import app.state2.u_2

/**
 * One callable serving several unrelated jobs chosen by kind; number, first and second mean
 * something different for each kind.
 */
class QuantityLambda : (Any?) -> Any? {
    @JvmField val kind: Int
    @JvmField val number: Int
    @JvmField val first: Any?
    @JvmField val second: Any?

    constructor(minimum: Int, onValueChange: (Any?, Any?) -> Any?, text: c1_2) {
        kind = 0
        number = minimum
        first = onValueChange
        second = text
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(o: Any?): Any? {
        when (kind) {
            0 -> {
                val minimum = number
                val onValueChange = first as (Any?, Any?) -> Any?
                val text = second as c1_2
                val focusState = o as t_2
                // Clamp the typed quantity once the field loses focus
                if (!(focusState as u_2).b()) {
                    var parsed: Int
                    try {
                        // toIntOrNull gives null for empty, non-numeric or out-of-range text, and
                        // all of these fall back to minimum. With minimum 1: "" gives "1", "0"
                        // gives "1", "99999999999" gives "1", "7" stays "7".
                        val typed = (text.value as String).toIntOrNull()
                        if (typed != null) {
                            parsed = typed
                        } else {
                            parsed = minimum
                        }
                    } catch (e: Exception) {
                        // Any exception while reading the text, such as a value that is not a
                        // String, also falls back to minimum.
                        parsed = minimum
                    }
                    val result: String
                    if (parsed < minimum) {
                        result = minimum.toString()
                    } else if (parsed > Int.MAX_VALUE) {
                        result = Int.MAX_VALUE.toString()
                    } else {
                        result = parsed.toString()
                    }
                    // The clamped text is written into the field before notifying. If the caller's
                    // value ends up unchanged, the field state is not recreated from it and would
                    // otherwise keep the typed text.
                    text.value = result
                    // false marks the committed value, unlike the true sent with each typed edit.
                    onValueChange.invoke(result, false)
                }
                return Unit
            }
            1 -> {
                val scope = first as v1_2
                val tracked = second as d0_2
                val change = o as g1.u_2
                val token = scope.e
                val current = number
                // Drop observations recorded by this scope that are no longer current
                if (token == current && tracked == scope.f && change is y_2) {
                    val metadata = tracked.a
                    val last = metadata.size - 2
                    if (last >= 0) {
                        var group = 0
                        while (true) {
                            // Each 64-bit metadata word covers eight slots, one byte per slot with
                            // the lowest byte first. A slot's index is group * 8 + slot, so group
                            // 2, slot 3 is index 19.
                            var word = metadata[group]
                            if ((word.inv() shl 7 and word and -0x7f7f7f7f7f7f7f80L) != -9187201950435737472L) {
                                val count = 8 - ((group - last).inv() ushr 31)
                                for (slot in 0 until count) {
                                    if ((0xffL and word) < 128L) {
                                        val index = (group shl 3) + slot
                                        val key = tracked.b[index]
                                        // An entry is stale when the token recorded for it differs
                                        // from number.
                                        val stale = tracked.c[index] != current
                                        if (stale) {
                                            val observations: i0_2 = change.p
                                            android.support.v4.media.session.a_2.F(observations, key, scope)
                                            // For g0_2 keys, the key also leaves change.s once
                                            // change.p holds no observation of it, and leaves the
                                            // scope's g set when one exists.
                                            if (key is g1.g0_2) {
                                                if (!observations.c(key)) {
                                                    android.support.v4.media.session.a_2.G(change.s, key)
                                                }
                                                val derived: i0_2? = scope.g
                                                if (derived != null) {
                                                    derived.k(key)
                                                }
                                            }
                                        }
                                        if (stale) {
                                            tracked.g(index)
                                        }
                                    }
                                    word = word shr 8
                                }
                                // A group with fewer than eight slots ends the scan.
                                if (count != 8) {
                                    break
                                }
                            }
                            if (group == last) {
                                break
                            }
                            group++
                        }
                    }
                }
                return Unit
            }
            2 -> {
                val items = first as ArrayList<*>
                val onItem = second as (Any?) -> Any?
                val listScope = o as i_2
                val size = items.size
                val contentType = ContentTypeLambda(8, items)
                val count = number
                val rowContent = TabLabelLambda(items, count, onItem)
                // One row per item with its content type, followed by a single footer after all
                // rows.
                listScope.o(size, null, contentType, o1.b_2(2039820996, rowContent, true))
                val footer = ProductRowContent(items, count)
                g8.a_2.f(listScope, o1.b_2(677567461, footer, true))
            }
            3 -> {
                val layout = first as s1_2
                val placeable = second as f1_2
                val placementScope = o as e1_2
                val cursorOffset = layout.b
                val scroller: j1_2 = layout.a
                val transformed: h3.d0_2 = layout.c
                val layoutResult = layout.d.invoke() as l1_2?
                val cursorRect: y1.c_2 = o0_2.i(
                    placementScope, cursorOffset, transformed, layoutResult?.a, false, placeable.a
                )
                val orientation = g1_2.Vertical
                val height = placeable.b
                scroller.a(orientation, cursorRect, number, height)
                // The offset is negated and rounded to whole pixels: an offset of 12.6 places the
                // content at y = -13.
                e1_2.l(placementScope, placeable, 0, Math.round(-scroller.a.i()))
            }
            else -> {
                val scrollLayout = first as z.d1_2
                val placeable = second as f1_2
                val placementScope = o as e1_2
                var offset = scrollLayout.x.a.i()
                if (offset < 0) {
                    offset = 0
                }
                val limit = number
                // The offset is clamped to 0..number. With a limit of 100, -5 gives 0 and 150
                // gives a shift of -100.
                val shift = -(if (offset > limit) limit else offset)
                val reversed = scrollLayout.y
                // The shift goes on y when reversed is set, otherwise on x.
                val x = if (reversed) 0 else shift
                val y = if (!reversed) 0 else shift
                // The flag is raised only around this single placement and lowered right after it.
                placementScope.a = true
                e1_2.m(placementScope, placeable, x, y)
                placementScope.a = false
            }
        }
        return Unit
    }

    /**
     * General constructor, used for kinds 1, 2 and above 3; kinds 0 and 3 have their own
     * constructors.
     */
    constructor(first: Any?, number: Int, second: Any?, kind: Int) {
        this.kind = kind
        this.first = first
        this.number = number
        this.second = second
    }

    constructor(layout: s1_2, placeable: f1_2, number: Int) {
        kind = 3
        first = layout
        second = placeable
        this.number = number
    }
}
