package app.ui2

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.common.CommonWidgets
import app.icon.IconFontKt
import app.image.RemoteImageKt
import app.text.TypographyRole
import app.widget.BorderKt
import app.widget.LayoutKt
import app.widget.RotateKt
import com.fenvedor.autopartsmall.R
import com.fenvedor.autopartsmall.core.model.v1.entity.I18nCfg
import compose.theme.ColorPalette
import compose.theme.SpacingTokens

/**
 * Row and column contents that show an [I18nCfg]; [kind] selects the layout.
 */
class I18nCfgRowContent(val cfg: I18nCfg, val kind: Int) : (Any?, Composer, Int) -> Unit {
    /**
     * Kinds 1, 2 and the default all begin with the bordered icon. Kind 0 nests kind 1 and kind 2
     * nests kind 3.
     */
    override fun invoke(scope: Any?, composer: Composer, changed: Int) {
        val modifier = Modifier
        when (kind) {
            // Inside a SpaceBetweenRow: the entry followed by a rotated back icon.
            0 -> {
                // The skip test reads only bits 0 and 4 of changed. Execution is skipped when bit
                // 4 is set and bit 0 is clear.
                if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    // The row content is a fresh kind 1 instance over the same cfg, so changes to
                    // kind 1 also change this row.
                    LayoutKt.StartRow(null, false, 0.0f, o1.c_2.d(-1724004505, I18nCfgRowContent(cfg, 1), composer), composer, 3120, 5)
                    // The icon glyph is turned 270 degrees rather than drawn from a separate
                    // resource.
                    IconFontKt.IconFontText(R.string.icon_fanhui, 3510, 16, y5.t_2.z(18), 0L, composer, RotateKt.rotate(modifier, 270.0f))
                } else {
                    composer.skipToGroupEnd()
                }
            }

            // Kind 1 differs from the default kind only in passing an extra style argument to the
            // name text.
            1 -> {
                if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    RemoteImageKt.RemoteImage(
                        cfg.icon,
                        BorderKt.border(
                            androidx.compose.foundation.layout.d_2.h(modifier, SpacingTokens.iconSize, 20), 1,
                            ColorPalette.borderColor, z1.q_2.a,
                        ),
                        null, null, 0L, 0L, false, 0L, null, composer, 0, 1020,
                    )
                    SpacingTokens.HorizontalGap(0, composer)
                    CommonWidgets.Text(
                        cfg.name, null, null, TypographyRole.BODY_LARGE, 0L, g3.t_2.n, 0L, null, 0L, 0, false, 0,
                        0, null, null, false, composer, 199680, 0, 2097110,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }

            2 -> {
                if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    RemoteImageKt.RemoteImage(
                        cfg.icon,
                        BorderKt.border(
                            androidx.compose.foundation.layout.d_2.h(modifier, SpacingTokens.iconSize, 20), 1,
                            ColorPalette.borderColor, z1.q_2.a,
                        ),
                        null, null, 0L, 0L, false, 0L, null, composer, 0, 1020,
                    )
                    SpacingTokens.HorizontalGap(0, composer)
                    // The code and name column comes from kind 3, placed after the icon and gap.
                    android.support.v4.media.session.a_2.i(
                        null, null, false, 0.0f,
                        o1.c_2.d(-2094618907, I18nCfgRowContent(cfg, 3), composer), composer, 24576, 15,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }

            // Inside a TopColumn: code above name.
            3 -> {
                if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    val code = cfg.code
                    // Code and name share one typography role, so they differ only in content.
                    val role = TypographyRole.BODY_MEDIUM
                    CommonWidgets.Text(
                        code, null, null, role, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, null, false, composer,
                        3072, 0, 2097142,
                    )
                    CommonWidgets.Text(
                        cfg.name, null, null, role, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, null,
                        false, composer, 3072, 0, 2097142,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }

            else -> {
                // Any kind other than 0 to 3 shows icon and name with no extra text styling.
                if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    RemoteImageKt.RemoteImage(
                        cfg.icon,
                        BorderKt.border(
                            androidx.compose.foundation.layout.d_2.h(modifier, SpacingTokens.iconSize, 20), 1,
                            ColorPalette.borderColor, z1.q_2.a,
                        ),
                        null, null, 0L, 0L, false, 0L, null, composer, 0, 1020,
                    )
                    SpacingTokens.HorizontalGap(0, composer)
                    CommonWidgets.Text(
                        cfg.name, null, null, TypographyRole.BODY_LARGE, 0L, null, 0L, null, 0L, 0, false, 0, 0,
                        null, null, false, composer, 3072, 0, 2097142,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }
        }
    }
}
