/*
 * Draws a drawable resource as a decorative Image with a null content description, with the size
 * applied after the caller's modifier.
 */
package widget

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp

/** A drawable resource drawn at [size] (the category files' icon; resource images are plain Images). */
@Composable
fun AppIcon(id: Int, modifier: Modifier, size: Dp) {
    Image(painterResource(id), null, modifier.size(size))
}
