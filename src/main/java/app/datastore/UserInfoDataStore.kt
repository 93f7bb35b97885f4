package app.datastore

/** The user-info store is [app.user.UserInfoRepository] (MMKV "user_info"). */
typealias UserInfoDataStore = app.user.UserInfoRepository
