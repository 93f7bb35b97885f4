@file:OptIn(InternalComposeApi::class)

package app.list

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.ui.Modifier
import app.result3.LoadMoreState
import app.task.FlowHelper
import compose.theme.SpacingTokens

class ItemBodyLambda(
  val model: LoadMoreState,
  val content: () -> Unit,
  val kind: Int
) {
  @Composable
  operator fun invoke(scope: Any, composer: Composer, index: Int) {
    when (kind) {
      0 -> {
        // Kind 0 requires a LazyStaggeredGridItemScope. Any other scope type throws ClassCastException before
        // anything is drawn.
        val itemScope = scope as LazyStaggeredGridItemScope
        // runs the body unless the composer can skip it
        if (composer.shouldExecute((index and 0x11) != 16, index and 1)) {
          Modifier
            .padding(
              horizontal = SpacingTokens.spaceXXL
            )
            .let { modifier ->
              FlowHelper.LoadMoreRow(
                modifier, model, null,
                content
              )
            }
        } else {
          composer.skipToGroupEnd()
        }
      }

      else -> {
        // Other kinds require a LazyGridItemScope instead. The body matches kind 0, so only the accepted
        // scope type differs.
        val itemScope = scope as LazyGridItemScope
        // Only bits 0 and 4 are tested. For example, 16 gives false and 17 gives true.
        if (composer.shouldExecute((index and 0x11) != 16, index and 1)) {
          Modifier
            .padding(
              horizontal = SpacingTokens.spaceXXL
            )
            .let { modifier ->
              FlowHelper.LoadMoreRow(
                modifier, model, null,
                content
              )
            }
        } else {
          composer.skipToGroupEnd()
        }
      }
    }
  }
}
