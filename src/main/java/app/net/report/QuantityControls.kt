package app.net.report

import app.coroutines.ActionRunner
import app.render.e0_2
import c3.m0_2
import f0.l1_2
import f0.p_2
import g1.c1_2
import g1.q1_2
import g1.s_2
import g1.x0_2
import g3.t_2
import compose.theme.ColorPalette
import compose.theme.SpacingTokens
import lk.MaterialText
import app.editor.r0_2
import p2.t0_2
import r2.h_2
import r2.i_2
import rg.HeaderSpec
import s1.j
import s1.r
import z1.k0_2
import z1.q_2

/**
 * Quantity stepper row: minus button, divider, digit-only text field, divider, plus button. The
 * quantity arrives as a string, is never stepped below min, and is capped at Int.MAX_VALUE.
 */
class QuantityControls(
    @JvmField val enabled: Boolean,
    @JvmField val value: String,
    @JvmField val min: Int,
    @JvmField val onValueChange: (Any?, Any?) -> Any?
) : (l1_2, s_2, Int) -> Unit {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(
        scope: l1_2,
        composer: s_2,
        changed: Int
    ) {
        if (composer.O(changed and 1, (changed and 0x11) != 16)) {
            val center: j = s1.c_2.n
            // Shared by both buttons and both dividers so the row's pieces line up at the same
            // height.
            val height = 26f
            val modifier = s1.o_2.a

            // Decrement button
            val minusBoxModifier: r = androidx.compose.foundation.layout.d_2.g(modifier, height)
            // The minus button is clickable only while the quantity is above min, so stepping down
            // stops at min.
            val canDecrease = enabled && value.toInt() > min
            val minusChanged = composer.g(value) or composer.e(min)
            val minusKeysChanged = minusChanged or composer.g(onValueChange)
            var minusClick: Any? = composer.L()
            val empty: x0_2 = g1.n_2.a
            if (minusKeysChanged || minusClick === empty) {
                // Rebuilt when value, min or onValueChange changes, because the handler holds the
                // quantity it was built with and would otherwise step from an old value.
                minusClick = StepLambda(value, min, onValueChange, 0)
                composer.i0(minusClick)
            }
            val minusModifier: r = androidx.compose.foundation.a_2.d(
                minusBoxModifier, canDecrease, null, minusClick as () -> Unit, 14
            )
            val minusPolicy: t0_2 = p_2.d(center, false)
            val minusKeyHash = composer.T
            // Folds the 64-bit value into an Int by xoring its high half into its low half, the
            // same folding Long.hashCode uses.
            val minusKey = (minusKeyHash xor (minusKeyHash ushr 32)).toInt()
            val minusLocalMap: q1_2 = composer.m()
            val minusMaterialized: r = s1.a_2.c(composer, minusModifier)
            val constructor: i_2 = r2.j.b
            composer.b0()
            if (composer.S) {
                composer.l(constructor)
            } else {
                composer.l0()
            }
            val setMeasurePolicy: h_2 = r2.j.f
            g1.b_2.y(setMeasurePolicy, composer, minusPolicy)
            val setLocalMap: h_2 = r2.j.e
            g1.b_2.y(setLocalMap, composer, minusLocalMap)
            val setKeyHash: h_2 = r2.j.g
            // The key hash is written only when composer.S is set or the value read back differs
            // from minusKey.
            if (composer.S || composer.L() != minusKey) {
                w.a_2.p(minusKey, composer, minusKey, setKeyHash)
            }
            val setModifier: h_2 = r2.j.d
            g1.b_2.y(setModifier, composer, minusMaterialized)
            val titleStyle = HeaderSpec.TITLE_LARGE
            val fontWeight: t_2 = t_2.n
            MaterialText.Text(
                "-", null, null, titleStyle, 0L, fontWeight, 0L, null, 0L, 0, false, 0, 0, null, null, false,
                composer, 199686, 0, 2097110
            )
            composer.q(true)

            // Divider
            val dividerWidth = 1f
            val dividerModifier: r = androidx.compose.foundation.layout.d_2.h(modifier, dividerWidth, height)
            val dividerColor = ColorPalette.divider
            val rectangle: k0_2 = q_2.a
            p_2.a(androidx.compose.foundation.a_2.b(dividerModifier, dividerColor, rectangle), composer, 0)

            // Quantity input
            val fieldBoxModifier: r = androidx.compose.foundation.layout.a_2.l(
                androidx.compose.foundation.layout.d_2.k(modifier, 31f, 0.0f, 2),
                SpacingTokens.horizontal, 0.0f, 2
            )
            // The field box repeats the minus box's node setup sequence with its own policy, local
            // map, key and modifier.
            val fieldPolicy: t0_2 = p_2.d(s1.c_2.a, false)
            val fieldKeyHash = composer.T
            val fieldKey = (fieldKeyHash xor (fieldKeyHash ushr 32)).toInt()
            val fieldLocalMap: q1_2 = composer.m()
            val fieldMaterialized: r = s1.a_2.c(composer, fieldBoxModifier)
            composer.b0()
            if (composer.S) {
                composer.l(constructor)
            } else {
                composer.l0()
            }
            g1.b_2.y(setMeasurePolicy, composer, fieldPolicy)
            g1.b_2.y(setLocalMap, composer, fieldLocalMap)
            if (composer.S || composer.L() != fieldKey) {
                w.a_2.p(fieldKey, composer, fieldKey, setKeyHash)
            }
            g1.b_2.y(setModifier, composer, fieldMaterialized)
            composer.X(1281142150)
            // The field text is recreated from value only when value changes, so a new outside
            // value replaces whatever was typed, while typed text otherwise survives later passes.
            val valueChanged = composer.g(value)
            var textHolder: Any? = composer.L()
            if (valueChanged || textHolder === empty) {
                textHolder = g1.b_2.u(value)
                composer.i0(textHolder)
            }
            val text = textHolder as c1_2
            // Created once and never rebuilt, since only the empty marker is checked here.
            var requesterHolder: Any? = composer.L()
            if (requesterHolder === empty) {
                requesterHolder = x1.q_2()
                composer.i0(requesterHolder)
            }
            val focusRequester = requesterHolder as x1.q_2
            val length = value.length
            // Keyed on the whole value rather than its length. The width is 11 per character, so
            // "123" gives 33.
            val lengthChanged = composer.g(value)
            var widthHolder: Any? = composer.L()
            if (lengthChanged || widthHolder === empty) {
                val width = o3.f_2((length * 11).toFloat())
                composer.i0(width)
                widthHolder = width
            }
            val fieldWidth = (widthHolder as o3.f_2).a
            val fontSize = y5.t_2.z(16)
            val lineHeight = y5.t_2.z(16)
            val textColor = (composer.k(c1.f0_2.a) as e0_2).q
            val textStyle = m0_2(textColor, fontSize, null, 0L, 3, lineHeight, 16613372)
            val keyboardOptions = r0_2(3, 7, 115)
            val focusModifier: r = androidx.compose.ui.focus.a_2.a(
                androidx.compose.foundation.layout.d_2.j(modifier, fieldWidth), focusRequester
            )
            val focusKeysChanged =
                composer.g(text) or composer.e(min) or composer.e(Int.MAX_VALUE) or composer.g(onValueChange)
            var focusHandler: Any? = composer.L()
            if (focusKeysChanged || focusHandler === empty) {
                // Clamping happens in the focus handler, not per keystroke, so onValueChange
                // receives unclamped digit strings, including an empty one, until focus leaves the
                // field.
                focusHandler = QuantityLambda(min, onValueChange, text)
                composer.i0(focusHandler)
            }
            val focusedModifier: r = androidx.compose.ui.focus.a_2.b(focusModifier, focusHandler as (x1.t_2) -> Unit)
            val alignedModifier: r = androidx.compose.foundation.layout.b_2.a.a(focusedModifier, center)
            val callbackChanged = composer.g(onValueChange)
            var inputHandler: Any? = composer.L()
            if (callbackChanged || inputHandler === empty) {
                // The input handler drops any edit containing a non-digit before it reaches
                // onValueChange.
                inputHandler = InputLambda(0, onValueChange)
                composer.i0(inputHandler)
            }
            p0.j.a(
                value, inputHandler as (String) -> Unit, alignedModifier, false, textStyle, keyboardOptions, null,
                true, 0, 0, null, null, null, null, composer, 102236160, 0, 65176
            )
            composer.q(false)
            composer.q(true)

            // Divider
            p_2.a(
                androidx.compose.foundation.a_2.b(
                    androidx.compose.foundation.layout.d_2.h(modifier, dividerWidth, height), dividerColor, rectangle
                ),
                composer, 0
            )

            // Increment button
            val plusBoxModifier: r = androidx.compose.foundation.layout.d_2.g(modifier, height)
            // Int.MAX_VALUE is the ceiling; at that value the plus button is disabled so no step
            // can pass it.
            val canIncrease = enabled && value.toInt() < Int.MAX_VALUE
            val plusValueChanged = composer.g(value)
            val plusKeysChanged = composer.e(Int.MAX_VALUE) or plusValueChanged or composer.g(onValueChange)
            var plusClick: Any? = composer.L()
            if (plusKeysChanged || plusClick === empty) {
                // Rebuilt on the same inputs as the minus handler so the click never works from an
                // old quantity.
                plusClick = ActionRunner(value, 3, onValueChange)
                composer.i0(plusClick)
            }
            val plusModifier: r = androidx.compose.foundation.a_2.d(
                plusBoxModifier, canIncrease, null, plusClick as () -> Unit, 14
            )
            val plusPolicy: t0_2 = p_2.d(center, false)
            val plusKeyHash = composer.T
            val plusKey = (plusKeyHash xor (plusKeyHash ushr 32)).toInt()
            val plusLocalMap: q1_2 = composer.m()
            val plusMaterialized: r = s1.a_2.c(composer, plusModifier)
            composer.b0()
            if (composer.S) {
                composer.l(constructor)
            } else {
                composer.l0()
            }
            g1.b_2.y(setMeasurePolicy, composer, plusPolicy)
            g1.b_2.y(setLocalMap, composer, plusLocalMap)
            if (composer.S || composer.L() != plusKey) {
                w.a_2.p(plusKey, composer, plusKey, setKeyHash)
            }
            g1.b_2.y(setModifier, composer, plusMaterialized)
            MaterialText.Text(
                "+", null, null, titleStyle, 0L, fontWeight, 0L, null, 0L, 0, false, 0, 0, null, null, false,
                composer, 199686, 0, 2097110
            )
            composer.q(true)
        } else {
            composer.R()
        }
    }
}
