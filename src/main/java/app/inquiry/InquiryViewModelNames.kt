/*
 * Aliases only: the form and edit names resolve to the same InquiryViewModel3 class.
 */
package app.inquiry

// The names the inquiry screens and their actions give the form and add-product view models.
typealias InquiryFormViewModel = InquiryViewModel3
typealias InquiryEditViewModel = InquiryViewModel3
typealias AddInquiryProductViewModel = InquiryViewModel2
typealias InquiryFormLambda = InquiryCallback2
