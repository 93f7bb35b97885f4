/*
 * Turns a PagedViewModel's internal load and paging states into the two StateFlows that list
 * screens bind to. Both mappings start eagerly in viewModelScope, so they run for the view model's
 * whole lifetime even with no collector. They start from Loading and HasMore.
 */
package app.profile

import androidx.lifecycle.viewModelScope
import app.result3.EmptyState
import app.result3.ErrorResult
import app.result3.HasMore
import app.result3.InquiryUiState
import app.result3.LoadMoreState
import app.result3.LoadedState
import app.result3.LoadingState
import app.route.PagedViewModel
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

/** The paged list's load state as the screen's UI state; a loaded page carries the list. */
fun PagedViewModel<*>.uiStateFlow(): StateFlow<InquiryUiState> = loadStateFlow.map { state ->
    when (state) {
        LoadingState -> InquiryUiState.Loading
        EmptyState -> InquiryUiState.Empty
        is ErrorResult -> InquiryUiState.Error(state.message)
        is LoadedState -> InquiryUiState.Success(listFlow.value)
    }
}.stateIn(viewModelScope, SharingStarted.Eagerly, InquiryUiState.Loading)

/** The paging state as the list footer's state. */
fun PagedViewModel<*>.loadMoreStateFlow(): StateFlow<LoadMoreState> = hasMoreFlow.map { state ->
    when (state) {
        HasMore.LOADING -> LoadMoreState.Loading
        HasMore.NO_MORE -> LoadMoreState.NoMore
        // ERROR becomes FAILED here. Every value without its own branch, such as HAS_MORE or IDLE,
        // becomes HAS_MORE.
        HasMore.ERROR -> LoadMoreState.Failed
        else -> LoadMoreState.HasMore
    }
}.stateIn(viewModelScope, SharingStarted.Eagerly, LoadMoreState.HasMore)
