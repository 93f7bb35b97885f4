package app.io

/** The user data source (UserApi); [FileUploadRepository] is it. */
interface UserInfoNetworkDataSource
