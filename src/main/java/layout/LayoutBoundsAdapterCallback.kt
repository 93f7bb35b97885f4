// Library branch of LayoutBoundsAdapter (RecyclerView's ViewBoundsCheck callback side), moved here
// unchanged from LayoutBoundsAdapter.kt; it stays out of the build (see README.md).
package layout

import android.view.View
import android.view.ViewGroup

/**
 * Reports the horizontal edges of the parent and its children to a bounds check. Each child is
 * measured by its outer edge, with the decor inset and margin included.
 */
class LayoutBoundsAdapter : LayoutCallback {
    override fun getViewStart(view: View): Int {
        // layoutParams must be both MarginLayoutParams and AddressFormKt, or a cast throws.
        val lp = view.layoutParams as ViewGroup.MarginLayoutParams
        val insets = (view.layoutParams as AddressFormKt).decorInsets
        // Start includes the decor inset and margin, e.g. left 40, inset 8, margin 4 gives 28.
        return view.left - insets.left - lp.leftMargin
    }

    /**
     * The parent's usable span runs from its left padding to its width minus its right padding. A
     * width of 360 with paddings of 16 gives 16 to 344.
     */
    override fun getParentStart(): Int {
        return (view as LifecycleBusiness).getPaddingLeft()
    }

    override fun getParentEnd(): Int {
        return (view as LifecycleBusiness).run { width - getPaddingRight() }
    }

    override fun getChildAt(offset: Int): View? {
        return (view as LifecycleBusiness).getChildAt(offset)
    }

    override fun getViewEnd(view: View): Int {
        val lp = view.layoutParams as ViewGroup.MarginLayoutParams
        val insets = (view.layoutParams as AddressFormKt).decorInsets
        // The end edge mirrors the start outward: right 100, inset 8 and margin 4 give 112.
        return view.right + insets.right + lp.rightMargin
    }
}
