/*
 * Maps a mode to a header value: 0 gives currency, 1 gives language, and anything else gives the
 * token, or empty if none.
 */
package net.landevex

import app.user.UserInfoRepository

internal suspend fun AuthInterceptor.headerValueSuspend(mode: Int): String = when (mode) {
    0 -> (userInfoStoreDataSource as UserInfoRepository).getCurrency()
    1 -> (userInfoStoreDataSource as UserInfoRepository).getLanguage()
    else -> authStoreDataSource.fetchToken() ?: ""
}
