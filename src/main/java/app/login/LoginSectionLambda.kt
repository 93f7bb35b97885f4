/*
 * Dispatches on slot to one of three composable bodies, each casting its three arguments to a
 * receiver, a composer and an int of change flags, and each returning g0_2.a. Slot 0 calls
 * networkImage with the account_login_bg drawable at full fraction 1.0f, then hands a.i a new
 * LoginSectionLambda with slot 1 and the same content. Slot 1 and every other slot call f0.g_2.d
 * with a modifier built from a different number, then invoke the stored content if it is present.
 * The slot-0 path therefore always leads into the slot-1 path, and the else branch is reached only
 * when a caller builds an instance with another slot.
 */
package app.login

import app.banner.networkImage
import com.fenvedor.autopartsmall.R
import f0.d1_2
import f0.x_2
import fk.n_2
import fk.o_2
import g1.s_2
import p2.j
import rj.g0_2
import s1.r

class LoginSectionLambda(val slot: Int, val content: n_2?) : o_2 {

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? = when (slot) {

        // Casts throw ClassCastException if the caller passes arguments of other types.
        0 -> {
            val padding = p1 as d1_2
            val composer = p2 as s_2
            val changed = p3 as Int
            // Skips recomposition when nothing changed
            if (composer.O(changed and 1, (changed and 0x11) != 16)) {
                val modifier: r = androidx.compose.foundation.layout.d_2.b(s1.o_2.a, 1.0f)
                networkImage(
                    R.drawable.account_login_bg, modifier, null, j.c,
                    0L, 0L, false, 0L, null, composer, 3120, 1012
                )
                // The nested instance shares this content but uses slot 1, so the slot-1 branch
                // runs inside this call, wrapped by o1.c_2.d with a fixed key and the composer.
                android.support.v4.media.session.a_2.i(
                    null, s1.c_2.w, false, 0.0f,
                    o1.c_2.d(1368061005, LoginSectionLambda(1, content), composer),
                    composer, 24624, 13
                )
            } else {
                composer.R()
            }
            g0_2.a
        }


        1 -> {
            val `$this$TopColumn` = p1 as x_2
            val composer = p2 as s_2
            val changed = p3 as Int
            // The second argument to O is false only when the masked flags equal exactly 16:
            // changed = 16 gives 16 and 0x11 = 16, so false; changed = 0 or 1 gives true.
            if (composer.O(changed and 1, (changed and 0x11) != 16)) {
                f0.g_2.d(composer, androidx.compose.foundation.layout.d_2.c(s1.o_2.a, 174))
                val content = this.content
                if (content != null) {
                    // Both the non-null and the null path call X, with distinct constants, and
                    // then reach q(false), so X and q stay paired whichever path runs.
                    composer.X(960818764)
                    content.invoke(composer, 0)
                } else {
                    composer.X(958529941)
                }
                composer.q(false)
            } else {
                composer.R()
            }
            g0_2.a
        }


        else -> {
            val `$this$TopColumn` = p1 as x_2
            val composer = p2 as s_2
            val changed = p3 as Int
            if (composer.O(changed and 1, (changed and 0x11) != 16)) {
                // The only differences from slot 1 are the value 135 passed to d_2.c and the X
                // constants.
                f0.g_2.d(composer, androidx.compose.foundation.layout.d_2.c(s1.o_2.a, 135))
                val content = this.content
                if (content != null) {
                    composer.X(1117043855)
                    content.invoke(composer, 0)
                } else {
                    composer.X(1101422304)
                }
                composer.q(false)
            } else {
                composer.R()
            }
            g0_2.a
        }

    }
}
