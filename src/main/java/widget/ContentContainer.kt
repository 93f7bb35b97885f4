/*
 * Centres content in a Box. fillMaxHeight is added after the caller's modifier, so a height the
 * caller set earlier in the chain still limits the box.
 */
package widget

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

/** Centres its content in [modifier]'s bounds, over the full height when [fillHeight] is set. */
@Composable
fun ContentContainer(modifier: Modifier, fillHeight: Boolean, content: @Composable BoxScope.() -> Unit) {
    Box(
        if (fillHeight) modifier.fillMaxHeight() else modifier,
        contentAlignment = Alignment.Center,
        content = content
    )
}
