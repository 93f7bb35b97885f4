/*
 * Lets data-layer code refer to handler.HandlerHolder as InquiryRepository.
 */
package data

typealias InquiryRepository = handler.HandlerHolder
