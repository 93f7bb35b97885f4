package app.cart

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import app.auth2.SessionManager
import app.handler.HandlerHolder
import app.inquiry.flow.KotlinClassLocator
import app.inquiry.flow.UserInfoRepository
import app.navigation.Navigator
import app.route.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class BadgeViewModel(
    appState: SessionManager,
    navigator: Navigator,
    savedStateHandle: SavedStateHandle,
    messageRepository: KotlinClassLocator,
    productRepository: KotlinClassLocator,
    handlerHolder: HandlerHolder,
    userInfoRepository: UserInfoRepository,
    context: Context,

    ) : BaseViewModel(navigator, appState) {
    private val refreshJob: Job

    init {
        val badgeCount = MutableLiveData(0).asFlow() as StateFlow<Int>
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
}
