/*
 * Aliases that keep older names working: both state types name InquiryUiState, and both values are
 * LoadMoreState.IDLE.
 */
package app.state

typealias UiState = app.result3.InquiryUiState
typealias ListUiState = app.result3.InquiryUiState

val IdleState: app.result3.LoadMoreState = app.result3.LoadMoreState.IDLE
val LoadMoreIdle: app.result3.LoadMoreState = app.result3.LoadMoreState.IDLE
