package app.compose.wrapper

import app.task.AppRow
import app.task.SpaceBetweenRow
import compose.theme.ColumnSpacer
import lk.AppText
import rg.HeaderSpec

/**
 * Column of the title, then a pieces and price row, then an optional secondary row that shares
 * unit with the price.
 */
class InfoTextColumn(
    @JvmField val text: String,
    @JvmField val secondaryText: String,
    @JvmField val count: Int,
    @JvmField val showDetail: Boolean,
    @JvmField val price: Double,
    @JvmField val unit: String,
    @JvmField val amount: Double,
) : (Any?, Any?, Any?) -> Any? {

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val composer = p2 as g1.s_2
        val changed = p3 as Int
        // The second argument is false only when bits 0 and 4 of changed equal 16. For example,
        // changed = 0x10 gives false.
        if (composer.O(changed and 1, (changed and 0x11) != 16)) {
            val modifier = androidx.compose.foundation.layout.d_2.c(s1.o_2.a, 46f)
            AppText(
                text, modifier, null, HeaderSpec.BODY_LARGE, 0L, g3.t_2.p, 0L, null, y5.t_2.z(14), 2, false, 2, 0,
                null, null, false, composer, 199728, 25008, 2074580,
            )
            ColumnSpacer(0, composer)
            SpaceBetweenRow(
                null, false, 0.0f,
                o1.c_2.d(-459598026, PiecesRow(count, showDetail, price, unit), composer), composer, 3072, 7,
            )
            // An empty secondaryText skips both the spacer and AppTextRow. Either branch is closed
            // by the single q(false) after the if.
            if (secondaryText != "") {
                composer.X(-1156594925)
                ColumnSpacer(0, composer)
                AppRow(
                    null, null, s1.c_2.u, false, 0.0f,
                    o1.c_2.d(1064660618, AppTextRow(secondaryText, amount, unit), composer), composer, 196992, 27,
                )
            } else {
                composer.X(-1166490838)
            }
            composer.q(false)
        } else {
            com.fenvedor.autopartsmall.R()
        }
        return Unit
    }
}
