/*
 * Adds paging to lazy layouts. Each of the three container composables builds a two-column grid, a
 * single column or a two-column staggered grid, puts the caller's items first and one footer item
 * last, and calls onLoadMore when the caller's predicate says the scroll position is near the end.
 * The predicate gets the index of the last visible item and the total item count. Its Boolean is
 * held in a derived state, and a LaunchedEffect keyed on that Boolean fires the callback.
 * LoadMoreRefreshLayout wraps PullToRefreshContent in a PullToRefreshBox and passes it every
 * argument, so refreshing and paging are wired from one call.
 */
@file:JvmName("LoadMoreScreens")

package app.list

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridScope
import androidx.compose.foundation.lazy.staggeredgrid.LazyVerticalStaggeredGrid
import androidx.compose.foundation.lazy.staggeredgrid.StaggeredGridCells
import androidx.compose.foundation.lazy.staggeredgrid.StaggeredGridItemSpan
import androidx.compose.foundation.lazy.staggeredgrid.rememberLazyStaggeredGridState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import app.result3.LoadMoreState
import compose.theme.SpacingTokens.spaceM as DefaultSpacing

/**
 * Grid mit Nachlade-Footer: ruft onLoadMore, sobald shouldTriggerLoadMore
 * (letzter sichtbarer Index, Gesamtanzahl) true liefert.
 */
@Composable
fun LoadMoreFooter(
    loadMoreState: LoadMoreState,
    onLoadMore: () -> Unit,
    shouldTriggerLoadMore: (Int, Int) -> Boolean,
    content: LazyGridScope.() -> Unit,
    contentPadding: PaddingValues,
    horizontalArrangement: Arrangement.Horizontal,
    verticalArrangement: Arrangement.Vertical
) {
    // The state is remembered across recompositions, so the scroll position survives them and the
    // derived check below keeps reading the same instance the grid updates.
    val gridState = rememberLazyGridState()
    // Nur beim ersten Aufbau angelegt; wertet den Scroll-Zustand des Grids aus.
    val shouldLoadMore by remember {
        // derivedStateOf re-runs the predicate whenever the layout info it reads changes, but it
        // notifies readers only when the Boolean result changes. Scrolling inside the trigger zone
        // therefore neither recomposes nor restarts the effect.
        derivedStateOf {
            val layoutInfo = gridState.layoutInfo
            // With nothing visible the index falls back to 0. For example, 20 items with the last
            // visible one at index 17 calls shouldTriggerLoadMore(17, 20).
            shouldTriggerLoadMore(
                layoutInfo.visibleItemsInfo.lastOrNull()?.index ?: 0,
                layoutInfo.totalItemsCount
            )
        }
    }
    // Keyed on the Boolean, the effect restarts only when it flips. onLoadMore runs once per
    // false-to-true change, and the restart on true-to-false does nothing. If the predicate stays
    // true after new items arrive, no further call happens until it turns false and then true
    // again.
    LaunchedEffect(shouldLoadMore) {
        if (shouldLoadMore) onLoadMore()
    }
    // Two fixed columns; passing gridState here ties the scroll position read above to this grid.
    LazyVerticalGrid(
        columns = GridCells.Fixed(2),
        modifier = Modifier.fillMaxSize(),
        state = gridState,
        contentPadding = contentPadding,
        verticalArrangement = verticalArrangement,
        horizontalArrangement = horizontalArrangement
    ) {
        // Caller items come first, so the footer is the last item and its index is totalItemsCount
        // minus one.
        content()
        // Footer ueber die volle Zeilenbreite.
        item(span = { GridItemSpan(maxLineSpan) }) {
            // The footer gets the same loadMoreState and onLoadMore that the scroll trigger uses.
            ItemBodyLambda(loadMoreState, onLoadMore, 1).invoke(this, currentComposer, 0)
        }
    }
}

/**
 * Pull-to-Refresh-Container, der je nach layoutType Staggered-Grid (1), Grid (2) oder Liste (sonst)
 * zeigt; der Wechsel ist PullToRefreshContent (AnimatedContent).
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
@JvmName("LoadMoreRefreshLayout")
fun LoadMoreRefreshLayout(
    modifier: Modifier = Modifier,
    layoutType: Int = 2,
    isRefreshing: Boolean,
    loadMoreState: LoadMoreState,
    onRefresh: () -> Unit,
    onLoadMore: () -> Unit,
    shouldTriggerLoadMore: (Int, Int) -> Boolean,
    gridContent: LazyGridScope.() -> Unit = {},
    listContent: LazyListScope.() -> Unit = {},
    contentPadding: PaddingValues = PaddingValues(DefaultSpacing, DefaultSpacing, DefaultSpacing, DefaultSpacing),
    horizontalArrangement: Arrangement.Horizontal = Arrangement.spacedBy(DefaultSpacing),
    verticalArrangement: Arrangement.Vertical = Arrangement.spacedBy(DefaultSpacing),
    listHorizontalPadding: Dp = DefaultSpacing,
    verticalItemSpacing: Dp = DefaultSpacing,
    staggeredContent: LazyStaggeredGridScope.() -> Unit = {}
) {
    // isRefreshing and onRefresh go only to the box; every paging and layout argument passes
    // through unchanged. The defaults use DefaultSpacing for padding on all four sides and for
    // every spacing, and layoutType defaults to 2.
    PullToRefreshBox(
        isRefreshing = isRefreshing,
        onRefresh = onRefresh,
        modifier = modifier
    ) {
        // The grid takes contentPadding and both arrangements, the staggered grid verticalItemSpacing
        // instead of verticalArrangement, the list only listHorizontalPadding.
        PullToRefreshContent(
            layoutType, loadMoreState, onLoadMore, shouldTriggerLoadMore, gridContent, contentPadding,
            horizontalArrangement, verticalArrangement, staggeredContent, verticalItemSpacing, listContent,
            listHorizontalPadding
        ).invoke(this, currentComposer, 0)
    }
}

/** Liste mit Nachlade-Footer. */
@Composable
@JvmName("LoadMoreLazyColumn")
fun LoadMoreLazyColumn(
    loadMoreState: LoadMoreState,
    onLoadMore: () -> Unit,
    shouldTriggerLoadMore: (Int, Int) -> Boolean,
    content: LazyListScope.() -> Unit,
    horizontalPadding: Dp
) {
    // This follows the same pattern as the grid version with a LazyListState. Unlike the grid
    // footers, this list's footer is also given the state.
    val listState = rememberLazyListState()
    // remember has no key, so the predicate captured at first composition stays in use even if a
    // later recomposition passes a different lambda.
    val shouldLoadMore by remember {
        derivedStateOf {
            val layoutInfo = listState.layoutInfo
            shouldTriggerLoadMore(
                layoutInfo.visibleItemsInfo.lastOrNull()?.index ?: 0,
                layoutInfo.totalItemsCount
            )
        }
    }
    // Same trigger rule as the grid: one onLoadMore call per false-to-true flip of shouldLoadMore.
    LaunchedEffect(shouldLoadMore) {
        if (shouldLoadMore) onLoadMore()
    }
    // The horizontal padding is a modifier around the whole list, and the item spacing is fixed at
    // DefaultSpacing rather than taken from a parameter.
    LazyColumn(
        modifier = Modifier.fillMaxSize().padding(horizontal = horizontalPadding),
        state = listState,
        verticalArrangement = Arrangement.spacedBy(DefaultSpacing)
    ) {
        content()
        // No span is needed, because a single column already gives the footer the full width.
        item {
            ItemContentLambda(loadMoreState, listState, onLoadMore, 0).invoke(this, currentComposer, 0)
        }
    }
}

/** Staggered-Grid mit Nachlade-Footer. */
@Composable
@JvmName("LoadMoreStaggeredGrid")
fun LoadMoreStaggeredGrid(
    loadMoreState: LoadMoreState,
    onLoadMore: () -> Unit,
    shouldTriggerLoadMore: (Int, Int) -> Boolean,
    content: LazyStaggeredGridScope.() -> Unit,
    contentPadding: PaddingValues,
    horizontalArrangement: Arrangement.Horizontal,
    verticalItemSpacing: Dp
) {
    // In the staggered layout the indices the predicate gets are item indices, not row numbers,
    // since items in the two columns do not line up in rows.
    val staggeredGridState = rememberLazyStaggeredGridState()
    val shouldLoadMore by remember {
        derivedStateOf {
            val layoutInfo = staggeredGridState.layoutInfo
            shouldTriggerLoadMore(
                layoutInfo.visibleItemsInfo.lastOrNull()?.index ?: 0,
                layoutInfo.totalItemsCount
            )
        }
    }
    LaunchedEffect(shouldLoadMore) {
        if (shouldLoadMore) onLoadMore()
    }
    // Here verticalItemSpacing takes the place of the vertical arrangement used by the regular
    // grid.
    LazyVerticalStaggeredGrid(
        columns = StaggeredGridCells.Fixed(2),
        modifier = Modifier.fillMaxSize(),
        state = staggeredGridState,
        contentPadding = contentPadding,
        verticalItemSpacing = verticalItemSpacing,
        horizontalArrangement = horizontalArrangement
    ) {
        content()
        // Footer ueber die volle Zeilenbreite.
        item(span = StaggeredGridItemSpan.FullLine) {
            ItemBodyLambda(loadMoreState, onLoadMore, 0).invoke(this, currentComposer, 0)
        }
    }
}
