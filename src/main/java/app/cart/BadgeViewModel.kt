package app.cart

import android.content.Context
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.auth2.SessionManager
import app.handler.HandlerHolder
import app.inquiry.flow.KotlinClassLocator
import app.inquiry.flow.UserInfoRepository
import app.navigation.Navigator
import app.route.BaseViewModel
import freely.FreelyNetworkDataSource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class BadgeViewModel(
    appState: SessionManager,
    navigator: Navigator,
    savedStateHandle: SavedStateHandle,
    private val messageRepository: KotlinClassLocator,
    productRepository: KotlinClassLocator,
    handlerHolder: HandlerHolder,
    userInfoRepository: UserInfoRepository,
    context: Context,

    ) : BaseViewModel(navigator, appState) {
    private val refreshJob: Job

    /** The unread chat messages shown on the messages tab. */
    val badgeCount = MutableStateFlow(0)

    init {
        // The job is kept so that onCleared can cancel the count refresh.
        refreshJob = viewModelScope.launch(Dispatchers.IO) {
            refreshCount()
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Cancels the count refresh if it is still running when the view model is cleared.
        refreshJob.cancel(null)
    }

    /** Sums the unread messages of the user's chat sessions into [badgeCount]. */
    suspend fun refreshCount() {
        val response = (messageRepository.source as FreelyNetworkDataSource).api.notifyList(hashMapOf("pageNum" to 1, "pageSize" to 500))
        badgeCount.value = response.rows.orEmpty().sumOf { it.unreadCount }
    }
}
