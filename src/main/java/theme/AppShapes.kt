/*
 * The button shape is whatever ThemeDefaults.smallShape holds.
 */
package theme

import compose.theme.ThemeDefaults

/** Named shapes of the app's buttons. */
object AppShapes {
    val button = ThemeDefaults.smallShape
}
