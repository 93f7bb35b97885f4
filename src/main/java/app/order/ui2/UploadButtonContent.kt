/*
 * Renders an upload-style button in one of two layouts. The chosen constructor fixes the private
 * `kind` field. The four-argument form (kind 0) draws a padded full-width app button whose text
 * and enabled state follow `uploading`. The five-argument form (kind 1) hands the same values to
 * `showTabItem`.
 */
package app.order.ui2

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.ui.util.LayoutHelper.Companion as CoroutineUtils
import compose.theme.SpacingTokens.spaceM as pagePadding
import app.order.ui2.OrderScreenComposables.showTabItem
import com.fenvedor.autopartsmall.R

class UploadButtonContent private constructor(
    val kind: Int,
    val labelRes: Int,
    val onClick: () -> Unit,
    val uploading: Boolean,
    val enabled: Boolean,
) {
    /**
     * Selects kind 1. The `changed` value is accepted here but is not stored.
     */
    constructor(
        labelRes: Int,
        onClick: () -> Unit,
        uploading: Boolean,
        enabled: Boolean,
        changed: Int,
    ) : this(1, labelRes, onClick, uploading, enabled)

    /**
     * Selects kind 0. `onClick` comes last here, so the lambda can be written as a trailing block.
     */
    constructor(
        labelRes: Int,
        uploading: Boolean,
        enabled: Boolean,
        onClick: () -> Unit,
    ) : this(0, labelRes, onClick, uploading, enabled)

    @Composable
    operator fun invoke() {
        when (kind) {
            0 -> Column(Modifier.padding(pagePadding)) {
                // While uploading, the label switches to the uploading string and the button is
                // disabled, even when `enabled` is true.
                val text = stringResource(if (uploading) R.string.uploading else labelRes)
                val isEnabled = enabled && !uploading
                CoroutineUtils.appButton(
                    onClick = onClick,
                    enabled = isEnabled,
                    text = text,
                    fillMaxWidth = true,
                )
            }
            else -> showTabItem(labelRes, onClick, uploading, enabled)
        }
    }
}
