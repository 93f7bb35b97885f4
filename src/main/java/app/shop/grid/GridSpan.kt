package app.shop.grid

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

/**
 * The span of a grid cell that takes a whole line (the me tab's header blocks in
 * [app.shop.ui.DetailSections]); [kind] tells the blocks' span lambdas apart.
 */
class GridSpan(val kind: Int) : (LazyGridItemSpanScope) -> GridItemSpan {
    override fun invoke(scope: LazyGridItemSpanScope): GridItemSpan = GridItemSpan(scope.maxLineSpan)
}
