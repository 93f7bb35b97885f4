/*
 * Ties each text tone to one fixed palette colour, read once when the enum is first used.
 */
package rg

import androidx.compose.ui.graphics.Color
import compose.theme.ColorPalette

/** Tone of AppText: a text colour used in place of an explicit one. */
enum class ColorRole(val color: Color) {
    SECONDARY(ColorPalette.paletteColor24),
    TERTIARY(ColorPalette.paletteColor07)
}
