/*
 * Draws a padded, vertically centred row of buttons chosen by mode and order status. In upload
 * mode it shows one full-width button that calls onSure and is disabled while isUploading holds.
 * Outside upload mode the status picks what appears: a connect button, a cancel and connect pair,
 * a view order button, or nothing. Each branch wraps its content in its own replace group, nested
 * inside an outer group for the status switch, so a status change swaps whole groups.
 */
@file:OptIn(InternalComposeApi::class)

package app.compose.wrapper

import com.fenvedor.autopartsmall.R

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.ui.button.DoubleButtonRow
import app.ui.util.LayoutHelper
import compose.theme.SpacingTokens
import inquiry.OrderStatus

class OrderActionBar(
    @JvmField val isUploadMode: Boolean,
    @JvmField val isUploading: Boolean,
    @JvmField val onSure: () -> Unit,
    @JvmField val status: OrderStatus?,
    @JvmField val onConnect: () -> Unit,
    @JvmField val onCancel: () -> Unit,
    @JvmField val onViewOrder: () -> Unit,
) {

    @Composable
    operator fun invoke(p1: Any?, p2: Any?): Any? {
        val composer = p1 as Composer
        val changed = p2 as Int
        // (changed and 3) equals 2 only when bit 1 is set and bit 0 is clear. For changed = 2 the
        // first argument is false; for 0 or 3 it is true.
        if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
            val modifier = Modifier.padding(SpacingTokens.spaceM)
            Row(modifier, verticalAlignment = Alignment.CenterVertically) {
            if (isUploadMode) {
                composer.startReplaceGroup(1379764940)
                // The same button reads uploading while an upload runs and sure otherwise. enabled
                // = !isUploading stops onSure from firing during the upload.
                val text = stringResource(if (isUploading) R.string.uploading else R.string.sure)
                LayoutHelper.appButton(text, onSure, enabled = !isUploading, fillMaxWidth = true)
                composer.endReplaceGroup()
            } else {
                composer.startReplaceGroup(1380277866)
                // A null status falls to the else branch, like any status not listed, and shows no
                // button.
                when (status) {
                    OrderStatus.UNREAD, OrderStatus.BID -> {
                        composer.startReplaceGroup(1380340796)
                        LayoutHelper.appButton(stringResource(R.string.connect), onConnect, fillMaxWidth = true)
                        composer.endReplaceGroup()
                    }
                    OrderStatus.WAITING -> {
                        composer.startReplaceGroup(1381226311)
                        val leftText = stringResource(R.string.cancel_inquiry)
                        val rightText = stringResource(R.string.connect)
                        // Cancel sits on the left and connect on the right, separated by spaceM.
                        DoubleButtonRow(leftText, onCancel, rightText, onConnect, SpacingTokens.spaceM)
                        composer.endReplaceGroup()
                    }
                    OrderStatus.READ -> {
                        composer.startReplaceGroup(1381641246)
                        val text = stringResource(R.string.view_order)
                        LayoutHelper.appButton(text, onViewOrder, fillMaxWidth = true)
                        composer.endReplaceGroup()
                    }
                    else -> {
                        // The empty group keeps group starts and ends balanced when no button is
                        // shown.
                        composer.startReplaceGroup(1381895632)
                        composer.endReplaceGroup()
                    }
                }
                composer.endReplaceGroup()
            }
            }
        } else {
            composer.skipToGroupEnd()
        }
        return Unit
    }
}
