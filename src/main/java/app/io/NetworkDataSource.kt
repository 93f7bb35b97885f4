/*
 * Two more names for FileUploadRepository; both aliases denote the same type.
 */
package app.io

/** The user data source (UserApi) under the names callers use. */
typealias NetworkDataSource = FileUploadRepository

typealias UploadRepository = FileUploadRepository
