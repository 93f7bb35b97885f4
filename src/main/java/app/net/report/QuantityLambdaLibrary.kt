// Library branches of app.net.report.QuantityLambda (kind 1: Compose runtime RecomposeScope
// observation cleanup; kind 3: foundation text-field vertical scroll placement; other kinds:
// ScrollingLayout placement) with kind 3's constructor, moved here unchanged; Compose is the copy
// that is built. Out of the build.
package app.net.report

import app.animation.g1_2
import g1.v1_2
import g1.y_2
import app.editor.j1_2
import app.editor.l1_2
import app.editor.o0_2
import app.editor.s1_2
import p2.e1_2
import p2.f1_2
import u.d0_2
import u.i0_2

/**
 * Branches on the receiver's kind, reading its first, second and number through casts that throw
 * on a mismatch; every path returns Unit.
 */
private fun QuantityLambda.libraryKinds(o: Any?): Any? {
        when (kind) {
            1 -> {
                val scope = first as v1_2
                val tracked = second as d0_2
                val change = o as g1.u_2
                val token = scope.e
                // number serves as the current token: it must equal scope.e, and it also decides
                // staleness below.
                val current = number
                // Drop observations recorded by this scope that are no longer current
                if (token == current && tracked == scope.f && change is y_2) {
                    val metadata = tracked.a
                    // With three metadata words last is 1; with fewer than two words last is
                    // negative and nothing is scanned.
                    val last = metadata.size - 2
                    if (last >= 0) {
                        var group = 0
                        while (true) {
                            // Each 64-bit metadata word covers eight slots, one byte per slot with
                            // the lowest byte first. A slot's index is group * 8 + slot, so group
                            // 2, slot 3 is index 19.
                            var word = metadata[group]
                            // The mask keeps bit 7 of each byte whose bit 7 is set and bit 0 is
                            // clear; a group is skipped only when all eight bytes are like that.
                            if ((word.inv() shl 7 and word and -0x7f7f7f7f7f7f7f80L) != -9187201950435737472L) {
                                // count is 8 before the last group and 7 at it: with last 2, group
                                // 0 gives (-2).inv() = 1, whose top bit is 0, while group 2 gives
                                // (0).inv() = -1, whose top bit is 1.
                                val count = 8 - ((group - last).inv() ushr 31)
                                for (slot in 0 until count) {
                                    // Only slots whose byte is below 128, with its top bit clear,
                                    // are visited.
                                    if ((0xffL and word) < 128L) {
                                        val index = (group shl 3) + slot
                                        val key = tracked.b[index]
                                        // An entry is stale when the token recorded for it differs
                                        // from number.
                                        val stale = tracked.c[index] != current
                                        if (stale) {
                                            val observations: i0_2 = change.p
                                            // F runs before the c check below on the same
                                            // observations, so that check sees them as F leaves
                                            // them.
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
                                            // tracked.g(index) runs last, after key has been read
                                            // and used.
                                            tracked.g(index)
                                        }
                                    }
                                    // Shifting by 8 brings the next slot's byte into the lowest
                                    // position for the below-128 test.
                                    word = word shr 8
                                }
                                // A group with fewer than eight slots ends the scan.
                                if (count != 8) {
                                    break
                                }
                            }
                            // Reached when the mask test skips a group; at the last group this
                            // ends the loop, since the count of 7 would otherwise have ended it.
                            if (group == last) {
                                break
                            }
                            group++
                        }
                    }
                }
                return Unit
            }
            3 -> {
                val layout = first as s1_2
                val placeable = second as f1_2
                val placementScope = o as e1_2
                val cursorOffset = layout.b
                val scroller: j1_2 = layout.a
                val transformed: h3.d0_2 = layout.c
                // When d returns null, null is passed on in place of its a.
                val layoutResult = layout.d.invoke() as l1_2?
                val cursorRect: y1.c_2 = o0_2.i(
                    placementScope, cursorOffset, transformed, layoutResult?.a, false, placeable.a
                )
                val orientation = g1_2.Vertical
                val height = placeable.b
                // number here is the value kind 3's constructor received, handed to scroller.a
                // with the placeable's b as the height.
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
                // Negative offsets become 0 first, so with a non-negative limit the shift is never
                // positive.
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

// Kind 3's constructor of QuantityLambda.
private class QuantityLambdaKind3 {
    /**
     * Kind 3 fields: first is the layout, second the placeable, and number the value passed to
     * scroller.a.
     */
    val kind: Int
    val number: Int
    val first: Any?
    val second: Any?

    constructor(layout: s1_2, placeable: f1_2, number: Int) {
        // Sets kind to 3, the branch of libraryKinds that casts first to s1_2 and second to f1_2.
        kind = 3
        first = layout
        second = placeable
        this.number = number
    }
}
