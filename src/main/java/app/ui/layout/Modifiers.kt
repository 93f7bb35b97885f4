package app.ui.layout

import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Shape

/** Clips the content (and its touch ripple) to [shape]. */
fun Modifier.clipTo(shape: Shape): Modifier = clip(shape)
