/*
 * Fills the available space with a background colour and places the content at the top start,
 * passing it paddingValues in both cases. When fillParent is false, the box itself is also padded
 * by those values.
 */
package app.ui.scaffold

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

/**
 * 铺满并带背景色的内容容器
 * fillParent 为 false 时按 paddingValues 添加内边距
 */
@Composable
fun PaddedContent(
    fillParent: Boolean,
    background: Color,
    content: @Composable (PaddingValues) -> Unit,
    paddingValues: PaddingValues
) {
    run {
        // Background comes before padding in the modifier chain, so when fillParent is false the
        // padded margin still shows the background colour.
        Box(
            modifier = if (fillParent)
                Modifier.fillMaxSize().background(background)
            else
                Modifier.fillMaxSize().background(background).padding(paddingValues),
            contentAlignment = Alignment.TopStart
        ) {
            content(paddingValues)
        }
    }
}
