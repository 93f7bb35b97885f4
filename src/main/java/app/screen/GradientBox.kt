/*
 * Builds a backdrop from two layers. First comes a layer clipped with the value 150 and drawn by a
 * GradientDrawer, which is built from the brush and five colors. Second comes a vertical gradient
 * that runs from u_2.h at offset 0.1 to fadeColor at 1.0. The drawer is kept between calls through
 * composer.L and composer.i0. When the first composer.O check on changed fails, neither layer is
 * emitted and composer.R runs instead.
 */
package app.screen

import f0.t_2
import g1.v2_2
import java.util.Arrays
import app.dispatch2.e0_2
import z1.d0_2
import z1.u_2

/**
 * Full-screen backdrop: a clipped layer painted by [GradientDrawer], then a vertical
 * gradient from transparent into [fadeColor].
 */
class GradientBox(
    brush: e0_2,
    val startColor: Long,
    val midColor1: Long,
    val midColor2: Long,
    val endColor: Long,
    val overlayColor: Long,
    val fadeColor: Long
) : Function3<Any?, Any?, Any?, Any?> {
    /**
     * This field is typed as v2_2, though the constructor takes e0_2. It is the value passed to
     * GradientDrawer and checked with composer.g.
     */
    val brush: v2_2 = brush

    override fun invoke(scope: Any?, composer: Any?, changed: Any?): Any? {
        scope as t_2
        composer as g1.s_2
        changed as Int
        // Passes bit 0 of changed, plus whether bits 0x11 differ from 16. For example, changed =
        // 0x11 gives false for the second argument.
        if (composer.O(changed and 1, (changed and 0x11) != 16)) {
            val fillModifier = androidx.compose.foundation.layout.d_2.c
            val f = 150f
            val f1 = 0f
            if (f.compareTo(f1) > 0) {
                f.compareTo(f1)
            }
            val clipped = androidx.compose.ui.graphics.a_2.a(fillModifier, w1.a_2(f, f, 0, true))
            val brush = this.brush
            val startColor = this.startColor
            val midColor1 = this.midColor1
            val midColor2 = this.midColor2
            val endColor = this.endColor
            val overlayColor = this.overlayColor
            val invalid = composer.g(brush) or composer.f(startColor) or composer.f(midColor1) or
                composer.f(midColor2) or composer.f(endColor) or composer.f(overlayColor)
            var drawer = composer.L()
            // A new GradientDrawer is built and given to i0 only when one of the six input checks
            // returns true or L returns the g1.n_2.a marker. Otherwise the value from L is reused,
            // so every input the drawer reads must take part in the invalid check above.
            if (invalid || drawer === g1.n_2.a) {
                val created = GradientDrawer(startColor, midColor1, midColor2, endColor, overlayColor, brush)
                composer.i0(created)
                drawer = created
            }
            @Suppress("UNCHECKED_CAST")
            f0.p_2.a(androidx.compose.ui.draw.a_2.a(clipped, drawer as (Any?) -> Unit), composer, 0)
            val transparentStop = Pair(0.1f, u_2(u_2.h))
            val stops = Arrays.copyOf(arrayOf(transparentStop, Pair(1.0f, u_2(fadeColor))), 2)
            // Packed offsets: top (0, 0) to bottom (0, infinity)
            val start = (java.lang.Float.floatToRawIntBits(0.0f).toLong() shl 32) or
                (java.lang.Float.floatToRawIntBits(0.0f).toLong() and 0xffffffffL)
            val end = (java.lang.Float.floatToRawIntBits(0.0f).toLong() shl 32) or
                (java.lang.Float.floatToRawIntBits(Float.POSITIVE_INFINITY).toLong() and 0xffffffffL)
            // Splits the pairs into two index-aligned lists: colors[i] belongs with offsets[i], so
            // 0.1 pairs with u_2.h and 1.0 with fadeColor.
            val length = stops.size
            val colors = ArrayList<u_2>(length)
            for (i in 0 until length) {
                val value = (stops[i].second as u_2).a
                colors.add(u_2(value))
            }
            val length1 = stops.size
            val offsets = ArrayList<Float>(length1)
            for (i in 0 until length1) {
                offsets.add((stops[i].first as Number).toFloat())
            }
            // Emitted after the drawer layer. It uses fillModifier directly rather than the
            // clipped modifier, together with the packed start and end.
            f0.p_2.a(androidx.compose.foundation.a_2.a(fillModifier, d0_2(colors, offsets, start, end), 0.0f, 6), composer, 0)
        } else {
            composer.R()
        }
        return Unit
    }
}
