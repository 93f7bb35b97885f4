/*
 * Gives palette entries button-role names. gradientStart is the same entry as primary and
 * gradientEnd the same as secondary, so changing one palette entry moves both.
 */
package theme

import compose.theme.ColorPalette

/** Named colours of the app's buttons, from the palette. */
object AppColors {
    val primary = ColorPalette.paletteColor01
    val secondary = ColorPalette.paletteColor04
    val tertiary = ColorPalette.paletteColor05
    val quaternary = ColorPalette.paletteColor03
    val quinary = ColorPalette.paletteColor02
    val gradientStart = ColorPalette.paletteColor01
    val gradientEnd = ColorPalette.paletteColor04
    val onGradient = ColorPalette.paletteColor08
}
