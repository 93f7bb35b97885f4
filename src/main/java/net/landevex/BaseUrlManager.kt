package net.landevex

/** DI singleton the dynamic-host interceptor's provider resolves first; it holds nothing. */
class BaseUrlManager
