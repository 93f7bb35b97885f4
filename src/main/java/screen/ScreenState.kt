/*
 * ScreenState resolves to app.result3.InquiryUiState, the same type that the UiStates names point
 * to.
 */
package screen

typealias ScreenState = app.result3.InquiryUiState
