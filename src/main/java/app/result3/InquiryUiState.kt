/*
 * The four states a screen can be in, with several alias names for the one type and Loading as the
 * initial state. Success is generic, so readers must cast data back to the type they expect.
 */
package app.result3

/**
 * The UI state of a screen: loading, empty, failed with a message, or loaded with data.
 */
sealed class InquiryUiState {
    object Loading : InquiryUiState()
    object Empty : InquiryUiState()
    data class Error(val message: String?) : InquiryUiState()
    data class Success<T>(val data: T) : InquiryUiState()
}

typealias CartLine = InquiryUiState
typealias UiState = InquiryUiState
typealias ListUiState = InquiryUiState
typealias ScreenState = InquiryUiState

val InitialState: InquiryUiState = InquiryUiState.Loading
