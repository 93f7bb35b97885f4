/*
 * Composable layout helpers for screens: row and column wrappers, an empty-state panel and a
 * confirm dialog. Every row variant except WrapRow hands its fixed arrangement to PaddedRow, and
 * PaddedRow and PaddedColumn both build their modifier through fillAndPad, so width and padding
 * follow one rule. EmptyState and ConfirmDialog use only their own arguments and the current
 * theme. No state is kept between calls, and each helper can be used on its own.
 */
package app.task

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.fenvedor.autopartsmall.R
import compose.theme.ColorPalette
import compose.theme.SpacingTokens
import ui.inquiry.ConfirmDialogCard

/**
 * The app's layout rows, empty state and confirm dialog. The library code that shared this class
 * in the compiled build stands in AppUtilsLibrary.kt (out of the build).
 */
abstract class AppUtils {
    /**
     * Through JvmStatic, each helper is reachable as a static method on AppUtils from Java as well
     * as through the companion from Kotlin.
     */
    companion object {
        // The rows' and columns' modifier: full width when asked, then the padding when above zero.
        private fun fillAndPad(modifier: Modifier, fillWidth: Boolean, padding: Dp): Modifier {
            // Width comes before padding, so the padding sits inside the full width: on a 360dp
            // parent with 16dp padding, the row spans 360dp and its content gets 328dp.
            val widthModifier = if (fillWidth) modifier.fillMaxWidth() else modifier
            // Only a value strictly above zero adds a padding modifier, so the 0dp default adds
            // nothing and a negative value is dropped instead of reaching padding.
            return if (padding > 0.dp) widthModifier.padding(padding) else widthModifier
        }

        // Row with optional full width and padding.
        @JvmStatic
        @Composable
        @JvmName("PaddedRow")
        fun PaddedRow(
            modifier: Modifier = Modifier,
            horizontalArrangement: Arrangement.Horizontal = Arrangement.Start,
            verticalAlignment: Alignment.Vertical = Alignment.CenterVertically,
            fillWidth: Boolean = true,
            padding: Dp = 0.dp,
            content: @Composable RowScope.() -> Unit
        ) {
            // The arguments are positional and follow Row's own parameter order: modifier,
            // horizontal arrangement, vertical alignment, content.
            Row(fillAndPad(modifier, fillWidth, padding), horizontalArrangement, verticalAlignment, content)
        }

        /**
         * A centered arrangement only shows when the row is wider than its children, which
         * fillWidth set to true usually gives.
         */
        @JvmStatic
        @Composable
        @JvmName("CenteredRow")
        fun CenteredRow(
            modifier: Modifier = Modifier,
            fillWidth: Boolean = true,
            padding: Dp = 0.dp,
            content: @Composable RowScope.() -> Unit
        ) = PaddedRow(modifier, Arrangement.Center, Alignment.CenterVertically, fillWidth, padding, content)

        /**
         * Children are packed toward the end edge, with the same width and padding rules as
         * PaddedRow.
         */
        @JvmStatic
        @Composable
        @JvmName("EndRow")
        fun EndRow(
            modifier: Modifier = Modifier,
            fillWidth: Boolean = true,
            padding: Dp = 0.dp,
            content: @Composable RowScope.() -> Unit
        ) = PaddedRow(modifier, Arrangement.End, Alignment.CenterVertically, fillWidth, padding, content)

        // Always the full width: the two ends are pushed apart.
        @JvmStatic
        @Composable
        @JvmName("SpacedRow")
        fun SpacedRow(
            modifier: Modifier = Modifier,
            padding: Dp = 0.dp,
            content: @Composable RowScope.() -> Unit
        ) = PaddedRow(modifier, Arrangement.SpaceBetween, Alignment.CenterVertically, true, padding, content)

        /**
         * This matches PaddedRow's defaults but gives callers no arrangement or alignment to
         * change.
         */
        @JvmStatic
        @Composable
        @JvmName("StartRow")
        fun StartRow(
            modifier: Modifier = Modifier,
            fillWidth: Boolean = true,
            padding: Dp = 0.dp,
            content: @Composable RowScope.() -> Unit
        ) = PaddedRow(modifier, Arrangement.Start, Alignment.CenterVertically, fillWidth, padding, content)

        // Row as wide as its content.
        @JvmStatic
        @Composable
        @JvmName("WrapRow")
        fun WrapRow(
            modifier: Modifier = Modifier,
            horizontalArrangement: Arrangement.Horizontal = Arrangement.Start,
            verticalAlignment: Alignment.Vertical = Alignment.CenterVertically,
            padding: Dp = 0.dp,
            content: @Composable RowScope.() -> Unit
        ) {
            // wrapContentWidth lets the row take its content's width even under a larger minimum
            // from the parent, and it centers the row in that space by default.
            val wrappedModifier = modifier.wrapContentWidth()
            // This uses the same above-zero rule as fillAndPad, applied after wrapping so the
            // wrapped box also holds the padding.
            val paddedModifier = if (padding > 0.dp) wrappedModifier.padding(padding) else wrappedModifier
            Row(paddedModifier, horizontalArrangement, verticalAlignment, content)
        }

        // Column with optional full width and padding (the columns the screens name TopColumn,
        // SpacedColumn, ArrangedColumn, WrapColumn, ContentColumn).
        @JvmStatic
        @Composable
        @JvmName("PaddedColumn")
        fun PaddedColumn(
            modifier: Modifier = Modifier,
            verticalArrangement: Arrangement.Vertical = Arrangement.Top,
            horizontalAlignment: Alignment.Horizontal = Alignment.Start,
            fillWidth: Boolean = true,
            padding: Dp = 0.dp,
            content: @Composable ColumnScope.() -> Unit
        ) {
            // The default arrangement and alignment put children at the top and start, and width
            // and padding follow fillAndPad.
            Column(fillAndPad(modifier, fillWidth, padding), verticalArrangement, horizontalAlignment, content)
        }

        // Image, title, optional subtitle and, with an action, an outlined button.
        @JvmStatic
        @Composable
        fun EmptyState(
            titleRes: Int,
            buttonTextRes: Int,
            imageRes: Int,
            onAction: (() -> Unit)?,
            modifier: Modifier = Modifier,
            subtitleRes: Int? = null,
            title: String? = null
        ) {
            // The column fills the whole available area before padding, so centering happens
            // within the space left after SpacingTokens.spaceL on every side.
            Column(
                modifier = modifier.fillMaxSize().padding(SpacingTokens.spaceL),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // One size is used for both the image and the button's minimum width, so the
                // button is never narrower than the image.
                val imageSize = 200.dp
                // With no content description, accessibility services treat the image as
                // decorative.
                Image(painterResource(imageRes), contentDescription = null, modifier = Modifier.size(imageSize))
                Spacer(Modifier.height(SpacingTokens.spaceL))
                // A non-null title string wins, and titleRes is then not looked up.
                Text(
                    text = title ?: stringResource(titleRes),
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.titleMedium
                )
                // The spacer sits inside the check, so a missing subtitle leaves no extra gap.
                if (subtitleRes != null) {
                    Spacer(Modifier.height(SpacingTokens.spaceS))
                    // The color follows the system dark setting, not the app's theme.
                    Text(
                        text = stringResource(subtitleRes),
                        color = if (isSystemInDarkTheme()) ColorPalette.paletteColor07 else ColorPalette.paletteColor24,
                        style = MaterialTheme.typography.bodyMedium
                    )
                }
                // With no action, neither the spacer nor the button is drawn and buttonTextRes is
                // never read.
                if (onAction != null) {
                    Spacer(Modifier.height(SpacingTokens.spaceL))
                    // The 50dp padding is outside the 200dp minimum width, so the button takes at
                    // least 300dp across.
                    OutlinedButton(
                        onClick = onAction,
                        modifier = Modifier.padding(horizontal = 50.dp).widthIn(min = imageSize),
                        border = BorderStroke(0.5.dp, MaterialTheme.colorScheme.primary)
                    ) {
                        // The button label comes only from buttonTextRes.
                        Text(stringResource(buttonTextRes))
                    }
                }
            }
        }

        // Title, message and confirm / dismiss buttons in a dialog; without onCancel only the
        // confirm button shows.
        @JvmStatic
        @Composable
        @JvmName("ConfirmDialog")
        fun ConfirmDialog(
            title: String? = null,
            message: String?,
            confirmText: String = stringResource(R.string.sure),
            dismissText: String = stringResource(R.string.cancel),
            color: Color = MaterialTheme.colorScheme.primary,
            onConfirm: () -> Unit,
            onCancel: (() -> Unit)? = null,
            onDismiss: () -> Unit
        ) {
            // With a title the message goes under it; without one the message is the bold line.
            Dialog(onDismissRequest = onDismiss, properties = DialogProperties()) {
                // For example, title "Delete" with message "Sure?" passes ("Sure?", null,
                // "Delete"); no title passes (null, null, "Sure?"); with both null the third
                // argument is an empty string.
                ConfirmDialogCard(
                    if (title != null) message else null, null, title ?: message.orEmpty(),
                    onCancel, onConfirm, dismissText, confirmText, color
                )
            }
        }
    }
}
