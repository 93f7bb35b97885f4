/*
 * Stores a goods card's nine parameters as an object that is itself a composable ColumnScope
 * lambda, so it can be passed wherever such content is expected.
 */
package ui.goods

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import c3.m0_2
import com.fenvedor.autopartsmall.core.model.entity.Goods
import ui.goods.card.GoodsCardBody
import ui.goods.header.HeaderCallback
import ui.goods.header.HeaderSpec
import ui.order.OrderFilter
import ui.theme.GoodsTheme

class GoodsCardContent(
    val goods: Goods,
    val state: HeaderSpec,
    val callback: HeaderCallback,
    val modifier: m0_2,
    val rowCount: Int,
    val columnCount: Int,
    val style: OrderFilter,
    val weight: Float,
    val theme: GoodsTheme,
) : @Composable ColumnScope.() -> Unit {
    @Composable
    override fun invoke(scope: ColumnScope) {
        // The scope argument is not used; all nine stored values go to Render in declaration
        // order.
        GoodsCardBody.Render(
            goods, state, callback, modifier, rowCount, columnCount, style, weight, theme
        )
    }
}
