/*
 * Three screen names for one type, so a value of any of them can be passed as another.
 */
package state

typealias ImUiState = app.result3.InquiryUiState
typealias OrderDetailUiState = app.result3.InquiryUiState
typealias OrderListUiState = app.result3.InquiryUiState
