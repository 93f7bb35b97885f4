// Kind 2 of app.net.report.QuantityLambda (list rows with a footer), moved unchanged: it names
// app.reflect.ContentTypeLambda and app.shop.ui.ProductRowContent, which no file defines, and its
// rows are app.shop.ui.TabLabelLambda. Kind 0 is in the build, kinds 1 and 3 in
// QuantityLambdaLibrary.kt. Out of the build.
package app.net.report

import app.reflect.ContentTypeLambda
import h0.i_2
import app.shop.ui.ProductRowContent
import app.shop.ui.TabLabelLambda

/**
 * For kind 2, first holds the rows, second the per-row callback, and number a count shared by rows
 * and footer.
 */
private class QuantityLambdaAreas(
    @JvmField val kind: Int,
    @JvmField val number: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?,
) : (Any?) -> Any? {
    /**
     * The cast of second can check only that it is a one-argument function, not its parameter
     * types, hence the suppression.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(o: Any?): Any? {
        // Any kind other than 2 returns Unit without reading o.
        when (kind) {
            2 -> {
                val items = first as ArrayList<*>
                val onItem = second as (Any?) -> Any?
                val listScope = o as i_2
                // size is read once here, so the row count is the list's size at this call.
                val size = items.size
                val contentType = ContentTypeLambda(8, items)
                val count = number
                val rowContent = TabLabelLambda(items, count, onItem)
                // One row per item with its content type, followed by a single footer after all
                // rows.
                listScope.o(size, null, contentType, o1.b_2(2039820996, rowContent, true))
                val footer = ProductRowContent(items, count)
                g8.a_2.f(listScope, o1.b_2(677567461, footer, true))
            }
        }
        return Unit
    }
}
