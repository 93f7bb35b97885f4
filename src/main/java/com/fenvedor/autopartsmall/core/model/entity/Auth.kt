package com.fenvedor.autopartsmall.core.model.entity

import kotlinx.serialization.Serializable

/**
 * Expiry fields hold seconds counted from createdAt, which defaults to construction time.
 */
@Serializable
data class Auth(
    val token: String = "",
    val refreshToken: String = "",
    val expire: Long = 0L,
    val refreshExpire: Long = 0L,
    val createdAt: Long = System.currentTimeMillis()
) {
    fun isExpired(): Boolean {
        val now = System.currentTimeMillis()
        // With the default expire of 0, the token counts as expired at once.
        return now >= (createdAt + expire * 1000)
    }

    fun isRefreshTokenExpired(): Boolean {
        val now = System.currentTimeMillis()
        return now >= (createdAt + refreshExpire * 1000)
    }

    fun shouldRefresh(): Boolean {
        val now = System.currentTimeMillis()
        val tokenExpireAt = createdAt + expire * 1000
        // For expire 3600, refresh becomes due 45 minutes after createdAt.
        val refreshThreshold = tokenExpireAt - (15 * 60 * 1000) // за 15 хвилин

        // Returns false once the refresh token has lapsed.
        return now >= refreshThreshold && !isRefreshTokenExpired()
    }
}
