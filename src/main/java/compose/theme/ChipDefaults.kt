package compose.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable

/**
 * The app theme. The colour scheme takes its colors by name from ColorPalette; paletteColor08,
 * 06 and 11 each fill several slots.
 */
object ChipDefaults {
  /**
   * Built at class load from ColorPalette fields.
   */
  val defaultChipColors: ColorScheme = lightColorScheme(
    primary = ColorPalette.paletteColor01,
    onPrimary = ColorPalette.paletteColor08,
    secondary = ColorPalette.paletteColor04,
    onSecondary = ColorPalette.paletteColor08,
    tertiary = ColorPalette.paletteColor05,
    onTertiary = ColorPalette.paletteColor08,
    background = ColorPalette.paletteColor10,
    onBackground = ColorPalette.paletteColor06,
    surface = ColorPalette.paletteColor11,
    onSurface = ColorPalette.paletteColor06,
    surfaceVariant = ColorPalette.paletteColor12,
    surfaceTint = ColorPalette.paletteColor01,
    error = ColorPalette.paletteColor02,
    onError = ColorPalette.paletteColor08,
    outline = ColorPalette.paletteColor17,
    surfaceContainer = ColorPalette.paletteColor11,
    surfaceContainerHigh = ColorPalette.paletteColor11,
    surfaceContainerHighest = ColorPalette.paletteColor11
  )

  /**
   * Wraps content in MaterialTheme with the chip colors, ThemeDefaults.shapes and
   * TextDefaults.defaultTextFieldStyle.
   */
  @Composable
  fun ChipContent(
    darkTheme: Boolean = isSystemInDarkTheme(),
    content: @Composable () -> Unit
  ) {
    // The scheme is the same whatever darkTheme says.
    MaterialTheme(
      colorScheme = defaultChipColors,
      shapes = ThemeDefaults.shapes,
      typography = TextDefaults.defaultTextFieldStyle,
      content = content
    )
  }
}
