/*
 * Re-exports app.inquiry.InquiryStatus in the inquiry package as OrderStatus.
 */
package inquiry

typealias OrderStatus = app.inquiry.InquiryStatus
