package app.shop.ui

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable

/** The me tab's grid cells that capture nothing: the recommendations' title and the filler cell. */
object ProfileComposables {
    val gridTitleItem: @Composable LazyGridItemScope.() -> Unit = { RecommendedHeader() }

    /** Completes the last line of an odd number of products; it draws nothing. */
    val placeholderItem: @Composable LazyGridItemScope.() -> Unit = {}
}
