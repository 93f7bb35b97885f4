/*
 * Gives short names to InquiryUiState and its three cases, with Success taking any payload.
 */
package loading

typealias PageState = app.result3.InquiryUiState
typealias Loading = app.result3.InquiryUiState.Loading
typealias Failed = app.result3.InquiryUiState.Error
typealias Success = app.result3.InquiryUiState.Success<*>
