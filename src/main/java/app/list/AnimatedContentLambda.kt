/*
 * Draws one of three load-more layouts for a given animated state, passing each layout only the
 * stored values it takes. The class holds these values. invoke is called once per displayed state,
 * and the integer selects a staggered grid, a footer grid or a lazy column. Each call is wrapped
 * in its own replace group on the given composer, so changing state replaces the previous layout's
 * slots instead of matching them against the new layout.
 */
package app.list

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.unit.Dp
import app.result3.LoadMoreState

/**
 * model, content and layoutContent go to all three layouts, and indicatorState and shapeState go
 * only to the two grids. onRefresh and height feed only the staggered grid, onSwitchRow and
 * colorState only the footer, and onDismiss and offset only the lazy column.
 */
class AnimatedContentLambda(
  val model: LoadMoreState,
  val content: () -> Unit,
  val layoutContent: (Int, Int) -> Boolean,
  val onSwitchRow: LazyGridScope.() -> Unit,
  val indicatorState: PaddingValues,
  val shapeState: Arrangement.Horizontal,
  val colorState: Arrangement.Vertical,
  val onRefresh: LazyStaggeredGridScope.() -> Unit,
  val height: Dp,
  val onDismiss: LazyListScope.() -> Unit,
  val offset: Dp
) {
  @Composable
  operator fun invoke(
    scope: AnimatedContentScope,
    state: Int,
    composer: Composer,
    changed: Int
  ) {
    // Only 1 and 2 have their own screens. Zero, negatives and every other value fall through to
    // LoadMoreLazyColumn, the list.
    when (state) {
      1 -> {
        // Each branch uses its own key and ends with endReplaceGroup(). Keep the keys distinct and paired
        // when adding a branch.
        composer.startReplaceGroup(29112055)
        // State 1 draws the staggered grid. It takes height, while the lazy column takes offset.
        LoadMoreStaggeredGrid(
          model,
          content,
          layoutContent,
          onRefresh,
          indicatorState,
          shapeState,
          height
        )
        composer.endReplaceGroup()
      }

      2 -> {
        composer.startReplaceGroup(28516979)
        // State 2 draws the footer, the only layout that gets both arrangements.
        LoadMoreFooter(
          model,
          content,
          layoutContent,
          onSwitchRow,
          indicatorState,
          shapeState,
          colorState
        )
        composer.endReplaceGroup()
      }

      else -> {
        composer.startReplaceGroup(29731280)
        // The fallback gets no padding or arrangement values.
        LoadMoreLazyColumn(
          model, content,
          layoutContent, onDismiss,
          offset
        )
        composer.endReplaceGroup()
      }
    }
  }
}
