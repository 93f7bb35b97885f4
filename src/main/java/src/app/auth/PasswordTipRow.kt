package app.auth

import app.ui.HeaderSpec
import app.ui.RowScope
import compose.theme.SpacingTokens
import com.fenvedor.autopartsmall.R

/**
 * One tip line. The icon and the text are both drawn in textColor, so the caller colours them
 * together.
 */
class PasswordTipRow(
    val textResId: Int,
    val textColor: Long
) : Function3<RowScope, Composer, Int, Unit> {
    override fun invoke(rowScope: RowScope, composer: Composer, flags: Int) {
        if (!composer.skipCheck(flags and 1, (flags and 17) != 16)) {
            composer.skipToGroupEnd()
            return
        }
        // ColorPalette.Tint(10) is passed next to textColor, and textColor is the value used for
        // the text below.
        ImageIcon(
            R.drawable.icon_password_tip,
            null,
            null,
            ColorPalette.Tint(10),
            textColor,
            composer,
            0xC00,
            6
        )
        SpacingTokens.rowIconGap(0, composer)
        MaterialText(
            StringResources.stringResource(textResId, composer),
            null,
            null,
            HeaderSpec.BODY_SMALL,
            textColor,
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
