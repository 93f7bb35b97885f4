/*
 * A single-argument callable whose kind picks one of three behaviours. It can draw a shape over a
 * node's content, build a SheetState from an initial value, or add list items to a staggered
 * scope. Captured values are cast to whatever each kind needs, and flag means mirroring, the
 * SheetState's first argument, or a list item option, respectively.
 */
package app.coroutines

import app.render.SheetState
import app.render.SheetValue

import data.ListConfig

import draw.CanvasDrawScope

import graphics.PaintStyle
import graphics.PathData

import grid.GridItems

import holder.ComposableHolder

import listing.ListItemContent

import node.NodeDrawScope

import staggered.StaggeredListScope

import support.ComposeLayoutNode

import transform.CanvasTransform

class Dispatcher(
    val kind: Int,
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val flag: Boolean,
) : (Any?) -> Any? {

    /**
     * Selects kind 1, building a SheetState from the flag, the two lambdas and the change
     * callback.
     */
    constructor(flag: Boolean, first: () -> Any?, second: () -> Any?, third: (Any?) -> Any?) :
        this(1, first, second, third, flag)

    override fun invoke(value: Any?): Any? {
        when (kind) {
            0 -> {
                val visible = first as () -> Any?
                val shape = second as PathData
                val style = third as PaintStyle
                val scope = value as NodeDrawScope
                // Content is drawn first so the shape lands on top, and the shape is drawn only
                // while visible() returns true.
                scope.drawContent()
                val drawScope: CanvasDrawScope = scope.canvasScope
                if (visible() as Boolean) {
                    if (flag) {
                        // draw mirrored horizontally around the center
                        val center = drawScope.center()
                        val drawContext = drawScope.drawContext
                        val savedSize = drawContext.x()
                        drawContext.n().save()
                        try {
                            (drawContext.b as CanvasTransform).scale(-1.0f, 1.0f, center)
                            drawScope.drawShape(shape, style)
                        } finally {
                            ComposeLayoutNode.restore(drawContext, savedSize)
                        }
                    } else {
                        drawScope.drawShape(shape, style)
                    }
                }
                return Unit
            }
            1 -> {
                val confirm = first as () -> Any?
                val dismiss = second as () -> Any?
                val onChange = third as (Any?) -> Any?
                val initialValue = value as SheetValue
                return SheetState(flag, confirm, dismiss, initialValue, onChange)
            }
            else -> {
                val items = first as List<*>
                val onClick = second as (Any?) -> Any?
                val config = third as ListConfig
                val scope = value as StaggeredListScope
                // One item is added per list element, and every item shares content built from the
                // whole list, flag, onClick and config.
                val size = items.size
                val content = ListItemContent(items, flag, onClick, config)
                GridItems.items(scope, size, ComposableHolder(446813739, content, true))
                return Unit
            }
        }
    }
}
