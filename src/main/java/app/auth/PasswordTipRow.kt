/*
 * Renders one password tip as a single row: a small tinted icon, a narrow gap, and one line of
 * body-small text looked up from a string resource.
 */
package app.auth

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.fenvedor.autopartsmall.R
import compose.theme.SpacingTokens
import rg.HeaderSpec
import text.AppText

/**
 * One tip line. The icon and the text are both drawn in textColor, so the caller colours them
 * together.
 */
@Composable
fun PasswordTipRow(
    textResId: Int,
    textColor: Color
) {
    // Vertical centring keeps the 10 dp icon level with the middle of the text line, not its top.
    Row(verticalAlignment = Alignment.CenterVertically) {
        // The content description is null, so accessibility services skip the icon and read only
        // the tip text.
        Image(
            painterResource(R.drawable.icon_password_tip),
            null,
            Modifier.size(10.dp),
            colorFilter = ColorFilter.tint(textColor)
        )
        Spacer(Modifier.width(SpacingTokens.spaceXS))
        AppText(
            stringResource(textResId),
            style = HeaderSpec.BODY_SMALL,
            color = textColor
        )
    }
}
