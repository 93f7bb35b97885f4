/*
 * Draws one of two composable row bodies, chosen by kind: a product's price with its sold count,
 * or a message sender's name. The constructors store kind, flag and content. invoke casts content
 * back to Product for kind 0 and to CsMsg for every other kind. In each branch it asks the
 * Composer whether to redraw, and if not it skips to the group end. flag chooses colours for
 * products and chooses which name to show for messages.
 */
package app.ui.content

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.fenvedor.autopartsmall.R
import com.fenvedor.autopartsmall.core.model.entity.CsMsg
import com.fenvedor.autopartsmall.core.model.v1.entity.I18nCfg
import com.fenvedor.autopartsmall.core.model.v1.entity.Product
import compose.theme.ColorPalette.paletteColor24 as hint
import compose.theme.SpacingTokens
import price.PriceText
import rg.HeaderSpec
import text.AppText as MaterialText

/**
 * Same dispatch pattern as above. Kind 0 is price plus sold count, kind 1 is a language option
 * (waiting in ProductRowLambdaAreas.kt), and any other kind shows the sender name of a CsMsg.
 */
internal class ProductRowLambda {
    /**
     * Kind 0 selects the price branch; every other value goes to the CsMsg branch.
     */
    val kind: Int
    /**
     * For kind 0 a true value swaps the colours to surface; for messages a true value shows only
     * the nickname.
     */
    val flag: Boolean
    val content: Any?

    constructor(kind: Int, content: Any?, flag: Boolean) {
        this.kind = kind
        this.flag = flag
        this.content = content
    }

    /**
     * Sets kind 1, which invoke handles in its else branch.
     */
    constructor(cfg: I18nCfg, selected: Boolean) {
        this.kind = 1
        this.flag = selected
        this.content = cfg
    }

    @OptIn(InternalComposeApi::class)
    @Composable
    operator fun invoke(receiver: Any?, composerArg: Any?, changedArg: Any?): Any? {
        val result = Unit
        when (this.kind) {
            0 -> {
                val product = this.content as Product
                val composer = composerArg as Composer
                val changed = changedArg as Int
                if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    val colorSchemeLocal = MaterialTheme.colorScheme
                    var priceColor = colorSchemeLocal.onSurface
                    var soldColor = hint
                    // Opens a different replace group per flag value, then closes it straight
                    // away, so the group structure stays consistent whichever colours are picked.
                    if (this.flag) {
                        composer.startReplaceGroup(1804908566)
                        // With flag set, price and sold count both use the surface colour instead
                        // of on-surface and hint.
                        priceColor = colorSchemeLocal.surface
                        soldColor = colorSchemeLocal.surface
                    } else {
                        composer.startReplaceGroup(1801784913)
                    }
                    composer.endReplaceGroup()
                    PriceText(product.price, symbol = product.symbol, color = priceColor, style = HeaderSpec.TITLE_LARGE)
                    // Joins the sold label, a space and saleNum; a saleNum of 25 gives the label
                    // followed by " 25".
                    MaterialText(stringResource(R.string.sold) + " " + product.saleNum, style = HeaderSpec.BODY_SMALL, color = soldColor)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            else -> {
                val msg = this.content as CsMsg
                val rowScope = receiver as RowScope
                val composer = composerArg as Composer
                var changed = changedArg as Int
                // Records whether the RowScope changed when the caller gave no change information,
                // so the skip check is valid.
                if ((changed and 6) == 0) {
                    changed = changed or if (composer.changed(rowScope)) 4 else 2
                }
                if (composer.shouldExecute((changed and 0x13) != 18, changed and 1)) {
                    // Unset flag prefers the admin name, and a set flag shows only the nickname.
                    if (!this.flag) {
                        composer.startReplaceGroup(1093684943)
                        // Prefer the admin's name when present, otherwise the nickname
                        val adminUserName: String? = if (msg.adminUserName != null && msg.adminUserName != "") msg.adminUserName else msg.nickName
                        // A null name becomes an empty string. If both adminUserName and nickName
                        // are null, the text is blank.
                        val name = adminUserName ?: ""
                        val style = HeaderSpec.BODY_MEDIUM
                        val centerVertically = Alignment.CenterVertically
                        // Centres the name vertically inside the row, and wrapContentHeight keeps
                        // that centring when the row is taller than the text.
                        val aligned = with(rowScope) { Modifier.align(centerVertically) }
                        val spacing = SpacingTokens.spaceS
                        MaterialText(name, aligned.wrapContentHeight(centerVertically), style = style)
                        composer.endReplaceGroup()
                    } else {
                        composer.startReplaceGroup(1094205402)
                        val nickName = msg.nickName
                        val name = nickName ?: ""
                        val style = HeaderSpec.BODY_MEDIUM
                        val centerVertically = Alignment.CenterVertically
                        val aligned = with(rowScope) { Modifier.align(centerVertically) }
                        val spacing = SpacingTokens.spaceS
                        MaterialText(name, aligned.wrapContentHeight(centerVertically), style = style)
                        composer.endReplaceGroup()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
            }
        }
        return result
    }
}
