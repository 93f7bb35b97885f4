/*
 * Paints a filled shape on a `DrawScope` in one palette colour, built from a rounded rectangle and
 * a triangle whose tip hangs below it.
 */
package app.order.ui2

import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawScope
import compose.theme.ColorPalette.paletteColor34

/** Draws a rounded bubble with a downward pointer centred on its bottom edge. */
class TriangleIconDrawer(
    val width: Float,
    val top: Float,
    val left: Float,
    val size: Float,
) : (DrawScope) -> Unit {
    override fun invoke(drawScope: DrawScope) {
        val color = paletteColor34
        val half = width / 2
        val arrowSize = size
        with(drawScope) {
            // `top` serves as the rectangle's height and `left` as its corner radius, so the shape
            // spans from 0 to `top + size` vertically.
            drawRoundRect(
                color = color,
                size = Size(width, top),
                cornerRadius = CornerRadius(left, left),
            )
            val path = Path()
            path.apply {
                // Worked case: with width 100 and size 10 the base runs from x 40 to x 60 on the
                // rectangle's bottom edge, and the tip sits at (50, `top` + 10).
                moveTo(half - arrowSize, top)
                lineTo(half, top + arrowSize)
                lineTo(half + arrowSize, top)
                close()
            }
            drawPath(path, color)
        }
    }
}
