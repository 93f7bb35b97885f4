/*
 * Composes a title and, when showIcon is set, a small gap and a 10 sp font glyph inside a Box. The
 * click action is kept in the composer's remembered slot and rebuilt only when onClick changes, so
 * recompositions reuse the same action object. On each branch every replace group that is started
 * is ended, so the slot table stays balanced.
 */
package app.inquiry.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.sp
import app.anim.ApiBridge.IconGlyph as FontIcon
import com.fenvedor.autopartsmall.R
import compose.theme.SpacingTokens.SpacerSmallest as Gap
import rg.HeaderSpec
import text.AppText as MaterialText

/**
 * Row content that shows a title followed by an optional close icon, which is clickable
 * when [onClick] is set.
 */
class TitledIconRow(
    val title: String,
    val typography: HeaderSpec,
    val color: Color,
    val showIcon: Boolean,
    val onClick: (() -> Unit)?
) {
    @OptIn(InternalComposeApi::class)
    @Composable
    operator fun invoke(rowScope: RowScope, composer: Composer, changed: Int) {
        // Same skip test as in the category row: if the changed bits masked with 0x11 equal 16,
        // the composer may skip this group.
        if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {

            // Title text
            MaterialText(
                title, style = typography, color = color
            )

            // Optional close icon; it only gets a click handler when one was given
            if (showIcon) {
                composer.startReplaceGroup(-825083221)
                Gap()
                composer.startReplaceGroup(-1273538362)
                val onClick = this.onClick
                var iconModifier: Modifier = Modifier
                // Each branch opens its own group with a distinct key, so switching between having
                // and not having a handler replaces that group's slots instead of reading the
                // other branch's remembered value.
                if (onClick == null) {
                    composer.startReplaceGroup(834474452)
                    composer.endReplaceGroup()
                } else {
                    composer.startReplaceGroup(834475596)
                    val clickChanged = composer.changed(onClick)
                    var action = composer.rememberedValue()
                    // The lambda is rebuilt when onClick differs from the one seen last time, or
                    // when nothing is stored yet (Composer.Empty); otherwise the stored lambda is
                    // reused.
                    if (clickChanged || action === Composer.Empty) {
                        action = { onClick() }
                        composer.updateRememberedValue(action)
                    }
                    iconModifier = iconModifier.clickable(onClick = action as () -> Unit)
                    composer.endReplaceGroup()
                }
                composer.endReplaceGroup()

                // Box holding the icon; the modifier carries the click when there is one.
                Box(iconModifier) {
                    FontIcon(R.string.icon_guanbi, fontSize = 10.sp, color = Color.Unspecified)
                }
            } else {
                // Opens an empty group that the shared end call below closes, so both branches
                // leave the same nesting.
                composer.startReplaceGroup(-842409307)
            }
            composer.endReplaceGroup()
        } else {
            composer.skipToGroupEnd()
        }
    }
}
