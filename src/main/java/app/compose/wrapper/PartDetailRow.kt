/*
 * Shows a 65 dp network image built from title, then a hairline spacer and a padded column. The
 * column holds an InfoTextColumn built from the remaining fields.
 */
@file:OptIn(InternalComposeApi::class)

package app.compose.wrapper

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.banner.networkImage
import app.task.AppUtils
import compose.theme.SpacingTokens

class PartDetailRow(
    @JvmField val title: String,
    @JvmField val name: String,
    @JvmField val code: String,
    @JvmField val count: Int,
    @JvmField val isSelected: Boolean,
    @JvmField val price: Double,
    @JvmField val description: String,
    @JvmField val discount: Double,
) {

    @Composable
    operator fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val composer = p2 as Composer
        val changed = p3 as Int
        if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
            val imageSize = 65.dp
            // title goes only to networkImage and is never shown as text; name becomes the
            // column's heading.
            networkImage(title, Modifier, imageSize)
            SpacingTokens.SpacerHairline()
            AppUtils.PaddedColumn(
                fillWidth = false,
                content = {
                    InfoTextColumn(name, code, count, isSelected, price, description, discount)
                        .invoke(this, currentComposer, 0)
                },
            )
        } else {
            composer.skipToGroupEnd()
        }
        return Unit
    }
}
