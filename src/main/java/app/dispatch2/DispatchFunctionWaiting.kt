// App variants of app.dispatch2.DispatchFunction that wait (README, "Kept out of the build"): 8 the
// divider drawn over its content, 17-21 the route arguments (the route table's navArgument helpers
// in app/navigation/RouteTable.kt build them now), moved unchanged. Out of the build.
package app.dispatch2

import colors.Colors
import nodes.ContentDrawer
import navargs.ArgTypes
import navargs.NavArgBuilder
import shared.Drawing
import theme.Dimens

/**
 * Applies one setup step to p1 per variant: drawing for 8 and argument configuration for 17 to 21.
 * Every other variant returns Unit without touching p1.
 */
private fun dispatchFunctionWaiting(variant: Int, p1: Any?): Any? {
        return when (variant) {
            8 -> {
                // The drawer is also the source of the canvas size and the pixel conversion used
                // below.
                val drawer = p1 as ContentDrawer
                // The content is drawn first so the line is painted over it rather than under it.
                drawer.drawContent()
                // line from the top-left corner to the top-right corner
                val start = (0.0f.toRawBits().toLong() shl 32) or (0.0f.toRawBits().toLong() and 0xffffffffL)
                // The high 32 bits of the canvas size hold the width as float bits, so the end
                // point is (width, 0). Example: a width of 360f ends the line at (360f, 0f).
                val end = (Float.fromBits((drawer.canvas.context.size() shr 32).toInt()).toRawBits().toLong() shl 32) or
                        (0xffffffffL and 0.0f.toRawBits().toLong())
                // The stroke width is converted from a density-independent dimension to pixels for
                // this drawer.
                Drawing.drawLine(drawer, Colors.defaultLine, start, end, drawer.toPx(Dimens.lineWidth), 0, 496)
                Unit
            }

            // Variants 17 to 21 each set the argument's type first. Only 20 and 21 also set
            // nullability, and only 19 leaves the default unset.
            17 -> {
                val builder = p1 as NavArgBuilder
                builder.spec.type = ArgTypes.BOOLEAN
                builder.setDefault(false)
                Unit
            }

            18 -> {
                val builder = p1 as NavArgBuilder
                builder.spec.type = ArgTypes.COUNT
                builder.setDefault(0)
                Unit
            }

            // Variant 19 shares COUNT with 18 but sets no default, so the two differ only in that
            // 18 defaults to 0.
            19 -> {
                val builder = p1 as NavArgBuilder
                builder.spec.type = ArgTypes.COUNT
                Unit
            }

            20 -> {
                val builder = p1 as NavArgBuilder
                val spec = builder.spec
                // Variant 20 differs from 18 in its type, INT instead of COUNT, and in setting
                // nullable explicitly.
                spec.type = ArgTypes.INT
                // This argument is an Int that can't be null and defaults to 0.
                spec.nullable = false
                builder.setDefault(0)
                Unit
            }

            21 -> {
                val builder = p1 as NavArgBuilder
                val spec = builder.spec
                spec.type = ArgTypes.TEXT
                // This argument is nullable text, so a null default is allowed.
                spec.nullable = true
                builder.setDefault(null)
                Unit
            }

            else -> Unit
        }
}
