/*
 * Switches on caseId to run one of four single-argument callbacks, all using the captured color.
 * Two pass packed values built from the receiver's d() to TextDrawing.draw. One registers a cursor
 * TextLayout on a z2.k_2. One builds a circle-based TextStyle2 and passes it to the receiver's b.
 */
package app.editor

import app.animation.TextStyle2
import app.selection.CircleHelper
import app.selection.TextAnchor
import app.selection.TextDrawing
import app.selection.TextLayout
import app.selection.TextPositions

/**
 * Lambda for canvas drawing and cursor semantics
 */
class CanvasDrawLambda(
    val caseId: Int,
    val color: Long
) : Function1<Any?, Any?> {

    override fun invoke(value: Any?): Any? {
        return when (caseId) {
            2 -> {
                val scope = value as b2.d_2
                // Packed offsets: x in the high 32 bits, y in the low 32 bits
                val zero = java.lang.Float.floatToRawIntBits(0.0f).toLong()
                val floats = (java.lang.Float.floatToRawIntBits(0.0f).toLong() and 0xffffffffL) or (zero shl 32)
                // Copies the high half of scope.d() into the high half and puts 0f in the low
                // half. For example, if the high half holds the bits of 120f, sizePacked is
                // (bits(120f) shl 32) or bits(0f).
                val sizePacked = (java.lang.Float.floatToRawIntBits(
                    java.lang.Float.intBitsToFloat((scope.d() shr 32).toInt())
                ).toLong() shl 32) or (0xffffffffL and java.lang.Float.floatToRawIntBits(0.0f).toLong())
                val stroke = scope.R(1)
                TextDrawing.draw(scope, color, floats, sizePacked, stroke, 0, 496)
                Unit
            }
            1 -> {
                val config = value as z2.k_2
                config.t(TextPositions.cursor, TextLayout(LabelPosition.Cursor, color, TextAnchor.Middle, true))
                Unit
            }
            0 -> {
                val scope = value as w1.d_2
                // Halves the float stored in the high 32 bits of scope.a.d(), so 48f gives a
                // radius of 24f.
                val radius = java.lang.Float.intBitsToFloat((scope.a.d() shr 32).toInt()) / 2.0f
                val path = CircleHelper.circlePath(scope, radius)
                val paint = z1.n_2(5, color)
                // This branch returns whatever scope.b returns, not Unit.
                scope.b(TextStyle2(radius, 2, path, paint))
            }
            else -> {
                // Builds the same packed values as case 2, with the operands of each or written in
                // the other order.
                val scope = value as b2.d_2
                val zeroFloats = java.lang.Float.floatToRawIntBits(0.0f).toLong()
                val floats = (java.lang.Float.floatToRawIntBits(0.0f).toLong() and 0xffffffffL) or (zeroFloats shl 32)
                val sizeBits = java.lang.Float.floatToRawIntBits(
                    java.lang.Float.intBitsToFloat((scope.d() shr 32).toInt())
                ).toLong()
                val sizePacked = (0xffffffffL and java.lang.Float.floatToRawIntBits(0.0f).toLong()) or (sizeBits shl 32)
                val stroke = scope.R(1)
                TextDrawing.draw(scope, color, floats, sizePacked, stroke, 0, 496)
                Unit
            }
        }
    }
}
