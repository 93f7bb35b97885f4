/*
 * Draws a select-all control as a row-scoped lambda: an 18-size checkbox icon, a hairline spacer
 * and the localized label, with the skip check done by hand.
 */
package app.shop.ui

import rg.HeaderSpec
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.ui.res.stringResource
import compose.theme.SpacingTokens
import compose.theme.ColorPalette as ThemeColors
import com.fenvedor.autopartsmall.R
import text.AppText as MaterialText

/**
 * Checkbox plus the "select all" label. It only displays checked, and any click is handled by the
 * enclosing row.
 */
class SelectAllRow(
    val checked: Boolean
) {
    @Composable
    @OptIn(InternalComposeApi::class)
    operator fun invoke(rowScope: RowScope, composer: Composer, flags: Int) {
        // shouldExecute reads the flags bits to decide whether this group must recompose. If it
        // need not, skipToGroupEnd keeps the earlier output and nothing below runs.
        if (!composer.shouldExecute((flags and 17) != 16, flags and 1)) {
            composer.skipToGroupEnd()
            return
        }
        CheckBoxIcon(
            checked,
            size = 18
        )
        SpacingTokens.SpacerHairline()
        MaterialText(
            stringResource(R.string.select_all),
            style = HeaderSpec.BODY_MEDIUM,
            color = ThemeColors.paletteColor24
        )
    }
}
