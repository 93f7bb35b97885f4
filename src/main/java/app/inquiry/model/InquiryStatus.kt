/*
 * Makes the app.inquiry InquiryStatus type reachable under the model package's name.
 */
package app.inquiry.model

typealias InquiryStatus = app.inquiry.InquiryStatus
