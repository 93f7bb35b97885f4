/*
 * Draws an app-update dialog as a fixed-size Box with a background drawable stretched over it. A
 * column laid over the image shows the title, the "v."-prefixed version number and the release
 * notes. The notes scroll inside the height left over by the header and the bottom controls. The
 * bottom area shows exactly one of three things: a download progress indicator for a forced
 * update, a single full-width update button, or cancel and update buttons wired to onDismiss and
 * onUpdateNow.
 */
package app.ops

import androidx.compose.foundation.Image
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.util.LayoutHelper.Companion.appButton as AppButton
import rg.HeaderSpec as TextStyleType
import text.AppText
import compose.theme.SpacingTokens.SpacerM as CompactVerticalSpacer
import compose.theme.SpacingTokens.spaceL as DefaultPadding
import compose.theme.ColorPalette.paletteColor06 as TextPrimary
import compose.theme.ColorPalette.paletteColor09 as TextSecondary
import compose.theme.SpacingTokens.spaceS as VerticalPadding
import app.ui.widget.ButtonRowContainer
import app.ui.widget.DownloadProgress
import com.fenvedor.autopartsmall.R
import com.fenvedor.autopartsmall.core.model.v1.entity.AppVersion

class UpdateDialog(
    private val horizontalPadding: Float,
    private val verticalPadding: Float,
    private val version: AppVersion,
    private val forceUpdate: Boolean,
    private val progressStyle: Int,
    private val showNowButton: Boolean,
    private val onUpdateNow: () -> Unit,
    private val onDismiss: () -> Unit,
) {
    @Composable
    fun Content() {
        // horizontalPadding and verticalPadding are used as the dialog's width and height in dp,
        // so 300f and 450f give a 300 by 450 dp box.
        Box(modifier = Modifier.width(horizontalPadding.dp).height(verticalPadding.dp)) {
            // FillBounds stretches the drawable to the exact box size, ignoring its aspect ratio.
            Image(
                painterResource(R.drawable.update_dialog_bg), null,
                modifier = Modifier.matchParentSize(),
                contentScale = ContentScale.FillBounds,
            )
            // The 169 dp top padding starts the text below the upper part of the background, and
            // the 28 dp side padding keeps it away from the box edges.
            Column(
                modifier = Modifier.padding(horizontal = 28.dp).padding(top = 169.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // Limited to one ellipsized line at 20 sp, so a long translated title cannot push
                // the other content down.
                Text(
                    text = stringResource(R.string.update_dialog_title),
                    color = TextPrimary,
                    fontSize = 20.sp,
                    fontWeight = FontWeight.Bold,
                    lineHeight = 20.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )
                CompactVerticalSpacer()
                // The text is built as "v." plus versionNo, so a versionNo of 2.3.1 shows as
                // v.2.3.1.
                AppText(
                    text = "v.${version.versionNo}",
                    style = TextStyleType.BODY_LARGE,
                    color = TextPrimary,
                    fontWeight = FontWeight.Bold,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )
                // Scrollable release notes take the remaining height
                Box(
                    modifier = Modifier
                        .weight(1f)
                        .padding(horizontal = DefaultPadding)
                        .padding(vertical = VerticalPadding),
                ) {
                    // The notes start at the top and scroll only when versionDes is taller than
                    // the space the weighted box receives.
                    Column(modifier = Modifier.fillMaxWidth().verticalScroll(ScrollState(0))) {
                        Text(
                            text = version.versionDes,
                            color = TextSecondary,
                            fontSize = 13.sp,
                            fontWeight = FontWeight.Medium,
                            lineHeight = 18.sp,
                        )
                    }
                }
                Box(modifier = Modifier.fillMaxWidth().padding(bottom = DefaultPadding)) {
                    // Read once here so that both button variants show the same label.
                    val updateNowText = stringResource(R.string.update_now)
                    // forceUpdate takes precedence over showNowButton, and a forced update shows
                    // only progress with no dismiss control.
                    if (forceUpdate) {
                        DownloadProgress(progressStyle)
                    } else if (showNowButton) {
                        // With showNowButton set, only the update action is offered and onDismiss
                        // is never called from the dialog.
                        AppButton(
                            onClick = onUpdateNow,
                            text = updateNowText,
                            fillMaxWidth = true,
                        )
                    } else {
                        // When neither flag is set, the user can cancel through onDismiss or start
                        // the update through onUpdateNow.
                        ButtonRowContainer {
                            TextButton(onClick = onDismiss) {
                                // This uses the platform's cancel string resource rather than an
                                // app string.
                                Text(text = stringResource(android.R.string.cancel))
                            }
                            Button(onClick = onUpdateNow) {
                                Text(text = updateNowText)
                            }
                        }
                    }
                }
            }
        }
    }
}
