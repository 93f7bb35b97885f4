/*
 * Looks up a c.j0_2 for the current composition from three sources in order: the value provided
 * through backPressedOwnerKey, then the view tree starting at LocalView, then the chain of context
 * wrappers from LocalContext. The first match wins, and null is returned when none yields one.
 */
package app.glue

import android.content.Context
import android.content.ContextWrapper
import android.view.View

import androidx.compose.runtime.Composable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView

import com.fenvedor.autopartsmall.R

object BackPressedOwnerResolver {

    @JvmField
    val backPressedOwnerKey = staticCompositionLocalOf<c.j0_2?> { null }

    @Composable
    fun resolveBackPressedOwner(): c.j0_2? {
        val local = backPressedOwnerKey.current
        if (local != null) return local

        val viewOwner = run {
            var current: View? = LocalView.current
            while (current != null) {
                // Each view is checked for a c.j0_2 stored under the dispatcher-owner tag. The
                // value returned by a_2.B becomes the next view, and a non-View result ends the
                // walk.
                val owner = current.getTag(R.id.view_tree_on_back_pressed_dispatcher_owner)
                if (owner is c.j0_2) return@run owner

                current = android.support.v4.media.session.a_2.B(current) as? View
            }
            null
        }
        if (viewOwner != null) return viewOwner

        var context: Context? = LocalContext.current
        // Only wrappers are tested, so a plain Context at the end of the chain is never itself
        // checked.
        while (context is ContextWrapper) {
            if (context is c.j0_2) return context
            context = context.baseContext
        }

        return null
    }
}
