/*
 * Draws a header section in one of three ways chosen by mode, always from the same login flag,
 * user, count and callbacks. Mode 0 and the default branch call ProfileScreen.ProfileHeader. Mode
 * 1 instead builds a layout node that holds a SectionCard with HeaderInfoContent followed by an
 * ActionButton. The secondary constructor always picks mode 2, which lands in the default branch.
 */
package app.shop.ui

import app.shop.card.CardWidgets
import app.shop.common.CommonComposables
import app.shop.section.HeaderInfoContent
import com.fenvedor.autopartsmall.core.model.v1.entity.User

/**
 * Any mode other than 0 and 1 takes the else branch of invoke.
 */
class SectionRenderer(
    val onActionClick: Function0<*>,
    val loggedIn: Boolean,
    val user: User?,
    val onHeaderClick: Function0<*>,
    val onHeaderActionClick: Function0<*>,
    val count: Int,
    val mode: Int,
    marker: Byte,
) : Function2<g1.s_2, Int, Unit> {

    constructor(
        onActionClick: Function0<*>,
        loggedIn: Boolean,
        user: User?,
        onHeaderClick: Function0<*>,
        onHeaderActionClick: Function0<*>,
        count: Int,
        changedFlags: Int,
    ) : this(onActionClick, loggedIn, user, onHeaderClick, onHeaderActionClick, count, 2, 0)

    override fun invoke(composer: g1.s_2, changed: Int) {
        when (mode) {
            0 -> {
                // Mode 0 draws only when this test passes and then gives 0 as the flag word. Mode
                // 2 below skips the test and passes g1.b_2.B(1).
                if (composer.O(changed and 1, (changed and 3) != 2)) {
                    ProfileScreen.ProfileHeader(onActionClick, loggedIn, user, onHeaderClick, onHeaderActionClick, count, composer, 0)
                } else {
                    composer.R()
                }
            }
            1 -> {
                if (composer.O(changed and 1, (changed and 3) != 2)) {
                    // Emits one layout node holding the header card and the action button
                    val measurePolicy = f0.v_2.a(f0.l_2.c, s1.c_2.v, composer, 0)
                    val keyHash = composer.T
                    // The 64-bit composer.T is folded to an Int by XORing its high half into its
                    // low half. For T = 0x100000002, T ushr 32 is 1, the XOR gives 0x100000003 and
                    // toInt keeps 3.
                    val hash = (keyHash xor (keyHash ushr 32)).toInt()
                    val localMap = composer.m()
                    val modifier = s1.o_2.a
                    val materialized = s1.a_2.c(composer, modifier)
                    val factory = r2.j.b
                    composer.b0()
                    // composer.S chooses between l(factory) and l0(), and in both cases the y
                    // calls below run afterwards.
                    if (composer.S) {
                        composer.l(factory)
                    } else {
                        composer.l0()
                    }
                    g1.b_2.y(r2.j.f, composer, measurePolicy)
                    g1.b_2.y(r2.j.e, composer, localMap)
                    val setHash = r2.j.g
                    // The hash goes through w.a_2.p only when S is set or L() differs from hash,
                    // so an unchanged hash skips the call.
                    if (composer.S || composer.L() != hash) {
                        w.a_2.p(hash, composer, hash, setHash)
                    }
                    g1.b_2.y(r2.j.d, composer, materialized)
                    // The card and the button are emitted after the four property calls and before
                    // q(true), which closes what b0 opened.
                    CardWidgets.SectionCard(
                        androidx.compose.foundation.layout.a_2.n(modifier, 0f, 28f, 0f, 16f, 5),
                        false,
                        0f,
                        o1.c_2.d(2107072042, HeaderInfoContent(loggedIn, user, onHeaderClick, onHeaderActionClick, count), composer),
                        composer,
                        3078,
                        6,
                    )
                    CommonComposables.ActionButton(null, null, null, onActionClick, false, 0L, null, composer, 0, 119)
                    composer.q(true)
                } else {
                    composer.R()
                }
            }
            else -> {
                val flags = g1.b_2.B(1)
                ProfileScreen.ProfileHeader(onActionClick, loggedIn, user, onHeaderClick, onHeaderActionClick, count, composer, flags)
            }
        }
    }
}
