package app.inquiry.flow

import android.net.Uri
import app.io.FileUploadRepository
import app.io.UserInfoNetworkDataSource
import com.fenvedor.autopartsmall.core.model.v1.entity.User
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import java.util.HashMap

/**
 * Every function returns a cold flow: the call runs only when the flow is collected, emits its raw
 * result exactly once, and runs upstream on Dispatchers.IO.
 */
class UserInfoRepository(
    private val userInfoNetworkDataSource: UserInfoNetworkDataSource,
) {
    fun uploadImage(
        uri: Uri,
    ): Flow<Any?> = flow {
        // The injected data source must be a FileUploadRepository, or this cast throws
        // ClassCastException inside the flow when it is collected.
        val result = (userInfoNetworkDataSource as FileUploadRepository).uploadFile(uri, "avatar")
        // 返回服务器响应
        emit(result)
    }.flowOn(Dispatchers.IO) // 指定在 IO 线程执行

    fun updateUserInfo(
        params: HashMap<String, Any?>,
    ): Flow<Any?> = flow {
        val result = (userInfoNetworkDataSource as FileUploadRepository).apiService.updateUserInfo(params)
        emit(result)
    }.flowOn(Dispatchers.IO)

    fun getUserInfo(): Flow<Any?> = flow {
        val result = (userInfoNetworkDataSource as FileUploadRepository).apiService.getUserInfo()
        emit(result)
    }.flowOn(Dispatchers.IO)

    fun loadProfile(
        consumer: User.Consumer,
    ): Flow<Any?> = flow {
        val result = (userInfoNetworkDataSource as FileUploadRepository).apiService.updateConsumer(consumer)
        emit(result)
    }.flowOn(Dispatchers.IO)
}
