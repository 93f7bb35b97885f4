// Library kinds of app.animation.MultiLambda (Compose foundation and ui: 0 a text-field state update, 2 padded
// content, 7 a measure block, 10 a text-field selection), moved unchanged; those libraries are the copies that
// are built. Out of the build.
package app.animation

import p2.s0_2
import p2.v0_2

/**
 * Picks one of four bodies by kind and casts p1, p2 and p3 to the types that body needs, so a
 * caller must pair each kind with matching arguments. Any other kind throws IllegalStateException,
 * so adding a kind needs its own branch above else.
 */
private fun MultiLambda.invokeLibrary(p1: Any?, p2: Any?, p3: Any?): Any? = when (kind) {
        0 -> {
            // The casts throw ClassCastException if captured or p2 have other types.
            val state = captured as a1.l0_2
            val current = p2 as l2.v_2
            // Only field c is read from p2, and p1 and p3 are not used in this branch. The branch
            // returns Unit whatever state.b.a does.
            state.b.a(current.c)
            Unit as Any?
        }

        2 -> {
            val content = captured as o1.b_2
            val padding = p1 as f0.d1_2
            val composer = p2 as g1.s_2
            // changed is a var because its low bits may be filled in below, and the filled value
            // is then both tested and passed on.
            var changed = p3 as Int
            // When neither bit in 6 is set on entry, one is filled in: 4 if composer.g(padding) is
            // true, otherwise 2. In the following test, changed = 18 or 22 masks to 18 and passes
            // false to O, while changed = 20 masks to 16 and passes true.
            if ((changed and 6) == 0) {
                changed = changed or if (composer.g(padding)) 4 else 2
            }
            // The first argument is only the lowest bit of changed, so it is always 0 or 1. The
            // second argument is false only when, among the bits worth 1, 2 and 16, exactly 2 and
            // 16 are set.
            if (composer.O(
                    changed and 1,
                    (changed and 0x13) != 18
                )
            ) {
                // Only the bits worth 2, 4 and 8 are passed on. For example, changed = 22 passes
                // 6, and a 4 filled in above reaches content unchanged.
                content.invoke(padding, composer, (changed and 14))
            } else {
                // When O returns false, content is never invoked and composer.R() is the only call
                // made.
                composer.R()
            }
            Unit as Any?
        }

        7 -> {
            val layoutState = captured as p0.k1_2
            val scope = p1 as v0_2
            val measurable = p2 as s0_2
            val constraints = p3 as o3.a_2
            // packedSize carries two 32-bit halves. The high half feeds the first clamp and the
            // low half the second. For (120L shl 32) or 48L these are 120 and 48, and each is
            // bounded by e9.d_2.k against two values read from limits.
            val packedSize = layoutState.f
            val packed = constraints.a
            // This value comes from the same packed constraints and is the lower bound of the
            // first clamp. Its upper bound comes from o3.a_2.h on the same Long.
            val minWidth = o3.a_2.j(packed)
            val limits = constraints.a
            // The two clamped values are the second and fourth arguments of o3.a_2.a, with 0 as
            // the third and fifth and 10 last. measurable.v gets the rebuilt constraints.
            val placeable = measurable.v(
                o3.a_2.a(
                    packed,
                    e9.d_2.k(
                        (packedSize shr 32).toInt(), minWidth,
                        o3.a_2.h(limits)
                    ), 0,
                    e9.d_2.k(
                        (packedSize and 0xFFFFFFFFL).toInt(),
                        o3.a_2.i(limits),
                        o3.a_2.g(limits)
                    ),
                    0, 10
                )
            )
            // The reported width and height come from the placeable rather than from packedSize,
            // so they are whatever measurable.v produced inside the clamped bounds.
            val width = placeable.a
            val height = placeable.b
            val placement =
                c1.m_2(placeable, 9)
            // The value returned by scope.h is the result of this branch.
            scope.h(
                width, height, sj.v_2.a,
                placement
            ) as Any?
        }

        10 -> {
            val textField = captured as y0.e_2
            var start = p1 as Int
            var end = p2 as Int
            val rawOffsets = p3 as Boolean
            // When rawOffsets is false, both offsets are mapped through textField.E.d before the
            // selection comparison and the range check, so those checks see mapped values. When it
            // is true, they are used as given.
            if (!rawOffsets) {
                start = textField.E.d(start)
            }
            if (!rawOffsets) {
                end = textField.E.d(end)
            }
            // applied starts true. Every rejecting path below sets it to false, so any new
            // rejecting path must clear it too.
            var applied = true
            // While textField.C is false, nothing is mapped into the field and the result is
            // false.
            if (textField.C) {
                val selection = textField.A.b
                // The selection is a packed Long: the high 32 bits are compared with start and the
                // low 32 bits with end. With selection = (3L shl 32) or 7L, a request for (3, 7)
                // changes nothing and returns false without calling B.v.
                if (start != (selection shr 32).toInt() || end != (selection and 0xFFFFFFFFL).toInt()) {
                    // Both bounds include the text length, and min/max let start and end come in
                    // either order. With length 5, (5, 5) and (4, 1) pass, while (2, 6) or (-1, 3)
                    // reset the field state and return false.
                    if (Math.min(start, end) >= 0 && Math.max(start, end) <= textField.A.a.b.length) {
                        // Only a non-empty range from mapped offsets calls F.h(true). A collapsed
                        // range or raw offsets get the same s(false) and p(None) reset as
                        // out-of-range input, but the new selection is still sent to B.v.
                        if (!rawOffsets && start != end) {
                            textField.F.h(true)
                        } else {
                            val fieldState = textField.F
                            fieldState.s(false)
                            fieldState.p(p0.h0_2.None)
                        }
                        // The new field value keeps the existing textField.A.a and carries the
                        // range from c3.c0_2.b(start, end) in the given order, with null as the
                        // third argument.
                        textField.B.v.invoke(
                            h3.x_2(
                                textField.A.a,
                                c3.c0_2.b(start, end), null
                            )
                        )
                    } else {
                        val fieldState = textField.F
                        fieldState.s(false)
                        fieldState.p(p0.h0_2.None)
                        applied = false
                    }
                } else {
                    applied = false
                }
            } else {
                applied = false
            }
            // This is true only on the path that invoked B.v with the new selection.
            applied as Any?
        }

        else -> throw IllegalStateException("Unsupported kind: $kind")

}
