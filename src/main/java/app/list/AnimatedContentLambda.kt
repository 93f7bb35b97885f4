package app.list

import g1.s_2
import app.result3.LoadMoreState

class AnimatedContentLambda(
  val model: LoadMoreState,
  val content: fk.a_2<*>,
  val layoutContent: fk.n_2<*, *, *>,
  val onSwitchRow: fk.k_2<*, *>,
  val indicatorState: f0.d1_2,
  val shapeState: f0.i_2,
  val colorState: f0.k_2,
  val onRefresh: fk.k_2<*, *>,
  val height: Float,
  val onDismiss: fk.k_2<*, *>,
  val offset: Float
) : fk.p_2<w.l_2, Int, s_2, Int, Unit> {
  override fun a(
    scope: w.l_2,
    state: Int,
    composer: s_2,
    changed: Int
  ) {
    // Only 1 and 2 have their own screens. Zero, negatives and every other value fall through to
    // LoadMoreTrigger.
    when (state) {
      1 -> {
        // Each branch uses its own key and ends with q(false). Keep the keys distinct and paired
        // when adding a branch.
        composer.X(29112055)
        LoadMoreScreens.LoadMoreButton(
          model,
          content,
          layoutContent,
          onRefresh,
          indicatorState,
          shapeState,
          height,
          composer,
          0
        )
        composer.q(false)
      }

      2 -> {
        composer.X(28516979)
        // Only the footer receives colorState and onSwitchRow.
        LoadMoreScreens.LoadMoreFooter(
          model,
          content,
          layoutContent,
          onSwitchRow,
          indicatorState,
          shapeState,
          colorState,
          composer,
          0
        )
        composer.q(false)
      }

      else -> {
        composer.X(29731280)
        LoadMoreScreens.LoadMoreTrigger(
          model, content,
          layoutContent, onDismiss,
          offset, composer, 0
        )
        composer.q(false)
      }
    }
  }
}
