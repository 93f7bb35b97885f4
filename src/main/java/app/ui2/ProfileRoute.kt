/*
 * Links the user profile view model to the profile page. ProfileScreen collects the loading, user
 * and nick name state and remembers stable callbacks. InformationContent then adds an image picker
 * launcher and a scaffold that dismisses the keyboard on tap around ProfileEditContent.
 */
package app.ui2

import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.hilt.navigation.compose.hiltViewModel as koinViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.fenvedor.autopartsmall.R
import com.fenvedor.autopartsmall.core.model.v1.entity.User
import app.ui.scaffold.AppScaffold
import app.profile.UserProfileViewModel

/** Profile */
@Composable
fun ProfileScreen(viewModel: UserProfileViewModel = koinViewModel()) {
    // Loading and user state use lifecycle-aware collection, while the nick name below uses plain
    // collectAsState and keeps collecting whatever the lifecycle state.
    val loadingState by viewModel.loadingState.collectAsStateWithLifecycle()
    val userState by viewModel.userState.collectAsStateWithLifecycle()
    val nickNameState by viewModel.nickNameState.collectAsState()
    // Each method reference is remembered per view model instance, so its identity stays stable
    // across passes.
    val onBack = remember(viewModel) { viewModel::navigateBack }
    val onAvatarSelected = remember(viewModel) { viewModel::updateAvatar }
    val onNickNameChange = remember(viewModel) { viewModel::updateNickName }
    InformationContent(
        onBack,
        loadingState,
        userState,
        onAvatarSelected,
        nickNameState,
        onNickNameChange
    )
}

/** Page content */
@Composable
fun InformationContent(
    onBack: () -> Unit,
    loading: Boolean,
    user: User?,
    onAvatarSelected: (Uri) -> Unit,
    nickName: String?,
    onNickNameChange: (String, Boolean) -> Unit
) {
    val focusManager = LocalFocusManager.current
    val keyboardController = LocalSoftwareKeyboardController.current
    // The picked Uri passes through ProfileCallbacks kind 0, so a cancelled pick, which yields a
    // null Uri, never reaches onAvatarSelected.
    val pickedAction = remember(onAvatarSelected) {
        ProfileCallbacks(0, onAvatarSelected as (Any?) -> Any?)
    }
    // GetContent is launched with a MIME type string, which matches the
    // ActivityResultLauncher<String> expected by ProfileEditContent.
    val launcher = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { uri -> pickedAction(uri) }
    // A null user gives a null consumer, and the avatar is then drawn without one.
    val consumer = user?.consumer
    // A tap outside the fields clears the focus and hides the keyboard.
    AppScaffold(
        modifier = Modifier.pointerInput(Unit) {
            // With a null keyboard controller, only the focus is cleared.
            detectTapGestures { focusManager.clearFocus(); keyboardController?.hide() }
        },
        titleRes = R.string.my_information,
        onBack = onBack
    ) {
        // onBack becomes ProfileEditContent's confirm action, so the confirm button navigates
        // back; nick name changes reach the view model only through onNickNameChange.
        ProfileEditContent(launcher, onBack, consumer, onNickNameChange, nickName)
    }
}
