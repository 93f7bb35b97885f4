package app.list

import g1.s_2
import motion.ScrollAction
import app.result3.LoadMoreState

class PullToRefreshContent(
  val kind: Int,
  val model: LoadMoreState,
  val content: fk.a_2<*>,
  val listContent: fk.n_2<*, *, *>,
  val onRefresh: fk.k_2<*, *>,
  val indicatorState: f0.d1_2,
  val shapeState: f0.i_2,
  val colorState: f0.k_2,
  val onLayoutChange: fk.k_2<*, *>,
  val indicatorOffset: Float,
  val onDismiss: fk.k_2<*, *>,
  val indicatorHeight: Float
) : fk.o_2<f0.t_2, s_2, Int, Unit> {
  override fun invoke(scope: f0.t_2, composer: s_2, index: Int) {
    // runs the body unless the composer can skip it
    if (composer.O(index and 1, (index and 0x11) != 16)) {
      val integer = kind
      // transition spec is created once and kept in the composition
      var transitionSpec = composer.L()
      // The === check against the g1.n_2.a sentinel makes a stored spec get reused as-is.
      if (transitionSpec === g1.n_2.a) {
        transitionSpec = ScrollAction(11)
        composer.i0(transitionSpec)
      }
      // Arguments are matched by position. onRefresh fills onSwitchRow, onLayoutChange fills
      // onRefresh, indicatorOffset lands in height and indicatorHeight in offset.
      androidx.compose.animation.a_2.a(
        integer,
        null,
        transitionSpec as fk.k_2<*, *>,
        null,
        "layout_switch_animation",
        null,
        o1.c_2.d(
          505605006,
          AnimatedContentLambda(
            model, content,
            listContent, onRefresh, indicatorState,
            shapeState, colorState, onLayoutChange,
            indicatorOffset, onDismiss, indicatorHeight
          ),
          composer
        ),
        composer,
        1597824,
        42
      )
    } else {
      composer.R()
    }
  }
}
