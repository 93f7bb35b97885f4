package app.dispatch2

import android.content.Context
import android.webkit.WebView
import androidx.compose.ui.platform.LocalContext
import colors.Colors
import com.fenvedor.autopartsmall.core.model.v1.entity.SearchHistory
import com.fenvedor.autopartsmall.core.model.v1.entity.SelectedProduct
import db.Statement
import kotlinx.serialization.json.JsonBuilder
import layout.MeasureItem
import locals.LocalAccessor
import locals.LocalReads
import localstore.LocalMap
import metrics.PackedOffset
import metrics.PackedSize
import metrics.ScreenDensity
import navargs.ArgTypes
import navargs.NavArgBuilder
import nodes.ContentDrawer
import platform.PlatformLocals
import scrolling.EdgeEffectFactory
import scrolling.OverscrollLocals
import scrolling.OverscrollSettings
import scrolling.ScrollPosition
import semantics.RoleValue
import semantics.SemanticsBuilder
import semantics.SemanticsKeys
import shapes.Bounds
import shared.Drawing
import app.render.SheetValue
import text.LayoutResult
import theme.Dimens
import app.screen.PageWebViewClient

/**
 * Each variant is a separate conversion or callback selected by the constructor value. The
 * argument is cast to the type that variant expects, so a mismatched argument throws
 * ClassCastException.
 */
class DispatchFunction(@JvmField val variant: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        return when (variant) {
            0 -> {
                // x is rounded into the high 32 bits and y into the low 32 bits. The mask stops a
                // negative y from sign-filling the x half. Example: (1.6, -2.4) rounds to (2, -2)
                // and packs to 0x00000002_FFFFFFFE.
                val vector = p1 as Vector2
                // x in the high 32 bits, y in the low 32 bits
                val packed = (Math.round(vector.x).toLong() shl 32) or (0xffffffffL and Math.round(vector.y).toLong())
                PackedOffset(packed)
            }

            1 -> {
                val size = p1 as PackedSize
                val packed = size.packed
                // This is the inverse split: the high half becomes the first component and the low
                // half the second. toInt() on the masked low half restores its sign. Example:
                // 0x0000000A_00000014 gives (10f, 20f).
                Vector2((packed shr 32).toInt().toFloat(), (0xffffffffL and packed).toInt().toFloat())
            }

            2 -> {
                val vector = p1 as Vector2
                val round = Math.round(vector.x)
                // Negative rounded components clamp to 0, so a packed size never holds a negative
                // width or height. Example: (-3.2, 4.6) gives width 0 and height 5.
                val width = if (round < 0) 0 else round
                val round1 = Math.round(vector.y)
                val height = if (round1 >= 0) round1 else 0
                PackedSize((width.toLong() shl 32) or (0xffffffffL and height.toLong()))
            }

            3 -> {
                val bounds = p1 as Bounds
                Vector4(bounds.left, bounds.top, bounds.right, bounds.bottom)
            }

            4 -> {
                val vector = p1 as Vector4
                Bounds(vector.v1, vector.v2, vector.v3, vector.v4)
            }

            5 -> {
                val l = p1 as Vector1
                l.value
            }

            6 -> {
                val context = p1 as Context
                // Every call builds a new WebView. Overview mode with a wide viewport shows pages
                // zoomed out to the screen width. Pinch zoom stays available while the on-screen
                // zoom buttons are hidden.
                val webView = WebView(context).apply {
                    settings.apply {
                        javaScriptEnabled = true
                        domStorageEnabled = true
                        loadWithOverviewMode = true
                        useWideViewPort = true
                        setSupportZoom(true)
                        builtInZoomControls = true
                        displayZoomControls = false
                    }
                    webViewClient = PageWebViewClient(1)
                }
                webView
            }

            7 -> {
                // This variant and the later cast-only variants do nothing beyond checking the
                // argument type; a wrong type still throws.
                p1 as SelectedProduct
                Unit
            }

            8 -> {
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
                // Advances one row and returns whether a row was available, the same Boolean that
                // variant 15 loops on.
                statement.step()
            }

            15 -> {
                val statement = p1 as Statement
                buildList {
                    while (statement.step()) {
                        // Reads column 0 of each row as a Long and narrows it to Int, so values
                        // outside the Int range wrap. No rows gives an empty list.
                        add(statement.getLong(0).toInt())
                    }
                }
            }

            16 -> {
                val builder = p1 as JsonBuilder
                // Unknown JSON keys are skipped. Invalid values for properties with defaults fall
                // back to those defaults. Lenient parsing accepts non-strict JSON such as unquoted
                // strings.
                builder.ignoreUnknownKeys = true
                builder.coerceInputValues = true
                builder.isLenient = true
                Unit
            }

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

            19 -> {
                val builder = p1 as NavArgBuilder
                builder.spec.type = ArgTypes.COUNT
                Unit
            }

            20 -> {
                val builder = p1 as NavArgBuilder
                val spec = builder.spec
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

            22 -> {
                (p1 as ContentDrawer).drawContent()
                Unit
            }

            23 -> {
                p1 as MeasureItem
                Unit
            }

            24 -> {
                p1 as Long
                Unit
            }

            25 -> {
                val accessor = p1 as LocalAccessor
                val map = accessor as LocalMap
                // The factory is built only when overscroll settings are provided; otherwise null
                // is returned. Context and density are read either way.
                val context = LocalReads.read(map, LocalContext) as Context
                val density = LocalReads.read(map, PlatformLocals.density) as ScreenDensity
                val settings = LocalReads.read(map, OverscrollLocals.settings) as OverscrollSettings?
                if (settings != null) EdgeEffectFactory(context, density, settings.color, settings.inset) else null
            }

            26 -> {
                val builder = p1 as SemanticsBuilder
                SemanticsKeys.role.set(builder, RoleValue.DEFAULT)
                Unit
            }

            27 -> {
                val intValue = p1 as Int
                ScrollPosition(intValue)
            }

            28 -> {
                val value = p1 as SheetValue
                // True for every sheet value except PartiallyExpanded. The else branch behaves
                // identically.
                value != SheetValue.PartiallyExpanded
            }

            else -> {
                val value = p1 as SheetValue
                value != SheetValue.PartiallyExpanded
            }
        }
    }
}
