/*
 * Adapts an Android Drawable into a Compose Painter. It draws the drawable into the Compose canvas
 * and passes alpha, color filter and layout direction on to it. It also ties the drawable's
 * callback, visibility and animation to the remember lifecycle. When the drawable invalidates
 * itself, the callback increments a state counter that onDraw reads, so Compose redraws. Scheduled
 * frames go to the main-thread Handler, and redraws only start once onRemembered has attached the
 * callback.
 */
package ui.drawable

import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.RememberObserver
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.asAndroidColorFilter
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.drawIntoCanvas
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.LayoutDirection
import kotlin.math.roundToInt

public class DrawablePainter(public val drawable: Drawable) : Painter(), RememberObserver {

    /**
     * Serves only as a redraw signal; the number itself carries no meaning.
     */
    private val drawInvalidateTick: MutableState<Int> = mutableStateOf(0)
    /**
     * Read once at construction; a later change in the drawable's intrinsic size is not reflected
     * here.
     */
    private var drawableIntrinsicSize: MutableState<Size> = mutableStateOf(
        if (drawable.intrinsicWidth >= 0 && drawable.intrinsicHeight >= 0) {
            Size(drawable.intrinsicWidth.toFloat(), drawable.intrinsicHeight.toFloat())
        } else {
            // Used when either intrinsic dimension is negative, so layout treats the painter as
            // having no preferred size.
            Size.Unspecified
        }
    )
    /**
     * Lazy, so one callback instance is shared across every remember and forget cycle.
     */
    private val callback by lazy {
        object : Drawable.Callback {
            override fun invalidateDrawable(who: Drawable) {
                // Bumping the tick invalidates the draw scope that reads it
                drawInvalidateTick.value = drawInvalidateTick.value + 1
            }

            override fun scheduleDrawable(who: Drawable, what: Runnable, `when`: Long) {
                MainHandlerProvider.INSTANCE.postAtTime(what, `when`)
            }

            override fun unscheduleDrawable(who: Drawable, what: Runnable) {
                MainHandlerProvider.INSTANCE.removeCallbacks(what)
            }
        }
    }

    /**
     * These bounds only matter before the first draw, since onDraw replaces them with the draw
     * size.
     */
    init {
        // Update the Drawable's bounds
        if (drawable.intrinsicWidth >= 0 && drawable.intrinsicHeight >= 0) {
            drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
        }
    }

    public override val intrinsicSize: Size
        get() = drawableIntrinsicSize.value

    /**
     * Abandoned means onRemembered never ran, so this resets visibility and callback without
     * having set them.
     */
    public override fun onAbandoned() {
        onForgotten()
    }

    public override fun onForgotten() {
        if (drawable is Animatable) {
            drawable.stop()
        }
        drawable.setVisible(false, false)
        // Detaching the callback stops invalidations and scheduled frames once the painter leaves
        // composition.
        drawable.callback = null
    }

    public override fun applyAlpha(alpha: Float): Boolean {
        // For example, alpha 0.5 gives 127.5, which rounds to 128; coerceIn keeps out-of-range
        // alphas within 0..255.
        drawable.alpha = (alpha * 255).roundToInt().coerceIn(0, 255)
        // Returning true tells Painter the drawable applied the alpha itself, so no extra layer is
        // needed.
        return true
    }

    public override fun onRemembered() {
        drawable.callback = callback
        drawable.setVisible(true, true)
        if (drawable is Animatable) {
            drawable.start()
        }
    }

    public override fun applyColorFilter(colorFilter: ColorFilter?): Boolean {
        drawable.colorFilter = colorFilter?.asAndroidColorFilter()
        return true
    }

    public override fun applyLayoutDirection(layoutDirection: LayoutDirection): Boolean {
        val resolvedLayoutDirection: Int = when (layoutDirection) {
            // 0 and 1 match the platform's LTR and RTL layout direction constants.
            LayoutDirection.Ltr -> 0
            LayoutDirection.Rtl -> 1
        }
        drawable.setLayoutDirection(resolvedLayoutDirection)
        return true
    }

    override fun DrawScope.onDraw() {
        drawIntoCanvas { canvas ->
            // Reading the tick makes this draw re-run when the drawable invalidates itself
            drawInvalidateTick.value
            // Bounds follow the draw size; for example, 100.4 by 50.6 gives bounds of 100 by 51.
            drawable.setBounds(0, 0, size.width.roundToInt(), size.height.roundToInt())
            // restore runs in finally, so canvas changes made by the drawable do not leak even if
            // draw throws.
            try {
                canvas.save()
                drawable.draw(canvas.nativeCanvas)
            } finally {
                canvas.restore()
            }
        }
    }

}
