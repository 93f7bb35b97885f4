/*
 * Draws one load-more item of a lazy list, choosing the body by kind. Kind 0 draws a horizontally
 * padded FlowHelper.LoadMoreRow, and any other kind draws LoadMoreText. Both paths first ask the
 * composer whether to run, using flags taken from index. When the composer can skip, they jump to
 * the group end and keep what was composed before.
 */
@file:OptIn(InternalComposeApi::class)

package app.list

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.ui.Modifier
import app.result3.LoadMoreState.Companion.HasMore
import app.result3.LoadMoreState
import app.task.FlowHelper
import text.LoadMoreText
import compose.theme.SpacingTokens

class ItemContentLambda(
  val model: LoadMoreState,
  val selected: LazyListState,
  val content: () -> Unit,
  val kind: Int
) {
  @Composable
  operator fun invoke(scope: LazyItemScope, composer: Composer, index: Int) {
    when (kind) {
      0 -> {
        // runs the body unless the composer can skip it
        if (composer.shouldExecute((index and 0x11) != 16, index and 1)) {
          Modifier
            .padding(
              horizontal = SpacingTokens.spaceXXL
            )
            .let { modifier ->
              val state = model
              // The list state reaches the row only while model equals HasMore. For any other
              // state, null is passed instead.
              FlowHelper.LoadMoreRow(
                modifier,
                state,
                if (state == HasMore) selected else null,
                content
              )
            }
        } else {
          composer.skipToGroupEnd()
        }
      }

      else -> {
        // As a worked case of the gate, index 16 gives 16 and 0x11 = 16, so the first argument is
        // false. Index 17 gives 17, so the first argument is true and the second is 1.
        if (composer.shouldExecute((index and 0x11) != 16, index and 1)) {
          // Unlike kind 0, this path adds no padding and passes selected whatever the model is.
          LoadMoreText(
            null,
            model,
            selected,
            content
          )
        } else {
          composer.skipToGroupEnd()
        }
      }
    }
  }
}
