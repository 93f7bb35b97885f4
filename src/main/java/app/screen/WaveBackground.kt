/*
 * Draws five overlapping radial-gradient circles whose centres orbit on ellipses driven by the
 * phase state, giving a drifting field of colour. Each circle fades from its colour, at alpha 0.85
 * or 0.9, to transparent at its own radius. Each centre has its own speed multiplier and phase
 * offset, so the circles move out of step. Radii scale with the canvas width only, while centres
 * scale with both width and height.
 */
package app.screen

import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.sin

/**
 * 动态波浪背景
 */
internal class WaveBackground(
    private val colorOne: Color,
    private val colorTwo: Color,
    private val colorThree: Color,
    private val colorFour: Color,
    private val colorFive: Color,
    private val phase: State<Float>
) : (DrawScope) -> Unit {
    /**
     * Every call recomputes all five centres from the current phase value; nothing is cached
     * between calls.
     */
    override fun invoke(scope: DrawScope) {
        val width = scope.size.width
        val height = scope.size.height
        // The radius follows width alone, so a tall canvas is covered less in height; at width
        // 1000 this radius is 700.
        val dynamicRadius = width * 0.7f
        val t = phase.value

        // 五个径向渐变圆，圆心随相位移动
        val pos1 = Offset(width * (0.3f + 0.2f * cos(t)), height * (0.4f + 0.2f * sin(t)))
        // The first centre orbits (0.3w, 0.4h) with amplitude 0.2 on both axes; at t = 0 it sits
        // at (0.5w, 0.4h), which is (500, 400) on a 1000 by 1000 canvas.
        scope.drawCircle(
            brush = Brush.radialGradient(
                colors = listOf(colorOne.copy(alpha = 0.9f), Color.Transparent),
                center = pos1,
                radius = dynamicRadius
            ),
            radius = dynamicRadius,
            center = pos1
        )
        
        val r2 = width * 0.6f
        // Speed 1.5 plus a PI offset starts this centre opposite the first: at t = 0, cos gives -1
        // and sin gives 0, placing it at (0.5w, 0.6h).
        val pos2 = Offset(width * (0.7f + 0.2f * cos(t * 1.5f + PI.toFloat())), height * (0.6f + 0.15f * sin(t * 1.5f + PI.toFloat())))
        // As with every circle, the gradient radius equals the drawn radius, so the colour reaches
        // transparent exactly at the circle's edge.
        scope.drawCircle(
            brush = Brush.radialGradient(
                colors = listOf(colorTwo.copy(alpha = 0.9f), Color.Transparent),
                center = pos2,
                radius = r2
            ),
            radius = r2,
            center = pos2
        )

        val r3 = width * 0.8f
        // At t = 0 the PI/2 offset gives cos 0 and sin 1, so this centre starts at (0.6w, 0.5h);
        // its 0.8 multiplier makes it the slowest of the five orbits.
        val pos3 = Offset(width * (0.6f + 0.2f * cos(t * 0.8f + PI.toFloat() / 2f)), height * (0.3f + 0.2f * sin(t * 0.8f + PI.toFloat() / 2f)))
        // Alpha 0.85 makes this the only circle drawn lighter than 0.9.
        scope.drawCircle(
            brush = Brush.radialGradient(
                colors = listOf(colorThree.copy(alpha = 0.85f), Color.Transparent),
                center = pos3,
                radius = r3
            ),
            radius = r3,
            center = pos3
        )

        val r4 = width * 0.5f
        // This is the smallest orbit, with amplitude 0.1 on both axes around the lower-left point
        // (0.2w, 0.7h).
        val pos4 = Offset(width * (0.2f + 0.1f * cos(t * 1.2f + PI.toFloat() / 4f)), height * (0.7f + 0.1f * sin(t * 1.2f + PI.toFloat() / 4f)))
        scope.drawCircle(
            brush = Brush.radialGradient(
                colors = listOf(colorFour.copy(alpha = 0.9f), Color.Transparent),
                center = pos4,
                radius = r4
            ),
            radius = r4,
            center = pos4
        )

        val r5 = width * 0.7f
        // Drawn last, so it paints over the other four; at t = 0 the 1.5 PI offset gives cos 0 and
        // sin -1, placing it at (0.8w, 0.05h).
        val pos5 = Offset(width * (0.8f + 0.15f * cos(t * 0.9f + PI.toFloat() * 1.5f)), height * (0.2f + 0.15f * sin(t * 0.9f + PI.toFloat() * 1.5f)))
        scope.drawCircle(
            brush = Brush.radialGradient(
                colors = listOf(colorFive.copy(alpha = 0.9f), Color.Transparent),
                center = pos5,
                radius = r5
            ),
            radius = r5,
            center = pos5
        )
    }
}
