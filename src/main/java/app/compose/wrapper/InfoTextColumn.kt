/*
 * Lays out a part's text block. It has a title of up to two lines in a 46 dp box, a spacer, and a
 * PiecesRow inside a spaced row. When secondaryText is not empty it adds a second spacer and an
 * AppTextRow that pairs secondaryText with amount and unit. The two branches of that test each
 * open a replace group with their own key and share one endReplaceGroup, so the composer records a
 * separate group for each case.
 */
@file:OptIn(InternalComposeApi::class)

package app.compose.wrapper

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.sp
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.task.AppUtils
import compose.theme.SpacingTokens
import text.AppText
import rg.HeaderSpec

class InfoTextColumn(
    @JvmField val text: String,
    @JvmField val secondaryText: String,
    @JvmField val count: Int,
    @JvmField val showDetail: Boolean,
    @JvmField val price: Double,
    @JvmField val unit: String,
    @JvmField val amount: Double,
) {

    @Composable
    operator fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val composer = p2 as Composer
        val changed = p3 as Int
        if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
            // The fixed 46 dp height sets the title box size whatever number of lines the title
            // takes.
            val modifier = Modifier.height(46.dp)
            AppText(
                text, modifier, style = HeaderSpec.BODY_LARGE, fontWeight = FontWeight.SemiBold, fontSize = 14.sp,
                overflow = TextOverflow.Ellipsis, maxLines = 2,
            )
            SpacingTokens.SpacerM()
            // unit serves as the price label both here and in the AppTextRow below, so one label
            // covers both prices.
            AppUtils.SpacedRow(
                content = { PiecesRow(count, showDetail, price, unit).invoke(this, currentComposer, 0) },
            )
            if (secondaryText != "") {
                composer.startReplaceGroup(-1156594925)
                SpacingTokens.SpacerM()
                AppUtils.PaddedRow(
                    fillWidth = false,
                    content = { AppTextRow(secondaryText, amount, unit).invoke(this, currentComposer, 0) },
                )
            } else {
                // The empty group keeps the start and end calls balanced with the single
                // endReplaceGroup that follows.
                composer.startReplaceGroup(-1166490838)
            }
            composer.endReplaceGroup()
        } else {
            composer.skipToGroupEnd()
        }
        return Unit
    }
}
