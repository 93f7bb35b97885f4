/*
 * Renders a Send button inside a Box. It is called from an AnimatedContent scope, and neither
 * scope nor state argument is read. A click calls onSendClick only when isEnabled is true;
 * otherwise it does nothing. The button gets no enabled flag, so it looks the same in both cases.
 */
package app.ui.chat

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import app.ui.button.ActionButton
import rg.HeaderSpec as TextStyleToken
import com.fenvedor.autopartsmall.R
import compose.theme.SpacingTokens.spaceXL as SpacingExtraLarge
import compose.theme.SpacingTokens.spaceL as SpacingLarge

class SendButtonContent(
    private val isEnabled: Boolean,
    private val onSendClick: () -> Unit,
) {

    @Composable
    operator fun invoke(p1: AnimatedContentScope, p2: Boolean) {
        Box {
            // RoundedCornerShape(38) with an Int means percent, so each corner's radius is 38% of
            // the button's shorter side. Padding uses spaceL horizontally and spaceXL vertically.
            ActionButton(
                onClick = {
                    if (isEnabled) {
                        onSendClick()
                    }
                },
                text = stringResource(R.string.send),
                style = TextStyleToken.TITLE_LARGE,
                fontWeight = FontWeight.Medium,
                shape = RoundedCornerShape(38),
                horizontalPadding = SpacingLarge,
                verticalPadding = SpacingExtraLarge
            )
        }
    }
}
