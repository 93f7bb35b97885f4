/*
 * The padding is horizontal only, which leaves the field's vertical padding at zero.
 */
package theme

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/** The auth form fields: their border colour and inner padding. */
val FieldBorderColor = Color(0xFFE5E5E5)

val FieldPadding = PaddingValues(horizontal = 16.dp)
