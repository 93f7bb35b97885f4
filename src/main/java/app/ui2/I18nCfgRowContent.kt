/*
 * Draws an I18nCfg as an icon with its name, and optionally its code, with kind picking one of
 * five layouts. Layouts that need an inner row or column fill it with a new I18nCfgRowContent of
 * another kind. Kind 0 nests kind 1 in a StartRow, and kind 2 nests kind 3 in a PaddedColumn.
 * Those nested calls pass 0 as changed, and 0 and 0x11 = 0 is not 16, so their bodies run.
 */
package app.ui2

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.anim.ApiBridge.IconGlyph
import app.banner.networkImage
import app.task.AppUtils.Companion.PaddedColumn
import app.task.AppUtils.Companion.StartRow
import com.fenvedor.autopartsmall.R
import com.fenvedor.autopartsmall.core.model.v1.entity.I18nCfg
import compose.theme.ColorPalette
import compose.theme.SpacingTokens
import compose.theme.ColorPalette.paletteColor17 as borderColor
import compose.theme.SpacingTokens.SpacerHairline as HorizontalGap
import compose.theme.SpacingTokens.spaceXL as iconSize
import rg.HeaderSpec as TypographyRole
import text.AppText

/**
 * Row and column contents that show an [I18nCfg]; [kind] selects the layout.
 */
class I18nCfgRowContent(val cfg: I18nCfg, val kind: Int) {
    @OptIn(InternalComposeApi::class)
    @Composable
    operator fun invoke(scope: Any?, composer: Composer, changed: Int) {
        // Plain Modifier that starts the icon chains below.
        val modifier = Modifier
        when (kind) {
            // Inside a SpaceBetweenRow: the entry followed by a rotated back icon.
            0 -> {
                if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    StartRow(Modifier, false) { I18nCfgRowContent(cfg, 1).invoke(this, currentComposer, 0) }
                    // The back glyph is turned 270 degrees and drawn at 18 sp after the nested
                    // row.
                    IconGlyph(R.string.icon_fanhui, modifier.rotate(270.0f), 18.sp)
                } else {
                    // Skipping keeps what this branch emitted before.
                    composer.skipToGroupEnd()
                }
            }

            1 -> {
                if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    // The icon is drawn at the theme's spaceXL size with a 1 dp rectangular
                    // border.
                    networkImage(
                        cfg.icon,
                        modifier.size(iconSize).border(
                            1.dp,
                            borderColor, RectangleShape,
                        ),
                    )
                    HorizontalGap()
                    // An explicit Normal weight is what sets kind 1 apart from the final branch. A
                    // null name becomes empty text.
                    AppText(
                        cfg.name.orEmpty(), style = TypographyRole.BODY_LARGE, fontWeight = FontWeight.Normal,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }

            2 -> {
                if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    networkImage(
                        cfg.icon,
                        modifier.size(iconSize).border(
                            1.dp,
                            borderColor, RectangleShape,
                        ),
                    )
                    HorizontalGap()
                    // Kind 3 fills this column, so kind 2 shows the icon beside the code and name
                    // stacked.
                    PaddedColumn(
                        fillWidth = false,
                    ) { I18nCfgRowContent(cfg, 3).invoke(this, currentComposer, 0) }
                } else {
                    composer.skipToGroupEnd()
                }
            }

            // Inside a TopColumn: code above name.
            3 -> {
                if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    // Both lines share one typography role. A null code or name shows as empty
                    // text rather than being left out.
                    val code = cfg.code
                    val role = TypographyRole.BODY_MEDIUM
                    AppText(
                        code.orEmpty(), style = role,
                    )
                    AppText(
                        cfg.name.orEmpty(), style = role,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }

            else -> {
                if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    // Any kind other than 0 to 3 lands here. It uses the same icon and gap as kind
                    // 1, with the name in BODY_LARGE and no explicit font weight.
                    networkImage(
                        cfg.icon,
                        modifier.size(iconSize).border(
                            1.dp,
                            borderColor, RectangleShape,
                        ),
                    )
                    HorizontalGap()
                    AppText(
                        cfg.name.orEmpty(), style = TypographyRole.BODY_LARGE,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }
        }
    }
}
