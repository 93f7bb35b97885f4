/*
 * Retrofit endpoints for a user's addresses: list, fetch by id, save and delete. Each is a suspend
 * function that returns its payload wrapped in NetworkResponse, so callers must invoke it from a
 * coroutine.
 */
package app.api

import com.fenvedor.autopartsmall.core.model.response.NetworkResponse
import com.fenvedor.autopartsmall.core.model.v1.entity.Address

import java.util.HashMap

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.QueryMap

/*
* 描述: 地址接口类
* 场景: 新增修改，删除，地址查询
*/
interface AddressApi {

    //获取地址列表
    @GET("user/addressList")
    suspend fun addressList(@QueryMap params: HashMap<String, Any>): NetworkResponse<Address>

    //获取地址信息
    @GET("user/getAddressInfo/{addressId}")
    suspend fun getAddressInfo(@Path("addressId") addressId: Long): NetworkResponse<Address>

    /**
     * One POST serves both adding and updating an address; the reply carries a Long.
     */
    @POST("user/addOrUpdateAddress")
    suspend fun addOrUpdateAddress(@Body address: Address): NetworkResponse<Long>

    /**
     * The whole id string fills a single path segment, and Retrofit percent-encodes it before
     * sending.
     */
    @DELETE("user/deleteAddress/{addressIds}")
    suspend fun deleteAddress(@Path("addressIds") addressIds: String): NetworkResponse<Unit>
}
