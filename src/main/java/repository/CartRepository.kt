/*
 * CartRepository is only another name for app.inquiry.flow.AuthStoreHolder.
 */
package repository

typealias CartRepository = app.inquiry.flow.AuthStoreHolder
