/*
 * Both names are aliases of UserInfoRepository, so the interface name and the implementation name
 * refer to one class.
 */
package app.store

/** The user-info store is [app.user.UserInfoRepository] (MMKV "user_info"). */
typealias UserInfoStoreDataSource = app.user.UserInfoRepository

typealias UserInfoStoreDataSourceImpl = app.user.UserInfoRepository
