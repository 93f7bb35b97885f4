package handler

import inquiry.cache.InquiryCache

/** A screen's handle on the inquiry cache. */
class HandlerHolder(val inquiryCache: InquiryCache)
