/*
 * Sheet constants. The title style sets only size, weight and line height, and leaves colour and
 * font family unspecified for the caller's theme to fill.
 */
package theme

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import compose.theme.SpacingTokens

// Bottom-sheet header height, side padding and title style (app.util.AppUtils.showBottomSheet)
val SheetHeaderHeight = 48.dp
val SheetHorizontalPadding = SpacingTokens.spaceL
val SheetTitleStyle = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.SemiBold, lineHeight = 24.sp)
