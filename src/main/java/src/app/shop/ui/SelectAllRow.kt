package app.shop.ui

import app.ui.HeaderSpec
import app.ui.RowScope
import compose.theme.SpacingTokens
import app.ui.ThemeColors
import com.fenvedor.autopartsmall.R

/**
 * Checkbox plus the "select all" label. It only displays checked, and any click is handled by the
 * enclosing row.
 */
class SelectAllRow(
    val checked: Boolean
) : Function3<RowScope, Composer, Int, Unit> {
    override fun invoke(rowScope: RowScope, composer: Composer, flags: Int) {
        if (!composer.skipCheck(flags and 1, (flags and 17) != 16)) {
            composer.skipToGroupEnd()
            return
        }
        CheckBoxIcon(
            checked,
            null,
            null,
            18,
            0,
            0,
            composer,
            0xC00,
            54
        )
        SpacingTokens.rowItemGap(0, composer)
        MaterialText(
            StringResources.stringResource(R.string.select_all, composer),
            null,
            null,
            HeaderSpec.BODY_MEDIUM,
            ThemeColors.paletteColor24,
            null,
            0L,
            null,
            0L,
            0,
            false,
            0,
            0,
            null,
            null,
            false,
            composer,
            0x0C00,
            0,
            2097126
        )
    }
}
