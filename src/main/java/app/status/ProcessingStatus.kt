/*
 * ProcessingStatus is another name for InquiryStatus; both refer to the same type.
 */
package app.status

typealias ProcessingStatus = app.inquiry.InquiryStatus
