/*
 * Names seven typography roles and resolves each to the matching MaterialTheme style when it is
 * read during composition.
 */
package rg

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.text.TextStyle

/** Text style of AppText: a role of the app typography (compose.theme.TextDefaults). */
enum class HeaderSpec {
    BODY_SMALL,
    BODY_MEDIUM,
    BODY_LARGE,
    TITLE_MEDIUM,
    TITLE_LARGE,
    DISPLAY_MEDIUM,
    DISPLAY_LARGE;

    /**
     * This can only be read from composable code. Because it reads the current MaterialTheme, the
     * same role gives a different TextStyle under a nested theme.
     */
    val textStyle: TextStyle
        @Composable
        @ReadOnlyComposable
        get() = when (this) {
            BODY_SMALL -> MaterialTheme.typography.bodySmall
            BODY_MEDIUM -> MaterialTheme.typography.bodyMedium
            BODY_LARGE -> MaterialTheme.typography.bodyLarge
            TITLE_MEDIUM -> MaterialTheme.typography.titleMedium
            TITLE_LARGE -> MaterialTheme.typography.titleLarge
            DISPLAY_MEDIUM -> MaterialTheme.typography.displayMedium
            DISPLAY_LARGE -> MaterialTheme.typography.displayLarge
        }
}
