/*
 * Wraps an AuthRepository and exposes it unchanged as authStore.
 */
package app.inquiry.flow

import auth.session.AuthRepository

class AuthStoreHolder(
    authStoreDataSource: AuthRepository
) {
    val authStore = authStoreDataSource
}
