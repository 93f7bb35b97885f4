package app.inquiry

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import base.ApiViewModel
import com.fenvedor.autopartsmall.core.model.v1.entity.Inquiry
import data.Repository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import navigation.Navigator
import network.ApiService
import repository.InquiryRepository
import state.AppState

class InquiryViewModel3(
    navigator: Navigator,
    appState: AppState,
    savedStateHandle: SavedStateHandle,
    val repository: InquiryRepository,
    val userRepository: Repository,
    val productRepository: Repository,
    val apiService: ApiService
): ApiViewModel(navigator, appState) {
    /**
     * Starts from a default Inquiry. inquiry is a read-only view of this same flow.
     */
    val inquiryState = MutableStateFlow(Inquiry());
    val inquiry: StateFlow<Inquiry> = inquiryState;
    val consumerIdState = MutableStateFlow(0L)
    init {
        // load consumer ...
        viewModelScope.launch {
            // Read once at creation. A later sign-in only shows up if the id is read again.
            consumerIdState.value = consumerId()
        }
    }

    // consumer id of the signed-in user, 0 when nobody is signed in
    fun consumerId(): Long = appState.userSession.userFlow.value?.consumerId ?: 0L

    /**
     * Returns before the save finishes. The save is cancelled together with viewModelScope.
     */
    fun saveInquiry(inquiry: Inquiry) {
        viewModelScope.launch { // launch a new coroutine in background and continue
            repository.save(inquiry)
        }
    }
}
