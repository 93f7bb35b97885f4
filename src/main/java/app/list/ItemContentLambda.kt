package app.list

import g1.s_2
import h0.d_2
import h0.y_2
import app.result3.HasMore
import app.result3.LoadMoreState
import app.task.FlowHelper
import text.MaterialText
import compose.theme.SpacingTokens

class ItemContentLambda(
  val model: LoadMoreState,
  val selected: y_2,
  val content: fk.a_2<*>,
  val kind: Int
) : fk.o_2<d_2, s_2, Int, Unit> {
  override fun invoke(scope: d_2, composer: s_2, index: Int) {
    when (kind) {
      0 -> {
        // runs the body unless the composer can skip it
        if (composer.O(index and 1, (index and 0x11) != 16)) {
          androidx.compose.foundation.layout.a_2
            .l(
              s1.o_2.a, SpacingTokens.spaceXXL,
              0.0f,
              2
            )
            .let { modifier ->
              val state = model
              // selected is forwarded only while the state is exactly HasMore. Any other state
              // passes null.
              FlowHelper.LoadMoreRow(
                modifier,
                state,
                if (state == HasMore) selected else null,
                content,
                composer,
                0
              )
            }
        } else {
          composer.R()
        }
      }

      else -> {
        if (composer.O(index and 1, (index and 0x11) != 16)) {
          // Unlike kind 0, this branch passes selected whatever the state.
          MaterialText.LoadMoreText(
            null,
            model,
            selected,
            content,
            composer, 0
          )
        } else {
          composer.R()
        }
      }
    }
  }
}
