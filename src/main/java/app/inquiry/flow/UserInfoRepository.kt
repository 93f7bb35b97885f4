/*
 * Exposes user-account operations as cold Flows that run on Dispatchers.IO. The direct calls cast
 * the injected UserInfoNetworkDataSource to FileUploadRepository and use its apiService, so any
 * other implementation fails with ClassCastException when the flow is collected. The other loaders
 * pass the flow collector and this repository to CoroutineTask, BankAccountRepository or
 * StringRequest, which reach the data sources through it and choose what to emit. Nothing is
 * requested until collection, and each collection sends a fresh request.
 */
package app.inquiry.flow

import android.net.Uri
import app.datastore.UserInfoDataStore
import app.io.FileUploadRepository
import app.io.UserInfoNetworkDataSource
import com.fenvedor.autopartsmall.core.model.v1.entity.User
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import java.util.HashMap
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

class UserInfoRepository(
    private val userInfoNetworkDataSource: UserInfoNetworkDataSource,
) {
    val networkDataSource: UserInfoNetworkDataSource get() = userInfoNetworkDataSource

    /** The stored language and currency (MMKV "user_info"), read by app.cart.SuspendTask case 4. */
    val dataStore: UserInfoDataStore get() = UserInfoDataStore()

    fun uploadImage(
        uri: Uri,
    ): Flow<Any?> = flow {
        // Emits the upload response once; "avatar" is sent as the multipart path field.
        val result = (userInfoNetworkDataSource as FileUploadRepository).uploadFile(uri, "avatar")
        // 返回服务器响应
        emit(result)
    }.flowOn(Dispatchers.IO) // 指定在 IO 线程执行

    fun updateUserInfo(
        params: HashMap<String, Any?>,
    ): Flow<Any?> = flow {
        // The loose parameter map is turned into a typed User.Consumer body before updateInfo is
        // called; toConsumer shows how each value is typed.
        val result = (userInfoNetworkDataSource as FileUploadRepository).apiService.updateInfo(params.toConsumer())
        emit(result)
    }.flowOn(Dispatchers.IO)

    fun getUserInfo(): Flow<Any?> = flow {
        // Each collection fetches the user info again and emits that single response.
        val result = (userInfoNetworkDataSource as FileUploadRepository).apiService.getInfo()
        emit(result)
    }.flowOn(Dispatchers.IO)

    fun loadProfile(
        consumer: User.Consumer,
    ): Flow<Any?> = flow {
        // Same endpoint as updateUserInfo, but the caller supplies an already built User.Consumer.
        val result = (userInfoNetworkDataSource as FileUploadRepository).apiService.updateInfo(consumer)
        emit(result)
    }.flowOn(Dispatchers.IO)

    /**
     * A new CoroutineTask is built on every collection, and it receives this FlowCollector to emit
     * into.
     */
    fun loadUserInfo(): Flow<Any?> = flow { CoroutineTask(this@UserInfoRepository).loadUserInfo(this) }.flowOn(Dispatchers.IO)

    fun getOrderCount(): Flow<Any?> = flow { CoroutineTask(this@UserInfoRepository).loadSettings(this) }.flowOn(Dispatchers.IO)

    fun getCouponCount(): Flow<Any?> = flow { CoroutineTask(this@UserInfoRepository).loadStatus(this) }.flowOn(Dispatchers.IO)

    /**
     * An alias: collecting this flow behaves exactly like collecting getCouponCount.
     */
    fun fetchCouponList(): Flow<Any?> = getCouponCount()

    fun getShopCarList(params: HashMap<String, Any>): Flow<Any?> =
        flow { BankAccountRepository(this@UserInfoRepository, params).queryList(this) }.flowOn(Dispatchers.IO)

    fun fetchCouponsByStatus(params: HashMap<String, Any>): Flow<Any?> =
        flow { BankAccountRepository(this@UserInfoRepository, params).queryDetail(this) }.flowOn(Dispatchers.IO)

    /** GET user/autoSendCoupon: 1 when the coupon popup is to be shown. */
    fun pullProductInfo(params: HashMap<String, Any>): Flow<Any?> =
        flow { BankAccountRepository(this@UserInfoRepository, params).saveData(this) }.flowOn(Dispatchers.IO)

    /**
     * Like the neighbouring loaders, it builds a fresh BankAccountRepository with the given params
     * on each collection.
     */
    fun fetchCouponsSelect(params: HashMap<String, Any>): Flow<Any?> =
        flow { BankAccountRepository(this@UserInfoRepository, params).uploadData(this) }.flowOn(Dispatchers.IO)

    /** GET user/getProtocolManage: the policy page [code] names (LoginCodeViewModel's detail). */
    fun loginByCode(code: String): Flow<Any?> = flow { StringRequest(this@UserInfoRepository, code).queryByKey(this) }.flowOn(Dispatchers.IO)

    /** The changed consumer fields, as the consumer body user/updateInfo takes. */
    private fun HashMap<String, Any?>.toConsumer(): User.Consumer = Json { ignoreUnknownKeys = true }.decodeFromJsonElement(
        User.Consumer.serializer(),
        JsonObject(mapValues { (_, v) ->
            when (v) {
                // Each value becomes a JSON element: null stays JSON null, numbers and booleans
                // keep their type, and anything else becomes its toString text. For example,
                // {"nickname" to "abc", "sex" to 1} decodes from {"nickname":"abc","sex":1}. Keys
                // that User.Consumer lacks are ignored because ignoreUnknownKeys is set.
                null -> JsonNull
                is Number -> JsonPrimitive(v)
                is Boolean -> JsonPrimitive(v)
                else -> JsonPrimitive(v.toString())
            }
        }),
    )
}
