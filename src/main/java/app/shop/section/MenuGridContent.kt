package app.shop.section

import androidx.compose.runtime.Composable
import app.banner.bannerCarousel
import com.fenvedor.autopartsmall.core.model.v1.entity.MarketCarousel

/** The me tab's banner cell: [menuItems] are the banners; a tap hands [onItemClick] the link. */
class MenuGridContent(val kind: Int, val onItemClick: Function1<*, *>, val menuItems: List<*>) {
    @Composable
    operator fun invoke() {
        @Suppress("UNCHECKED_CAST")
        bannerCarousel(menuItems.map { it as MarketCarousel }, onClick = { (onItemClick as (String) -> Any?)(it) })
    }
}
