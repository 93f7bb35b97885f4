/*
 * Derives one detail UI state from a ProductBaseViewModel's loadState and currentData. It is
 * collected eagerly in the view model's scope, with Loading as the first value.
 */
package app.order

import androidx.lifecycle.viewModelScope
import app.result3.EmptyState
import app.result3.ErrorResult
import app.result3.InquiryUiState
import app.route.ProductBaseViewModel
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import state.OrderDetailUiState

/**
 * The order screens' UI state from a detail view model's load state and data: the loaded order
 * stays shown while it reloads.
 */
fun <T> ProductBaseViewModel<T>.orderUiState(): StateFlow<OrderDetailUiState> =
    combine(loadState, currentData) { load, data ->
        when {
            // The branch order decides the result. An error wins even over loaded data, Empty
            // comes next, and any non-null data counts as Success while a load runs.
            load is ErrorResult -> InquiryUiState.Error(load.message)
            load == EmptyState -> InquiryUiState.Empty
            data != null -> InquiryUiState.Success(data)
            else -> InquiryUiState.Loading
        }
    }.stateIn(viewModelScope, SharingStarted.Eagerly, InquiryUiState.Loading)
