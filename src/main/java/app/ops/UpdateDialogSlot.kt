/*
 * Holds the content of a bottom dialog in one of two shapes, chosen by which public constructor is
 * used. One shape is a message with a title, a body and buttons (branch 0). The other is a list
 * passed on to BottomModalContent (branch 1). Both constructors feed one private constructor whose
 * loosely typed fields are reused for different values per branch. Content casts those fields back
 * when it is drawn inside a ColumnScope.
 */
package app.ops

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.ui.button.DoubleButtonRow
import app.ui.modal.BottomModalContent
import rg.HeaderSpec as TextStyleType
import text.AppText
import compose.theme.SpacingTokens.spaceS as ButtonSpacing
import compose.theme.ColorPalette.paletteColor09 as TextSecondary
import compose.theme.SpacingTokens.SpacerXL as VerticalSpacer
import app.ui.widget.ButtonRowContainer as ButtonContainer

/**
 * Field meanings depend on branch. In branch 1, title holds the items, body the item composable,
 * label the item click callback and secondaryAction a required callback.
 */
class UpdateDialogSlot private constructor(
    private val branch: Int,
    private val title: Any?,
    private val body: Any?,
    private val action: (() -> Unit)?,
    private val label: Any?,
    private val secondaryAction: Any?,
    private val primaryAction: (() -> Unit)?,
) {
    constructor(
        title: String?,
        body: String?,
        action: (() -> Unit)?,
        label: String?,
        secondaryAction: String?,
        primaryAction: (() -> Unit)?,
    ) : this(0, title, body, action, label, secondaryAction, primaryAction)

    constructor(
        items: List<Any?>,
        itemContent: @Composable (Any?) -> Unit,
        onItemClick: (Any?) -> Unit,
        action: (() -> Unit)?,
        primaryAction: (() -> Unit)?,
        secondaryAction: () -> Unit,
    ) : this(1, items, itemContent, action, onItemClick, secondaryAction, primaryAction)

    @Suppress("UNCHECKED_CAST")
    @Composable
    fun ColumnScope.Content() {
        // Any branch other than 0 takes the list path, so the casts there depend on the slot
        // having been built by the list constructor.
        when (branch) {
            0 -> {
                val titleText = title as String?
                val bodyText = body as String?
                val labelText = label as String?
                val secondaryText = secondaryAction as String?
                if (titleText != null) {
                    AppText(
                        text = titleText,
                        style = TextStyleType.TITLE_LARGE,
                        color = MaterialTheme.colorScheme.onSurface,
                        fontWeight = FontWeight.Bold,
                    )
                }
                // The spacer is drawn only together with the body, so a missing body leaves no
                // extra gap under the title.
                if (bodyText != null) {
                    VerticalSpacer()
                    AppText(
                        text = bodyText,
                        style = TextStyleType.TITLE_LARGE,
                        color = TextSecondary,
                        fontWeight = FontWeight.Medium,
                        textAlign = TextAlign.Center,
                    )
                }
                Spacer(Modifier.height(26.dp))
                // Two buttons when a first action exists, otherwise a single button
                if (action != null) {
                    DoubleButtonRow(labelText, action, secondaryText, primaryAction, spacing = ButtonSpacing)
                } else {
                    ButtonContainer {
                        Button(onClick = { primaryAction?.invoke() }) {
                            Text(text = secondaryText.orEmpty())
                        }
                    }
                }
            }
            else -> BottomModalContent(
                title as List<Any?>,
                body as @Composable (Any?) -> Unit,
                label as (Any?) -> Unit,
                action,
                primaryAction,
                secondaryAction as () -> Unit,
            )
        }
    }
}
