// Library variants of app.dispatch2.DispatchFunction (Compose VectorConverters 0-5, measure,
// overscroll, semantics, LazyListState and sheet 23, 25-29), moved unchanged; those libraries are
// the copies that are built. Out of the build.
package app.dispatch2

import androidx.compose.ui.platform.LocalContext
import layout.MeasureItem
import locals.LocalAccessor
import locals.LocalReads
import localstore.LocalMap
import metrics.PackedOffset
import metrics.PackedSize
import metrics.ScreenDensity
import platform.PlatformLocals
import scrolling.EdgeEffectFactory
import scrolling.OverscrollLocals
import scrolling.OverscrollSettings
import scrolling.ScrollPosition
import semantics.RoleValue
import semantics.SemanticsBuilder
import semantics.SemanticsKeys
import shapes.Bounds
import app.render.SheetValue

/**
 * Converts p1 for one variant by casting it to the type that variant expects and then wrapping,
 * unwrapping or repacking it. A value of another type fails the cast.
 */
private fun dispatchFunctionLibrary(variant: Int, p1: Any?): Any? {
        return when (variant) {
            // Math.round on a Float gives an Int, so each component must fit 32 bits, and halves
            // round upward: 2.5 becomes 3 and -2.5 becomes -2.
            0 -> {
                // x is rounded into the high 32 bits and y into the low 32 bits. The mask stops a
                // negative y from sign-filling the x half. Example: (1.6, -2.4) rounds to (2, -2)
                // and packs to 0x00000002_FFFFFFFE.
                val vector = p1 as Vector2
                // x in the high 32 bits, y in the low 32 bits
                val packed = (Math.round(vector.x).toLong() shl 32) or (0xffffffffL and Math.round(vector.y).toLong())
                PackedOffset(packed)
            }

            // Variant 1 takes a PackedSize, not the PackedOffset that variant 0 builds, though
            // both use the same packing layout.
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
                // After clamping, the low half holds a non-negative Int, so unpacking it as
                // variant 1 does gives back the same height.
                PackedSize((width.toLong() shl 32) or (0xffffffffL and height.toLong()))
            }

            // Variants 3 and 4 copy the edges in left, top, right, bottom order, so converting one
            // way and back gives equal edges.
            3 -> {
                val bounds = p1 as Bounds
                Vector4(bounds.left, bounds.top, bounds.right, bounds.bottom)
            }

            4 -> {
                val vector = p1 as Vector4
                Bounds(vector.v1, vector.v2, vector.v3, vector.v4)
            }

            // Variant 5 unwraps the single value held by the Vector1.
            5 -> {
                val l = p1 as Vector1
                l.value
            }

            23 -> {
                // Variant 23 only checks that p1 is a MeasureItem and returns Unit.
                p1 as MeasureItem
                Unit
            }

            25 -> {
                val accessor = p1 as LocalAccessor
                val map = accessor as LocalMap
                // The factory is built only when overscroll settings are provided; otherwise null
                // is returned. Context and density are read either way.
                val context = LocalReads.read(map, LocalContext) as Context
                val density = LocalReads.read(map, PlatformLocals.density) as ScreenDensity
                // A null read passes this nullable cast, which is what lets the branch below
                // return null.
                val settings = LocalReads.read(map, OverscrollLocals.settings) as OverscrollSettings?
                if (settings != null) EdgeEffectFactory(context, density, settings.color, settings.inset) else null
            }

            // Variant 26 sets only the role key, to RoleValue.DEFAULT.
            26 -> {
                val builder = p1 as SemanticsBuilder
                SemanticsKeys.role.set(builder, RoleValue.DEFAULT)
                Unit
            }

            // Variant 27 wraps the Int in a new ScrollPosition on each call.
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
                // Like variant 28, this compares against PartiallyExpanded, so p1 must be a
                // SheetValue for any unmatched variant.
                val value = p1 as SheetValue
                value != SheetValue.PartiallyExpanded
            }
        }
}
