/*
 * Draws a round floating button: the icon-font glyph R.string.icon_kefu, sized 48 dp and drawn in
 * white, on a circle filled with the theme's primary color. Taps go to the caller's onClick.
 */
package app.ui.widget

import androidx.compose.foundation.background
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.anim.ApiBridge
import com.fenvedor.autopartsmall.R

/** The round customer-service button floating over a screen; onClick opens the chat. */
@Composable
fun ChatFloatingButton(modifier: Modifier, onClick: () -> Unit) {
    ApiBridge.IconFontButton(
        R.string.icon_kefu, onClick,
        modifier.background(MaterialTheme.colorScheme.primary, CircleShape),
        size = 48.dp, color = Color.White
    )
}
