/*
 * Dispatches on a fixed variant number to one of several single-argument actions: building a
 * configured WebView from a Context, stepping or reading SQLite statements, setting JSON parsing
 * options, drawing composable content, or only checking an argument's type. Each listed variant
 * casts its argument to the type it expects, so a wrong or null argument throws, and every variant
 * without a case returns Unit.
 */
package app.dispatch2

import android.content.Context
import android.webkit.WebView
import com.fenvedor.autopartsmall.core.model.v1.entity.SearchHistory
import com.fenvedor.autopartsmall.core.model.v1.entity.SelectedProduct
import androidx.sqlite.SQLiteStatement as Statement
import kotlinx.serialization.json.JsonBuilder
import androidx.compose.ui.graphics.drawscope.ContentDrawScope as ContentDrawer
import androidx.compose.ui.text.TextLayoutResult as LayoutResult
import app.screen.PageWebViewClient

class DispatchFunction(@JvmField val variant: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        return when (variant) {
            6 -> {
                val context = p1 as Context
                val webView = WebView(context).apply {
                    settings.apply {
                        javaScriptEnabled = true
                        domStorageEnabled = true
                        loadWithOverviewMode = true
                        useWideViewPort = true
                        setSupportZoom(true)
                        // Pinch zoom stays on through the built-in controls, while
                        // displayZoomControls = false keeps the on-screen zoom buttons hidden.
                        builtInZoomControls = true
                        displayZoomControls = false
                    }
                    webViewClient = PageWebViewClient(1)
                }
                webView
            }

            7 -> {
                // Variants 7, 9 to 13 and 24 only cast their argument and return Unit, so their
                // whole effect is the type check.
                p1 as SelectedProduct
                Unit
            }

            9 -> {
                p1 as String
                Unit
            }

            10 -> {
                p1 as String
                Unit
            }

            11 -> {
                p1 as SearchHistory
                Unit
            }

            12 -> {
                p1 as List<*>
                Unit
            }

            13 -> {
                p1 as LayoutResult
                Unit
            }

            14 -> {
                val statement = p1 as Statement
                // Advances the statement by one row and returns the Boolean from step() rather
                // than Unit.
                statement.step()
            }

            15 -> {
                val statement = p1 as Statement
                buildList {
                    while (statement.step()) {
                        // Reads column 0 of each row until step() returns false; an empty result
                        // gives an empty list, and toInt keeps only the low 32 bits, so 4294967297
                        // becomes 1.
                        add(statement.getLong(0).toInt())
                    }
                }
            }

            16 -> {
                val builder = p1 as JsonBuilder
                builder.ignoreUnknownKeys = true
                builder.coerceInputValues = true
                builder.isLenient = true
                Unit
            }

            22 -> {
                (p1 as ContentDrawer).drawContent()
                Unit
            }

            24 -> {
                p1 as Long
                Unit
            }

            // The other variants: library code in DispatchFunctionLibrary.kt, the divider and the
            // route arguments in DispatchFunctionWaiting.kt.
            else -> Unit
        }
    }
}
