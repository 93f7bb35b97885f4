@file:Suppress("UNCHECKED_CAST")

package app.ui2

import android.net.Uri
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.SuspendPointerInputElement
import com.fenvedor.autopartsmall.R
import com.fenvedor.autopartsmall.core.model.v1.entity.User
import scaffold.PageScaffolds
import app.profile.UserProfileViewModel

/** Profile */
fun ProfileScreen(viewModel: UserProfileViewModel, composer: g1.s_2, changed: Int) {
    composer.Z(-644443208)
    // Bit 1 is forced on, so dirty and 3 is 2 or 3. For example, changed = 0 gives dirty = 2.
    val dirty = changed or 2
    val resolvedViewModel: UserProfileViewModel
    if (composer.O(dirty and 1, (dirty and 3) != 2)) {
        composer.T()
        // The passed viewModel is kept only when bit 0 of changed is set and composer.y() is
        // false. Otherwise one is resolved from the owner.
        if ((changed and 1) != 0 && !composer.y()) {
            com.fenvedor.autopartsmall.R()
            resolvedViewModel = viewModel
        } else {
            // Default argument: resolve the view model from the current ViewModelStoreOwner
            val owner: androidx.lifecycle.g1_2 = m5.a_2.a(composer)
                ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
            val scope = u8.b_2.n(owner, composer)
            // Owners that are androidx.lifecycle.l_2 supply their own creation extras; all others
            // use l5.a_2.b.
            val extras = if (owner is androidx.lifecycle.l_2) owner.defaultViewModelCreationExtras else l5.a_2.b
            resolvedViewModel =
                hk.a_2.N(UserProfileViewModel::class, owner, scope, extras, composer) as UserProfileViewModel
        }
        composer.r()
        val loadingState = hk.a_2.r(resolvedViewModel.loadingState, composer)
        val userState = hk.a_2.r(resolvedViewModel.userState, composer)
        val nickNameState = g1.b_2.m(resolvedViewModel.nickNameState, composer)
        val backChanged = composer.i(resolvedViewModel)
        var backAction = composer.L()
        val empty = g1.n_2.a
        // Each method reference is cached and recreated only when the view model instance changes,
        // so its identity stays stable across passes.
        if (backChanged || backAction == empty) {
            val reference = resolvedViewModel::navigateBack
            composer.i0(reference)
            backAction = reference
        }
        val onBack = backAction as () -> Unit
        // loadingState must hold a Boolean and userState a User or null, or the casts throw.
        val loading = loadingState.value as Boolean
        val user = userState.value as User?
        val avatarChanged = composer.i(resolvedViewModel)
        var avatarAction = composer.L()
        if (avatarChanged || avatarAction == empty) {
            val reference = resolvedViewModel::updateAvatar
            composer.i0(reference)
            avatarAction = reference
        }
        val onAvatarSelected = avatarAction as (Uri) -> Unit
        val nickName = nickNameState.value as String?
        val nickNameChanged = composer.i(resolvedViewModel)
        var nickNameAction = composer.L()
        if (nickNameChanged || nickNameAction == empty) {
            nickNameAction = resolvedViewModel::updateNickName
            composer.i0(nickNameAction)
        }
        InformationContent(
            onBack,
            loading,
            user,
            onAvatarSelected,
            nickName,
            nickNameAction as (String, Boolean) -> Unit,
            composer,
            0
        )
    } else {
        com.fenvedor.autopartsmall.R()
        resolvedViewModel = viewModel
    }
    // The restart captures resolvedViewModel, so a re-run receives the instance used in this pass.
    val restartScope = composer.s()
    if (restartScope != null) {
        restartScope.d = ProfileScreenWrapper(resolvedViewModel, changed)
    }
}

/** Page content */
fun InformationContent(
    onBack: () -> Unit,
    loading: Boolean,
    user: User?,
    onAvatarSelected: (Uri) -> Unit,
    nickName: String?,
    onNickNameChange: (String, Boolean) -> Unit,
    composer: g1.s_2,
    changed: Int
) {
    composer.Z(-1975208291)
    // Each tracked parameter adds its higher bit when the composer reports a change and its lower
    // bit otherwise. For example, onBack adds 4 or 2, and loading adds none.
    val dirty = changed or
        (if (composer.i(onBack)) 4 else 2) or
        (if (composer.i(user)) 256 else 128) or
        (if (composer.i(onAvatarSelected)) 2048 else 1024) or
        (if (composer.g(nickName)) 16384 else 8192) or
        (if (composer.i(onNickNameChange)) 131072 else 65536)
    // The second argument is false only when the masked value is exactly 0x12482. That value is
    // the sum of the lower bits 2, 128, 1024, 8192 and 65536, with bit 0 clear.
    if (composer.O(dirty and 1, (0x12483 and dirty) != 74882)) {
        val focusManager = composer.k(s2.s1_2.i) as x1.k_2
        val keyboardController = composer.k(s2.s1_2.p) as s2.o2_2
        val contract = androidx.fragment.app.u0_2(1)
        // Bits 10 to 12 belong to onAvatarSelected, and only the value 2048 forces the picker
        // callback to be rebuilt.
        val callbackChanged = (dirty and 0x1c00) == 2048
        var pickedAction = composer.L()
        val empty = g1.n_2.a
        if (callbackChanged || pickedAction == empty) {
            // Kind 0 drops null results, so onAvatarSelected only ever gets a non-null Uri.
            pickedAction = ProfileCallbacks(0, onAvatarSelected as (Any?) -> Any?)
            composer.i0(pickedAction)
        }
        val launcher = ca.y0_2.F(contract, pickedAction as (Any?) -> Any?, composer)
        val consumer = user?.consumer
        val handlerChanged = composer.i(focusManager) or composer.g(keyboardController)
        var tapHandler = composer.L()
        // The tap handler is rebuilt when the focus manager or keyboard controller changes, so it
        // never holds an outdated one.
        if (handlerChanged || tapHandler == empty) {
            tapHandler = ClearFocusHandler(focusManager, keyboardController, 0)
            composer.i0(tapHandler)
        }
        val handler = tapHandler as PointerInputEventHandler
        // dirty shl 21 and 0x1c00000 moves onBack's bits 1 to 3 to bits 22 to 24 for TitledPage.
        PageScaffolds.TitledPage(
            SuspendPointerInputElement(Unit, null, handler, 6),
            R.string.my_information,
            null,
            null,
            null,
            false,
            onBack,
            null,
            0L,
            null,
            null,
            null,
            false,
            o1.c_2.d(
                1077806544,
                ProfileEditContent(launcher, onBack, consumer, onNickNameChange, nickName, 1),
                composer
            ),
            composer,
            dirty shl 21 and 0x1c00000,
            196608,
            32636
        )
    } else {
        com.fenvedor.autopartsmall.R()
    }
    val restartScope = composer.s()
    if (restartScope != null) {
        // The restart receives the original changed, not dirty, so the change bits are worked out
        // again.
        restartScope.d = c1.c_2(onBack, loading, user, onAvatarSelected, nickName, onNickNameChange, changed)
    }
}
