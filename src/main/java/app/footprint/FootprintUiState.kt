package app.footprint

typealias FootprintUiState = app.result3.InquiryUiState
