@file:Suppress("UNCHECKED_CAST")

package app.ui2

import com.fenvedor.autopartsmall.R
import com.fenvedor.autopartsmall.core.model.v1.entity.User
import image.ImageComponents
import compose.theme.SpacingTokens

/**
 * Body of the profile page. Kind 0 draws the avatar, the nick name card and the confirm button;
 * any other kind wraps that body in a vertically scrolling list.
 */
class ProfileEditContent(
    val state: d.g_2,
    val onConfirm: () -> Unit,
    val consumer: User.Consumer?,
    val onNickNameChange: (String, Boolean) -> Unit,
    val nickName: String?,
    val kind: Int
) : (Any?, Any?, Any?) -> Any? {

    /**
     * p1 to p3 are cast to different types per kind, so passing the other kind's arguments throws
     * ClassCastException.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val modifier = s1.o_2.a
        when (kind) {
            0 -> {
                val scope = p1 as f0.x_2
                val composer = p2 as g1.s_2
                var changed = p3 as Int
                // The scope's two bits are filled only when the caller left them at 0: 4 when
                // composer.g(scope) is true, 2 otherwise.
                if ((changed and 6) == 0) {
                    changed = changed or if (composer.g(scope)) 4 else 2
                }
                // The second argument is false only when changed and 0x13 is exactly 18, for
                // example changed = 0x12.
                if (composer.O(changed and 1, (changed and 0x13) != 18)) {
                    f0.g_2.d(composer, androidx.compose.foundation.layout.d_2.c(modifier, 6f))
                    val aligned = scope.a(modifier, s1.c_2.w)
                    val launcher = state
                    val launcherChanged = composer.i(launcher)
                    var onAvatarClick = composer.L()
                    // The avatar click action is rebuilt only when the launcher changed or nothing
                    // was stored yet. Otherwise the stored instance is reused.
                    if (launcherChanged || onAvatarClick == g1.n_2.a) {
                        onAvatarClick = LauncherClickAction(launcher, 0)
                        composer.i0(onAvatarClick)
                    }
                    val clickable = androidx.compose.foundation.a_2.d(aligned, false, null, onAvatarClick as () -> Unit, 15)
                    // Avatar box with the edit badge in its corner
                    val measurePolicy = f0.p_2.d(s1.c_2.a, false)
                    val hash = composer.T
                    // Folds the 64-bit hash into an Int by xoring the high half into the low half.
                    // For example, 0x1_0000_0002 gives 1 xor 2 = 3.
                    val keyHash = (hash xor (hash ushr 32)).toInt()
                    val localMap = composer.m()
                    val materialized = s1.a_2.c(composer, clickable)
                    val constructor = r2.j.b
                    composer.b0()
                    // The branches are exclusive: l(constructor) runs when S is set, l0() runs
                    // otherwise.
                    if (composer.S) {
                        composer.l(constructor)
                    } else {
                        composer.l0()
                    }
                    g1.b_2.y(r2.j.f, composer, measurePolicy)
                    g1.b_2.y(r2.j.e, composer, localMap)
                    val setKeyHash = r2.j.g
                    // keyHash is written only when S is set or the stored value differs, so an
                    // unchanged key causes no write.
                    if (composer.S || composer.L() != keyHash) {
                        w.a_2.p(keyHash, composer, keyHash, setKeyHash)
                    }
                    g1.b_2.y(r2.j.d, composer, materialized)
                    val currentConsumer = consumer
                    // A null consumer passes a null avatar on to AvatarImage.
                    val avatar = currentConsumer?.avatar
                    val avatarSize = 100f
                    ImageComponents.AvatarImage(avatar, avatarSize, null, null, null, composer, 48, 60)
                    val badgeAlignment = s1.c_2.r
                    val badgeModifier = androidx.compose.foundation.layout.b_2.a.a(modifier, badgeAlignment)
                    // The badge is 30 by 30 in the avatar's corner, and avatarSize (100) is passed
                    // to it again.
                    val badgeSize = 30f
                    val sizedBadge = androidx.compose.foundation.layout.a_2.g(badgeModifier, badgeSize, badgeSize)
                    ImageComponents.ResourceImage(
                        R.drawable.avatar_edit,
                        sizedBadge,
                        o3.f_2(avatarSize),
                        null,
                        0L,
                        0L,
                        false,
                        0L,
                        null,
                        composer,
                        384,
                        1016
                    )
                    // Everything between b0() and this call is the avatar box. The spacer, card
                    // and button below are emitted after it.
                    composer.q(true)
                    // The same spacing is used above and below the nick name card.
                    val spacing = SpacingTokens.sectionSpacing
                    f0.g_2.d(composer, androidx.compose.foundation.layout.d_2.c(modifier, spacing))
                    android.support.v4.media.session.a_2.i(
                        androidx.compose.foundation.a_2.b(
                            modifier,
                            (composer.k(c1.f0_2.a) as c1.e0_2).p,
                            z1.q_2.a
                        ),
                        null,
                        false,
                        0.0f,
                        o1.c_2.d(
                            1155953070,
                            NickNameCardContent(onNickNameChange, nickName, currentConsumer, 1),
                            composer
                        ),
                        composer,
                        24576,
                        14
                    )
                    f0.g_2.d(composer, androidx.compose.foundation.layout.d_2.c(modifier, spacing))
                    val confirmText = o6.i_2.J(R.string.sure, composer)
                    p9.b_2.b(
                        onConfirm,
                        false,
                        confirmText,
                        null,
                        null,
                        false,
                        null,
                        null,
                        0.0f,
                        0.0f,
                        0,
                        null,
                        composer,
                        0,
                        0,
                        8186
                    )
                } else {
                    com.fenvedor.autopartsmall.R()
                }
                return Unit
            }
            else -> {
                // The other kinds wrap a new ProfileEditContent of kind 0, so the scrolling list
                // never wraps another scrolling list.
                p1 as f0.d1_2
                val composer = p2 as g1.s_2
                val changed = p3 as Int
                // This kind fills no argument bits, so only the mask 0x11 against 16 decides. For
                // example, changed = 16 gives false.
                if (composer.O(changed and 1, (changed and 0x11) != 16)) {
                    android.support.v4.media.session.a_2.j(
                        p9.b_2.I(modifier, p9.b_2.x(0, 1, composer), null, 14),
                        null,
                        null,
                        false,
                        0.0f,
                        o1.c_2.d(
                            -554813190,
                            ProfileEditContent(state, onConfirm, consumer, onNickNameChange, nickName, 0),
                            composer
                        ),
                        composer,
                        196608,
                        30
                    )
                } else {
                    com.fenvedor.autopartsmall.R()
                }
                return Unit
            }
        }
    }
}
