/*
 * Renders a discount price label as a three-argument composable callback whose layout depends on
 * branch. With branch 0 it expects a ColumnScope and emits an AppRow whose content is a second
 * PriceLabelLambda, built with branch 1 from the same values, then adds a "% off" text when
 * discountType is 1. Any other branch expects a RowScope and emits valueText, preceded by "$" when
 * discountType is 0. gradientColors and valueText are Ref holders read only when the lambda runs,
 * so later writes to their element show up on the next call.
 */
package app.coupon

import app.render.e5_2
import c3.m0_2
import app.task.AppUtils
import f0.ColumnScope
import f0.RowScope
import g1.s_2
import g3.FontWeight
import kotlin.jvm.internal.Ref

public class PriceLabelLambda(public val discountType: Long, public val gradientColors: Ref.ObjectRef<*>, public val valueText: Ref.ObjectRef<*>, public val branch: Int) : Function3<Any?, Any?, Any?, Any> {
    public override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any {
        when (branch) {
            0 -> {
                val columnScope = p1 as ColumnScope
                val composer = p2 as s_2
                val changed = p3 as Int
                // The second argument is false only when bits 0 and 4 of changed equal exactly 16
                // (bit 4 set, bit 0 clear): changed = 16 gives false, while 0, 1 or 17 give true.
                if (composer.O(changed and 1, (changed and 17) != 16)) {
                    val type = discountType
                    val colors = gradientColors
                    // type, colors and valueText are passed through unchanged, so the nested
                    // branch-1 label reads the same discountType and the same Ref holders as this
                    // one.
                    AppUtils.AppRow(null, null, s1.c_2.u, false, 0.0f, o1.c_2.d(-1977589254, PriceLabelLambda(type, colors, valueText, 1), composer), composer, 200064, 19)
                    // Only discountType 1 adds the suffix here; for example a type of 2 shows
                    // neither "% off" in this branch nor "$" in branch 1.
                    if (type == 1L) {
                        composer.X(1835144452)
                        val fontSize = y5.t_2.z(14)
                        val lineHeight = y5.t_2.z(14)
                        // Throws ClassCastException if the holder does not contain a List when
                        // this runs.
                        val list = colors.element as List<*>
                        // start and end offsets packed as two float bit patterns in one long
                        val start = (0.0f.toRawBits().toLong() shl 32) or (10.0f.toRawBits().toLong() and 0xffffffffL)
                        // The 0xffffffffL mask stops a sign-extended Int from spilling into the
                        // high half. 0.0f has raw bits 0, so start is 0x0000000041200000 (10.0f in
                        // the low half) and end is 0x0000000042C80000 (100.0f).
                        val end = (0.0f.toRawBits().toLong() shl 32) or (100.0f.toRawBits().toLong() and 0xffffffffL)
                        val gradient = z1.d0_2(list, null, start, end)
                        val style = m0_2(gradient, fontSize, null, lineHeight, 33292282)
                        e5_2.b("% off", androidx.compose.foundation.layout.d_2.c(s1.o_2.a, 14), 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, style, composer, 54, 0, 131068)
                    } else {
                        composer.X(1828208667)
                    }
                    composer.q(false)
                } else {
                    composer.R()
                }
                return Unit
            }
            else -> {
                val rowScope = p1 as RowScope
                val composer = p2 as s_2
                val changed = p3 as Int
                if (composer.O(changed and 1, (changed and 17) != 16)) {
                    val type = discountType
                    val colors = gradientColors
                    val modifier = s1.o_2.a
                    // Mirrors branch 0: here discountType 0 adds a "$" prefix, while the "% off"
                    // suffix for type 1 is emitted only by branch 0.
                    if (type == 0L) {
                        composer.X(-294975199)
                        val fontSize = y5.t_2.z(16)
                        val lineHeight = y5.t_2.z(16)
                        val list = colors.element as List<*>
                        val start = (0.0f.toRawBits().toLong() shl 32) or (10.0f.toRawBits().toLong() and 0xffffffffL)
                        val end = (0.0f.toRawBits().toLong() shl 32) or (100.0f.toRawBits().toLong() and 0xffffffffL)
                        val gradient = z1.d0_2(list, null, start, end)
                        val style = m0_2(gradient, fontSize, null, lineHeight, 33292282)
                        e5_2.b("$", androidx.compose.foundation.layout.d_2.c(modifier, 20), 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, style, composer, 54, 0, 131068)
                    } else {
                        composer.X(-300553432)
                    }
                    composer.q(false)
                    // Throws if valueText holds null or a non-String at invocation time.
                    val text = valueText.element as String
                    val fontSize = y5.t_2.z(24)
                    val lineHeight = y5.t_2.z(24)
                    val fontWeight = FontWeight.p
                    val list = colors.element as List<*>
                    // Unlike the prefix, this gradient's start carries 50.0f (raw bits 0x42480000)
                    // instead of 10.0f, and the style also takes FontWeight.p with a different
                    // integer flag.
                    val start = (0.0f.toRawBits().toLong() shl 32) or (50.0f.toRawBits().toLong() and 0xffffffffL)
                    val end = (0.0f.toRawBits().toLong() shl 32) or (100.0f.toRawBits().toLong() and 0xffffffffL)
                    val gradient = z1.d0_2(list, null, start, end)
                    val style = m0_2(gradient, fontSize, fontWeight, lineHeight, 33292274)
                    e5_2.b(text, androidx.compose.foundation.layout.d_2.c(modifier, 28), 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, style, composer, 48, 0, 131068)
                } else {
                    composer.R()
                }
                return Unit
            }
        }
    }
}
