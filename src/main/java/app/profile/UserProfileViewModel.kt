package app.profile

import androidx.lifecycle.viewModelScope
import com.fenvedor.autopartsmall.core.model.v1.entity.User
import gn.k0_2
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import navigation.Navigator
import net.rentarex.CategoryPager
import app.inquiry.flow.UserInfoRepository
import app.ui2.ProfileScreenWrapper
import session.SessionManager
import app.task.FlowHelper
import app.route.BaseViewModel

class UserProfileViewModel(
    navigator: Navigator,
    appState: SessionManager,
    val userInfoRepository: UserInfoRepository
) : BaseViewModel(navigator, appState) {

    val nicknameState = MutableStateFlow<String>("")
    val nicknameEditor: MutableStateFlow<String> = nicknameState

    val loadingState: StateFlow<Boolean>
    val consumerState: StateFlow<User?>

    init {
        val isLoggedIn = appState.loggedInFlow
        // Reads false until loggedInFlow emits.
        this.loadingState = isLoggedIn.stateIn(
            viewModelScope,
            k0_2.a(2),
            false
        )

        val user = appState.userFlow
        // Reads null until userFlow emits through this state flow. The nickname below reads
        // userFlow directly.
        this.consumerState = user.stateIn(
            viewModelScope,
            k0_2.a(2),
            null
        )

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
        val wrapper = ProfileScreenWrapper(this)
        CategoryPager.launchRequest(
            viewModelScope,
            FlowHelper.asResultFlow(repoFlow),
            false,
            onSuccess = callback,
            onError = wrapper
        )
    }
}
