/*
 * Scales width and height, passes them with shape to the scope, then sets q_2.a and the clip flag.
 */
package app.ui.modifier

import z1.m0_2
import z1.p_2
import z1.q_2

class SizedClipScope(val width: Float, val height: Float, val shape: Int, val clip: Boolean) :
    Function1<m0_2, Unit> {
    override operator fun invoke(scope: m0_2) {
        val brush = q_2.a
        val trimmedWidth = if (scope.x.a() * width > 0f) scope.x.a() * width else 0f
        val trimmedHeight = if (scope.x.a() * height > 0f) scope.x.a() * height else 0f

        // Example: factor 2, width 3, height -1 gives 6 and 0, so null is passed instead.
        scope.f(if (trimmedWidth > 0 && trimmedHeight > 0) p_2(trimmedWidth, trimmedHeight, shape) else null)
        scope.k(brush)
        scope.e(clip)
    }
}
