/*
 * Draws the account-selection block of an order screen by nesting this class through its kind
 * value. Kind 1 wraps kind 0 in a spaced row. Kind 0 shows a settlement heading and then an
 * end-aligned row holding kind 2. Any other kind shows the two selectable accounts. Each layer
 * passes index, callback and cfg down unchanged.
 */
package app.order.ui2

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.fenvedor.autopartsmall.R
import com.fenvedor.autopartsmall.core.model.v1.entity.I18nCfg
import app.task.AppUtils.Companion.EndRow
import app.task.AppUtils.Companion.SpacedRow as SpaceBetweenRow
import compose.theme.SpacingTokens.SpacerHairline as HorizontalSpacer
import rg.HeaderSpec
import text.AppText as MaterialText
import app.order.ui2.OrderScreenComposables.showAccountItem

class AccountRow(
    private val index: Int,
    private val callback: (Int, I18nCfg?) -> Unit,
    private val cfg: I18nCfg,
    private val kind: Int,
) {
    @Composable
    @Suppress("UNUSED_PARAMETER")
    operator fun invoke(scope: Any?) {
        when (kind) {
            0 -> {
                MaterialText(text = stringResource(R.string.settlement), style = HeaderSpec.BODY_LARGE)
                EndRow(fillWidth = false, content = { AccountRow(index, callback, cfg, 2)(this) })
            }
            1 -> {
                SpaceBetweenRow(content = { AccountRow(index, callback, cfg, 0)(this) })
            }
            else -> {
                // The two items carry the fixed indices 1 and 2, and each also receives the
                // current selected index and the same click callback.
                showAccountItem(
                    text = stringResource(R.string.home_account),
                    index = 1,
                    selectedIndex = index,
                    onAccountClick = callback,
                    i18nCfg = cfg,
                )
                HorizontalSpacer()
                showAccountItem(
                    text = stringResource(R.string.usd_account),
                    index = 2,
                    selectedIndex = index,
                    onAccountClick = callback,
                )
            }
        }
    }
}
