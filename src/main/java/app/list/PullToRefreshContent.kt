/*
 * Switches with animation between load-more layouts inside a BoxScope. kind is the target state of
 * AnimatedContent. Each displayed state is drawn by a new AnimatedContentLambda built from this
 * class's values. On its first run the transition spec is a ScrollAction stored in the composer's
 * remembered slot, and later runs reuse it. Changing kind animates from the old layout to the new
 * one.
 */
package app.list

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.unit.Dp
import motion.ScrollAction
import app.result3.LoadMoreState

/**
 * The arguments reach AnimatedContentLambda by position, so the names shift. onRefresh becomes
 * onSwitchRow for the footer, and onLayoutChange becomes onRefresh for the staggered grid.
 * indicatorOffset becomes height, and indicatorHeight becomes offset.
 */
class PullToRefreshContent(
  val kind: Int,
  val model: LoadMoreState,
  val content: () -> Unit,
  val listContent: (Int, Int) -> Boolean,
  val onRefresh: LazyGridScope.() -> Unit,
  val indicatorState: PaddingValues,
  val shapeState: Arrangement.Horizontal,
  val colorState: Arrangement.Vertical,
  val onLayoutChange: LazyStaggeredGridScope.() -> Unit,
  val indicatorOffset: Dp,
  val onDismiss: LazyListScope.() -> Unit,
  val indicatorHeight: Dp
) {
  @OptIn(InternalComposeApi::class)
  @Suppress("UNCHECKED_CAST")
  @Composable
  operator fun invoke(scope: BoxScope, composer: Composer, index: Int) {
    // runs the body unless the composer can skip it
    if (composer.shouldExecute((index and 0x11) != 16, index and 1)) {
      // For example, kind 1 shows the staggered grid, kind 2 the footer, and 0 or any other value
      // the lazy column.
      val integer = kind
      // transition spec is created once and kept in the composition
      var transitionSpec = composer.rememberedValue()
      // The === check against the Composer.Empty sentinel makes a stored spec get reused as-is.
      if (transitionSpec === Composer.Empty) {
        transitionSpec = ScrollAction(11)
        composer.updateRememberedValue(transitionSpec)
      }
      // The content lambda runs for each displayed state, passing that state as the selector and 0
      // as the changed flags.
      AnimatedContent(
        integer,
        transitionSpec = transitionSpec as AnimatedContentTransitionScope<Int>.() -> ContentTransform,
        label = "layout_switch_animation",
        content = {
          AnimatedContentLambda(
            model, content,
            listContent, onRefresh, indicatorState,
            shapeState, colorState, onLayoutChange,
            indicatorOffset, onDismiss, indicatorHeight
          ).invoke(this, it, currentComposer, 0)
        }
      )
    } else {
      // When the gate says skip, the composer keeps the prior AnimatedContent unchanged.
      composer.skipToGroupEnd()
    }
  }
}
