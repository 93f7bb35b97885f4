/*
 * Renders a form field label as composable content, choosing one of two bodies by selector.
 * Selector 0 expects a ColumnScope and places a leading spacer, a start row and a trailing spacer.
 * It fills that row by building a new instance with selector 1 from the same text and showLabel,
 * then invoking it with the current composer. Any other selector expects a RowScope and draws an
 * optional asterisk followed by the text, both BODY_LARGE and SemiBold. Either body runs only when
 * the composer allows it; otherwise the group is skipped.
 */
package app.ui2

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import app.task.AppUtils
import text.AppText
import compose.theme.ColorPalette
import compose.theme.SpacingTokens
import compose.theme.ColorPalette.paletteColor02 as RequiredMark
import compose.theme.SpacingTokens.SpacerL as TrailingSpace
import compose.theme.SpacingTokens.SpacerXXL as LeadingSpace
import rg.HeaderSpec

/**
 * text and showLabel are read only by the row branch; selector 0 just hands them to the nested
 * instance.
 */
class ComposeLambda(
    val text: String,
    val showLabel: Boolean,
    val selector: Int
) {

    @OptIn(InternalComposeApi::class)
    @Composable
    operator fun invoke(o: Any?, o2: Any?, o3: Any?): Any? {
        // Any selector other than 0, including a negative one, takes the row branch.
        when (selector) {
            0 -> {
                val box = o as ColumnScope
                val composer = o2 as Composer
                (o3 as Int)
                // The body runs only when composer.shouldExecute allows it. Its first argument is false only when
                // o3 masked with 0x11 equals 16 (for example o3 = 0x10). When the body does not
                // run, composer.skipToGroupEnd() is called instead.
                if (composer.shouldExecute((o3 and 0x11) != 16, o3 and 1)) {
                    LeadingSpace()
                    AppUtils.StartRow(
                    ) { ComposeLambda(text, showLabel, selector = 1).invoke(this, currentComposer, 0) }
                    TrailingSpace()
                } else {
                    composer.skipToGroupEnd()
                }
            }
            else -> {
                // If o is not a RowScope, this cast throws ClassCastException before anything is
                // drawn.
                val row = o as RowScope
                val composer = o2 as Composer
                (o3 as Int)
                if (composer.shouldExecute((o3 and 0x11) != 16, o3 and 1)) {
                    // With showLabel false, no asterisk is drawn and only the text follows.
                    if (showLabel) {
                        // Each branch starts a replace group with its own key, and composer.endReplaceGroup()
                        // follows either one, so the calls stay paired.
                        composer.startReplaceGroup(-100196738)
                        // The asterisk uses RequiredMark as its color, matching the weight and
                        // style of the text that follows.
                        AppText(
                            "*",
                            Modifier,
                            null,
                            HeaderSpec.BODY_LARGE,
                            RequiredMark,
                            FontWeight.SemiBold,
                        )
                    } else {
                        composer.startReplaceGroup(-113955003)
                    }
                    composer.endReplaceGroup()
                    AppText(
                        text,
                        style = HeaderSpec.BODY_LARGE,
                        fontWeight = FontWeight.SemiBold,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }
        }
        // Both branches, including a skipped body, return Unit.
        return Unit
    }
}
