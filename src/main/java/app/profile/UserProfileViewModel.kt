package app.profile

import androidx.lifecycle.viewModelScope
import com.fenvedor.autopartsmall.core.model.v1.entity.User
import android.net.Uri
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import navigation.Navigator
import net.rentarex.CategoryPager
import app.inquiry.flow.UserInfoRepository
import session.SessionManager
import app.task.FlowHelper
import app.route.BaseViewModel
import app.ui2.ProfileScreenWrapper
import app.ui2.DispatchFunction

class UserProfileViewModel(
    navigator: Navigator,
    appState: SessionManager,
    val userInfoRepository: UserInfoRepository
) : BaseViewModel(navigator, appState) {

    val nicknameState = MutableStateFlow<String>("")
    val nicknameEditor: MutableStateFlow<String> = nicknameState
    val nickNameState: MutableStateFlow<String> = nicknameState

    val loadingState: StateFlow<Boolean>
    val consumerState: StateFlow<User?>
    val userState: StateFlow<User?> get() = consumerState

    init {
        val isLoggedIn = appState.loggedInFlow
        // Reads false until loggedInFlow emits.
        this.loadingState = isLoggedIn.stateIn(
            viewModelScope,
            SharingStarted.WhileSubscribed(),
            false
        )

        val user = appState.userFlow
        // Reads null until userFlow emits through this state flow. The nickname below reads
        // userFlow directly.
        this.consumerState = user.stateIn(
            viewModelScope,
            SharingStarted.WhileSubscribed(),
            null
        )

        initialize()
    }

    /** The set-up the constructor runs (and ActivityViewModelAction case 20 again): the editor from the user. */
    fun initialize() {
        val user = appState.userFlow
        // The editor is seeded once from the current user, so later user emissions don't overwrite
        // a nickname being edited.
        val currentUser = user.value
        val nickname = currentUser?.consumer?.nickname ?: ""
        nicknameEditor.value = nickname
    }

    fun saveConsumer(consumer: User.Consumer) {
        val repoFlow = userInfoRepository.loadProfile(consumer)
        // On success, mode 1 calls launchWhenLoggedIn instead of saving again. Failures go to the
        // wrapper.
        val callback = ConsumerSaveCallback(this, 1)
        // A failure re-reads the user too.
        @Suppress("UNCHECKED_CAST")
        val wrapper = ProfileScreenWrapper(this) as (String, Throwable?) -> Unit
        CategoryPager.launchRequest<Any?>(
            viewModelScope,
            FlowHelper.asResultFlow(repoFlow),
            false,
            onSuccess = callback,
            onError = wrapper
        )
    }

    /** The picked image is uploaded (user/fileUpload); its url is then saved as the avatar. */
    fun updateAvatar(uri: Uri) {
        CategoryPager.launchRequest<Any?>(
            viewModelScope,
            FlowHelper.asResult(userInfoRepository.uploadImage(uri)),
            false,
            onSuccess = ConsumerSaveCallback(this, 0)
        )
    }

    /**
     * Each edit updates the field while [dirty]; once the edit is done, an empty nickname falls back
     * to the username, and a non-empty one is saved on the consumer (kind 2 of DispatchFunction).
     */
    fun updateNickName(nickName: String, dirty: Boolean) {
        DispatchFunction(2, this, UserProfileViewModel::class.java, "updateNickName", "updateNickName(Ljava/lang/String;Z)V", 0, 2)
            .invoke(nickName, dirty)
    }
}
