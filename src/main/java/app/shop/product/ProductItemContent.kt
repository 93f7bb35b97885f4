package app.shop.product

import androidx.compose.runtime.Composable
import app.ui.components.ProductCard

/** A product cell of the me tab's grid: the product at the cell's index; a tap hands its id on. */
class ProductItemContent(val kind: Int, val onItemClick: Function1<*, *>, val items: List<*>) {
    @Composable
    operator fun invoke(index: Int) {
        @Suppress("UNCHECKED_CAST")
        ProductCard(items[index]!!) { (onItemClick as (Long) -> Any?)(it) }
    }
}
