/*
 * Draws one address as a card on the surface-container colour, in the theme's medium shape. The
 * card is a column. Its first row holds the contact, the phone and, for the default address, a tag
 * in the primary colour. Below that, the area, detail and postcode share one line. When deletion
 * is wired, a right-aligned delete glyph drawn by ApiBridge.IconFontButton comes last. Taps on the
 * card and taps on the glyph go to separate callbacks that the caller supplies.
 */
package app.address.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.anim.ApiBridge
import com.fenvedor.autopartsmall.R
import com.fenvedor.autopartsmall.core.model.v1.entity.Address
import compose.theme.SpacingTokens
import compose.theme.ThemeDefaults
import rg.HeaderSpec
import text.AppText

object AddressComponents {
    /**
     * One address card: contact and phone, the default tag, region and detail, and the delete icon
     * when [removable]. [onClick] takes the tap on the card. The icon font has no edit glyph, so
     * [editable]/[onEdit] and [selected] draw nothing of their own: in the address list a tap on
     * the card edits (AddressSelectAction).
     */
    @JvmStatic
    @Composable
    fun AddressCard(
        modifier: Modifier = Modifier,
        address: Address,
        onClick: (() -> Unit)? = null,
        editable: Boolean = false,
        removable: Boolean = false,
        onEdit: (() -> Unit)? = null,
        onRemove: (() -> Unit)? = null,
        selected: Boolean = false
    ) {
        // Modifier order matters here. The caller's modifier wraps everything, and clip comes
        // before background, so the rectangular background is cut to the medium shape. clickable
        // is added after both, so the touch feedback stays inside that shape.
        var cardModifier = modifier
            .fillMaxWidth()
            .clip(ThemeDefaults.mediumShape)
            .background(MaterialTheme.colorScheme.surfaceContainer, RectangleShape)
        // With no onClick the card gets no clickable modifier at all, so it takes no taps and
        // shows no press feedback.
        if (onClick != null) {
            cardModifier = cardModifier.clickable(onClick = onClick)
        }
        // The padding is applied after clickable, so it sits inside the tappable area and the
        // whole padded card responds to a tap.
        Column(modifier = cardModifier.padding(SpacingTokens.spaceM)) {
            Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(SpacingTokens.spaceS)) {
                AppText(text = address.contact, style = HeaderSpec.TITLE_MEDIUM, fontWeight = FontWeight.Bold)
                AppText(text = address.phone, style = HeaderSpec.BODY_MEDIUM)
                // Only a value of exactly 1 shows the default tag; 0 or any other value leaves it
                // out.
                if (address.isDefault == 1L) {
                    AppText(text = stringResource(R.string.address_default), style = HeaderSpec.BODY_SMALL, color = MaterialTheme.colorScheme.primary)
                }
            }
            // trim only removes outer spaces. An empty postcode gives "area detail" rather than
            // "area detail ", and all three fields empty gives "".
            AppText(text = "${address.area} ${address.address} ${address.postcode}".trim(), style = HeaderSpec.BODY_MEDIUM)
            // The delete row needs both the flag and a callback. removable = true with a null
            // onRemove draws nothing.
            if (removable && onRemove != null) {
                Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.End) {
                    // The 32.dp button square around the default 16.sp glyph makes the tap target
                    // larger than the icon itself.
                    ApiBridge.IconFontButton(R.string.icon_shanchu, onRemove, size = 32.dp)
                }
            }
        }
    }
}
