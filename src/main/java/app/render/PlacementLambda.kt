/*
 * Places a text and an icon placeable in the layout. When both are present they are centred
 * horizontally with the icon above the text, and a lone one sits at x 0, centred vertically.
 */
package app.render

class PlacementLambda(
    val kind: p2.f1_2?,
    val subject: p2.f1_2?,
    val flag: p2.v0_2,
    val content: Int,
    val stateA: Int,
    val stateB: Int?,
    val stateC: Int?,
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        val layout = p1 as p2.e1_2
        val text = kind
        val icon = subject
        val height = stateA
        if (text != null && icon != null) {
            // Both baselines must be non-null whenever text and icon are both present, or the !!
            // throws.
            val firstBaseline = stateB!!
            val lastBaseline = stateC!!
            val padding = if (firstBaseline == lastBaseline) c1.r4_2.c else c1.r4_2.d
            val density: o3.c_2 = flag
            val paddingPx = density.a0(padding)
            val textOffset = density.a0(f1.y_2.b) + paddingPx
            val iconHeight = icon.b
            val iconOffset = density.W(c1.r4_2.e) + iconHeight - firstBaseline
            val textWidth = text.a
            val width = content
            // A width of 100 and a text width of 40 give a textX of 30; a lone text of height 20
            // in a height of 56 gets a y of 18.
            val textX = (width - textWidth) / 2
            val textY = height - lastBaseline - textOffset
            p2.e1_2.l(layout, text, textX, textY)
            p2.e1_2.l(layout, icon, (width - icon.a) / 2, textY - iconOffset)
        } else if (text != null) {
            val horizontalPadding = c1.r4_2.a
            p2.e1_2.l(layout, text, 0, (height - text.b) / 2)
        } else if (icon != null) {
            val horizontalPadding = c1.r4_2.a
            p2.e1_2.l(layout, icon, 0, (height - icon.b) / 2)
        }
        return Unit
    }
}
