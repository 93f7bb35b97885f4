/*
 * Chat layout constants; verticalSpacing is public under an unprefixed name in package theme.
 */
package theme

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/** The chat screen's sizes and its sender bubble colour (imChatScreen). */
val imChatHorizontalSpacing = 12.dp
val imChatVerticalPadding = 8.dp
val verticalSpacing = 4.dp
val senderBubbleColor = Color(0xFFD9F2FF)
