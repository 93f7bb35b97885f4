package app.list

import g1.s_2
import app.callbacks.j
import k0.e_2
import app.result3.LoadMoreState
import app.task.FlowHelper
import compose.theme.SpacingTokens

class ItemBodyLambda(
  val model: LoadMoreState,
  val content: fk.a_2<*>,
  val kind: Int
) : fk.o_2<Any, s_2, Int, Unit> {
  override fun invoke(scope: Any, composer: s_2, index: Int) {
    when (kind) {
      0 -> {
        // Kind 0 requires an e_2 scope. Any other scope type throws ClassCastException before
        // anything is drawn.
        val itemScope = scope as e_2
        // runs the body unless the composer can skip it
        if (composer.O(index and 1, (index and 0x11) != 16)) {
          androidx.compose.foundation.layout.a_2
            .l(
              s1.o_2.a, SpacingTokens.spaceXXL,
              0.0f,
              2
            )
            .let { modifier ->
              FlowHelper.LoadMoreRow(
                modifier, model, null,
                content, composer, 384
              )
            }
        } else {
          composer.R()
        }
      }

      else -> {
        // Other kinds require a j scope instead. The body matches kind 0, so only the accepted
        // scope type differs.
        val itemScope = scope as j
        // Only bits 0 and 4 are tested. For example, 16 gives false and 17 gives true.
        if (composer.O(index and 1, (index and 0x11) != 16)) {
          androidx.compose.foundation.layout.a_2
            .l(
              s1.o_2.a, SpacingTokens.spaceXXL,
              0.0f,
              2
            )
            .let { modifier ->
              FlowHelper.LoadMoreRow(
                modifier, model, null,
                content, composer, 384
              )
            }
        } else {
          composer.R()
        }
      }
    }
  }
}
