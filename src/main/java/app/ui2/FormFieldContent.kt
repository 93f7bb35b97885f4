package app.ui2

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import com.fenvedor.autopartsmall.R
import compose.theme.ColorPalette
import rg.HeaderSpec
import text.AppText

/**
 * Composable content lambdas sharing one class; [variant] selects which one runs:
 * 0-2 are text field decorations with a hint, 3 an image card with a caption,
 * 4 the end part of a row and anything else the start part of a row.
 */
class FormFieldContent(
    @JvmField val primaryText: String?,
    @JvmField val secondaryText: String?,
    @JvmField val variant: Int
) {
    /**
     * Runs the lambda picked by variant. The first argument is the inner text field for 0-2, a
     * ColumnScope for 3 and a RowScope otherwise, and a wrong type throws ClassCastException. The
     * result is always the Unit value.
     */
    @OptIn(InternalComposeApi::class)
    @Suppress("UNCHECKED_CAST")
    @Composable
    operator fun invoke(
        innerTextField: Any?,
        composer: Any?,
        changed: Any?
    ): Any {
        // The value 2 in the changed bits means innerTextField is the same as last time. The value
        // 4 means it differs.
        val notChangedFlag = 2
        val unitValue = Unit
        when (variant) {
            0 -> {
                val innerTextField2 = innerTextField as Function2<Composer, Int, Unit>
                val composer2 = composer as Composer
                var changed2 = changed as Int
                // When bits 1-2 are zero, the caller did not say whether innerTextField changed,
                // so the composer compares it itself.
                if ((changed2 and 6) == 0) {
                    changed2 = changed2 or if (composer2.changed(innerTextField2)) 4 else notChangedFlag
                }
                // The first argument is false only when changed2 and 0x13 equals 18, that is,
                // innerTextField unchanged plus bit 16 set and bit 0 clear.
                if (composer2.shouldExecute((changed2 and 0x13) != 18, changed2 and 1)) {
                    // Box that hosts the hint and the inner text field (top start)
                    Box {
                        // The hint shows only while primaryText is empty. A null primaryText or
                        // secondaryText throws here.
                        if (primaryText!!.length == 0) {
                            // Both branches open a replace group with their own key, so the endReplaceGroup()
                            // below always closes exactly one group.
                            composer2.startReplaceGroup(-1604141268)
                            val color = ColorPalette.paletteColor24
                            val style = HeaderSpec.BODY_LARGE
                            val weight = FontWeight.Medium
                            AppText(secondaryText!!, style = style, color = color, fontWeight = weight)
                        } else {
                            composer2.startReplaceGroup(-1616296616)
                        }
                        composer2.endReplaceGroup()
                        // Only bits 1-3 of changed2 are passed on, because they describe
                        // innerTextField itself.
                        innerTextField2.invoke(composer2, changed2 and 0xe)
                        // Closes the box, after the hint and inner field are placed inside it.
                    }
                } else {
                    composer2.skipToGroupEnd()
                }
                return unitValue
            }
            1 -> {
                val innerTextField2 = innerTextField as Function2<Composer, Int, Unit>
                val composer2 = composer as Composer
                val p2 = changed as Int
                val changed2 = if ((p2 and 6) == 0) p2 or (if (composer2.changed(innerTextField2)) 4 else notChangedFlag) else p2
                if (composer2.shouldExecute((changed2 and 0x13) != 18, changed2 and 1)) {
                    Box {
                        // Unlike variant 0, an empty secondaryText falls back to the email hint
                        // string.
                        if (primaryText!!.length == 0) {
                            composer2.startReplaceGroup(-29842655)
                            // The inner group wraps only the string lookup and is closed right after
                            // it, before the text is drawn.
                            composer2.startReplaceGroup(-693697997)
                            val translate = if (secondaryText!!.length == 0) stringResource(R.string.email_hint) else secondaryText
                            composer2.endReplaceGroup()
                            val color = ColorPalette.paletteColor24
                            AppText(translate, style = HeaderSpec.TITLE_LARGE, color = color, fontWeight = FontWeight.Medium)
                        } else {
                            composer2.startReplaceGroup(-32750269)
                        }
                        composer2.endReplaceGroup()
                        innerTextField2.invoke(composer2, changed2 and 0xe)
                    }
                } else {
                    composer2.skipToGroupEnd()
                }
                return unitValue
            }
            2 -> {
                val innerTextField2 = innerTextField as Function2<Composer, Int, Unit>
                val composer2 = composer as Composer
                val p2 = changed as Int
                val changed2 = if ((p2 and 6) == 0) p2 or (if (composer2.changed(innerTextField2)) 4 else notChangedFlag) else p2
                if (composer2.shouldExecute((changed2 and 0x13) != 18, changed2 and 1)) {
                    Box {
                        // Same layout as variant 1, with the phone hint as the fallback.
                        if (primaryText!!.length == 0) {
                            composer2.startReplaceGroup(-66975931)
                            composer2.startReplaceGroup(-1110537841)
                            val translate = if (secondaryText!!.length == 0) stringResource(R.string.phone_hint) else secondaryText
                            composer2.endReplaceGroup()
                            val color = ColorPalette.paletteColor24
                            AppText(translate, style = HeaderSpec.TITLE_LARGE, color = color, fontWeight = FontWeight.Medium)
                        } else {
                            composer2.startReplaceGroup(-69902393)
                        }
                        composer2.endReplaceGroup()
                        innerTextField2.invoke(composer2, changed2 and 0xe)
                    }
                } else {
                    composer2.skipToGroupEnd()
                }
                return unitValue
            }
            // Variants 3, 4 and the default one wait in FormFieldContentAreas.kt.
            else -> return unitValue
        }
    }
}

