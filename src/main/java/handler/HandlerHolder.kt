/*
 * Holds one InquiryCache fixed at construction; both accessors return that same object.
 */
package handler

import inquiry.cache.InquiryCache

/** A screen's handle on the inquiry cache (callers read it as [inquiryCache] or [cache]). */
class HandlerHolder(val inquiryCache: InquiryCache) {
    val cache: InquiryCache get() = inquiryCache
}
