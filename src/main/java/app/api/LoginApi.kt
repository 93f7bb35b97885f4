/*
 * Retrofit endpoints for account access: login, registration, verification codes, password reset,
 * Google and Facebook sign-in, login type and writeOff. Seven of the ten calls post an
 * AppLoginRequest body. Most report only success or failure through NetworkResponse<Unit>;
 * registerStatus and loginType return an Int, and checkCode returns a Boolean.
 */
package app.api

import com.fenvedor.autopartsmall.core.model.response.NetworkResponse
import com.fenvedor.autopartsmall.core.model.v1.request.AppLoginRequest

import java.util.HashMap

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.QueryMap

/**
 * Seven calls share the single AppLoginRequest type, so each caller fills only the fields its
 * endpoint reads.
 */
interface LoginApi {
    @POST("other/login")
    suspend fun login(@Body params: AppLoginRequest): NetworkResponse<Unit>

    //注册
    @POST("other/register")
    suspend fun register(@Body params: AppLoginRequest): NetworkResponse<Unit>

    /**
     * Unlike the POST calls, this one takes a caller-built map, and each entry becomes one query
     * parameter.
     */
    @GET("other/registerStatus")
    suspend fun registerStatus(@QueryMap params: HashMap<String, Any>): NetworkResponse<Int>

    @POST("other/sendCode")
    suspend fun sendCode(@Body params: AppLoginRequest): NetworkResponse<Unit>

    /**
     * The check result comes back as a Boolean inside the response, not as plain success or
     * failure.
     */
    @POST("other/checkCode")
    suspend fun checkCode(@Body params: AppLoginRequest): NetworkResponse<Boolean>

    @POST("other/resetPasswords")
    suspend fun resetPasswords(@Body params: AppLoginRequest): NetworkResponse<Unit>

    @POST("other/googleLogin")
    suspend fun googleLogin(@Body params: AppLoginRequest): NetworkResponse<Unit>

    @POST("other/facebookLogin")
    suspend fun facebookLogin(@Body params: AppLoginRequest): NetworkResponse<Unit>

    /**
    登录类型
     */
    @GET("other/loginType")
    suspend fun loginType(): NetworkResponse<Int>

    /**
    注销
     */
    @POST("other/writeOff")
    suspend fun writeOff(): NetworkResponse<Unit>
}
