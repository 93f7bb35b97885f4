/*
 * Renders one piece of text in one of twelve layouts, chosen by kind, through a single
 * three-argument invoke. Each branch casts p1 to a row scope, a column scope or an inner text
 * field, casts p2 to the s_2 composer and casts p3 to an Int flag mask. It runs its drawing calls
 * only when composer.O accepts the mask, and calls composer.R otherwise. The branches differ in
 * style, colour and extra elements: a required star, a photo icon, a label, or a placeholder. Kind
 * 6 pads a block and nests a new instance of kind 7 as its content, and kinds 2 and the else
 * branch wrap an inner text field. Every branch returns the same value.
 */
package app.ui.order

import app.image.AppImage
import app.layout.FieldLayout
import app.text.HeaderSpec
import app.text.TextTone
import app.theme.AppColors
import app.theme.Dimens
import app.ui.field.TextFieldParts
import app.widget.MaterialText
import com.fenvedor.autopartsmall.R
import f0.ColumnScope
import f0.RowScope
import fk.n_2
import fk.o_2
import g1.s_2

/**
 * kind picks the branch in invoke, and text is the only data each branch renders.
 */
class OrderComposables private constructor(val kind: Int, val text: String) : o_2 {

    /**
     * Takes text first and swaps the arguments into the primary constructor; kind 6 builds its
     * nested content this way as OrderComposables(text, 7).
     */
    constructor(text: String, kind: Int) : this(kind, text)

    /**
     * key is not stored, and kind is always 1.
     */
    constructor(key: Long, text: String) : this(1, text)

    /**
     * The casts throw ClassCastException if a caller passes argument types that don't match the
     * kind's branch.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any {
        when (kind) {
            0 -> {
                val rowScope = p1 as RowScope
                val composer = p2 as s_2
                val changed = p3 as Int
                // The second argument is true unless bits 0 and 4 of changed are exactly 16:
                // changed 16 gives 16 & 0x11 = 16, so false, while 17 gives 17 and 0 gives 0, both
                // true.
                if (composer.O(changed and 1, (changed and 0x11) != 16)) {
                    composer.X(1549384408)
                    val textStyle = (composer.k(c1.u5_2.a) as c1.t5).h
                    val textColor = AppColors.ButtonText
                    // The final mask has a 0 bit at each argument position the branch fills in:
                    // 131066 differs from kind 1's 131070 only by bit 2 (value 4), the colour slot
                    // that kind 0 supplies and kind 1 leaves as 0L.
                    c1.e5_2.b(text, null, textColor, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, textStyle, composer, 0, 0, 131066)
                    composer.q(false)
                } else {
                    composer.R()
                }
            }
            1 -> {
                val rowScope = p1 as RowScope
                val composer = p2 as s_2
                val changed = p3 as Int
                if (composer.O(changed and 1, (changed and 0x11) != 16)) {
                    composer.X(1998721712)
                    val textStyle = (composer.k(c1.u5_2.a) as c1.t5).h
                    c1.e5_2.b(text, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, textStyle, composer, 0, 0, 131070)
                    composer.q(false)
                } else {
                    composer.R()
                }
            }
            2 -> {
                val innerTextField = p1 as n_2
                val composer = p2 as s_2
                var changed = p3 as Int
                if ((changed and 6) == 0) {
                    // Bits 1 and 2 are filled in only when both are clear: changed 0 becomes 4 if
                    // composer.i reports true for innerTextField, else 2; changed 18 already has
                    // bit 1 set and stays 18.
                    changed = changed or (if (composer.i(innerTextField)) 4 else 2)
                }
                // This check uses mask 0x13 against 18, so 18 & 0x13 = 18 gives false, while 4
                // gives 0, which is true.
                if (composer.O(changed and 1, (changed and 0x13) != 18)) {
                    // The inner text field and text are handed to TextFieldParts with 6, and that
                    // content is laid inside FieldLayout.Frame.
                    FieldLayout.Frame(null, false, 0.0f, o1.c_2.d(-1214777675, TextFieldParts(text, 6, innerTextField), composer), composer, 3072, 7)
                } else {
                    composer.R()
                }
            }
            3 -> {
                val columnScope = p1 as ColumnScope
                val composer = p2 as s_2
                val changed = p3 as Int
                if (composer.O(changed and 1, (changed and 0x11) != 16)) {
                    // Stacks vertically the photo_album drawable, a gap and then the text.
                    AppImage.Image(R.drawable.photo_album, null, o3.f_2(56), null, 0L, 0L, false, 0L, null, composer, 384, 1018)
                    Dimens.Gap(0, composer)
                    val style = HeaderSpec.BODY_MEDIUM
                    MaterialText.Text(text, null, null, style, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, null, false, composer, 3072, 0, 2097142)
                } else {
                    composer.R()
                }
            }
            4 -> {
                val rowScope = p1 as RowScope
                val composer = p2 as s_2
                val changed = p3 as Int
                if (composer.O(changed and 1, (changed and 0x11) != 16)) {
                    val style = HeaderSpec.BODY_MEDIUM
                    // The colour comes from z1.u_2.b applied to 0.4f and the theme value q.
                    val color = z1.u_2.b(0.4f, (composer.k(c1.f0_2.a) as c1.e0_2).q)
                    // Mask 2097126 (0x1FFFE6) clears bits 0, 3 and 4 for the text, style and
                    // colour given here; kind 3's 2097142 leaves bit 4 set because it passes 0L.
                    MaterialText.Text(text, null, null, style, color, null, 0L, null, 0L, 0, false, 0, 0, null, null, false, composer, 3072, 0, 2097126)
                } else {
                    composer.R()
                }
            }
            5 -> {
                val rowScope = p1 as RowScope
                val composer = p2 as s_2
                val changed = p3 as Int
                if (composer.O(changed and 1, (changed and 0x11) != 16)) {
                    val tone = TextTone.TERTIARY
                    val style = HeaderSpec.TITLE_MEDIUM
                    MaterialText.Text(text, null, tone, style, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, null, false, composer, 3456, 0, 2097138)
                } else {
                    composer.R()
                }
            }
            6 -> {
                val columnScope = p1 as ColumnScope
                val composer = p2 as s_2
                val changed = p3 as Int
                if (composer.O(changed and 1, (changed and 0x11) != 16)) {
                    // Pads by CardPadding and supplies a kind 7 instance with the same text as
                    // content, so kind 7 draws inside this container.
                    android.support.v4.media.session.a_2.i(
                        androidx.compose.foundation.layout.a_2.j(s1.o_2.a, Dimens.CardPadding),
                        null, false, 0.0f,
                        o1.c_2.d(-1204738796, OrderComposables(text, 7), composer),
                        composer, 24576, 14
                    )
                } else {
                    composer.R()
                }
            }
            7 -> {
                val columnScope = p1 as ColumnScope
                val composer = p2 as s_2
                val changed = p3 as Int
                if (composer.O(changed and 1, (changed and 0x11) != 16)) {
                    // A label from the detailed_requirements string precedes the user's text, with
                    // a gap between them.
                    val label = o6.i_2.J(R.string.detailed_requirements, composer)
                    val style = HeaderSpec.BODY_MEDIUM
                    MaterialText.Text(label, null, null, style, 0L, g3.t_2.o, 0L, null, 0L, 0, false, 0, 0, null, null, false, composer, 199680, 0, 2097110)
                    Dimens.Gap(0, composer)
                    MaterialText.Text(text, null, null, style, 0L, null, 0L, null, 0L, 2, false, 4, 0, null, null, false, composer, 3072, 24960, 2076662)
                } else {
                    composer.R()
                }
            }
            8 -> {
                val rowScope = p1 as RowScope
                val composer = p2 as s_2
                val changed = p3 as Int
                if (composer.O(changed and 1, (changed and 0x11) != 16)) {
                    val style = HeaderSpec.BODY_MEDIUM
                    val color = AppColors.TextSecondary
                    MaterialText.Text(text, null, null, style, color, null, 0L, null, 0L, 0, false, 0, 0, null, null, false, composer, 3072, 0, 2097126)
                } else {
                    composer.R()
                }
            }
            9 -> {
                val rowScope = p1 as RowScope
                val composer = p2 as s_2
                val changed = p3 as Int
                if (composer.O(changed and 1, (changed and 0x11) != 16)) {
                    val style = HeaderSpec.BODY_LARGE
                    val color = AppColors.TextHint
                    MaterialText.Text(text, null, null, style, color, null, 0L, null, 0L, 0, false, 0, 0, null, null, false, composer, 3072, 0, 2097126)
                } else {
                    composer.R()
                }
            }
            10 -> {
                val rowScope = p1 as RowScope
                val composer = p2 as s_2
                val changed = p3 as Int
                if (composer.O(changed and 1, (changed and 0x11) != 16)) {
                    val style = HeaderSpec.TITLE_LARGE
                    val weight = g3.t_2.o
                    // Draws a "*" in TITLE_LARGE with theme colour w_3, then the text in the hint
                    // colour in the same row.
                    MaterialText.Text("*", null, null, style, (composer.k(c1.f0_2.a) as c1.e0_2).w_3, weight, 0L, null, 0L, 0, false, 0, 0, null, null, false, composer, 199686, 0, 2097094)
                    val color = AppColors.TextHint
                    MaterialText.Text(text, null, null, null, color, null, 0L, null, 0L, 0, false, 0, 0, null, null, false, composer, 0, 0, 2097134)
                } else {
                    composer.R()
                }
            }
            else -> {
                val innerTextField = p1 as n_2
                val composer = p2 as s_2
                val changed = p3 as Int
                // Fills in bits 1 and 2 the same way as kind 2, in one expression.
                val flags = if ((changed and 6) == 0) changed or (if (composer.i(innerTextField)) 4 else 2) else changed
                if (composer.O(flags and 1, (flags and 0x13) != 18)) {
                    // Box layout: measure policy, node creation and slot updates
                    val measurePolicy = f0.p_2.d(s1.c_2.a, false)
                    val keyHash = composer.T
                    // Folds the upper 32 bits of the key into the lower 32: a key with upper half
                    // 1 and lower half 2 gives 1 xor 2 = 3.
                    val compositeKeyHash = (keyHash xor (keyHash ushr 32)).toInt()
                    val localMap = composer.m()
                    val modifier = s1.a_2.c(composer, s1.o_2.a)
                    val factory = r2.j.b
                    composer.b0()
                    // factory is used only when composer.S is true; otherwise l0 runs instead.
                    if (composer.S) {
                        composer.l(factory)
                    } else {
                        composer.l0()
                    }
                    // Measure policy, local map and modifier are written with y under keys f, e
                    // and d, with the key hash written between e and d.
                    g1.b_2.y(r2.j.f, composer, measurePolicy)
                    g1.b_2.y(r2.j.e, composer, localMap)
                    val setKeyHash = r2.j.g
                    // The hash is written only when S is true or L() differs from the new value.
                    if (composer.S || composer.L() != compositeKeyHash) {
                        w.a_2.p(compositeKeyHash, composer, compositeKeyHash, setKeyHash)
                    }
                    g1.b_2.y(r2.j.d, composer, modifier)
                    // Placeholder shown while the remarks field is empty
                    if (text.length == 0) {
                        // Text is empty here, so the please_enter_remarks hint is drawn in the
                        // hint colour before the inner field.
                        composer.X(1872746575)
                        MaterialText.Text(o6.i_2.J(R.string.please_enter_remarks, composer), null, null, HeaderSpec.BODY_MEDIUM, AppColors.TextHint, null, 0L, null, 0L, 0, false, 0, 0, null, null, false, composer, 3072, 0, 2097126)
                    } else {
                        composer.X(1860457090)
                    }
                    composer.q(false)
                    // Passes only bits 1 to 3 of flags: 5 & 0xe = 4, and 19 & 0xe = 2.
                    innerTextField.invoke(composer, flags and 0xe)
                    composer.q(true)
                } else {
                    composer.R()
                }
            }
        }
        // Every kind, including a skipped one, returns this same value.
        return rj.g0_2.a
    }
}
