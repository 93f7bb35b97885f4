package app.editor

/**
 * The view model InquiryCallback 3 draws its overlay for, while it loads or saves: the inquiry
 * detail's (loading, saving).
 */
typealias EditorViewModel = app.inquiry.InquiryDetailViewModel
