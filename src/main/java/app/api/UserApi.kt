/*
 * Retrofit endpoints for user data: shopping cart, protocols, coupons, payment vouchers, file
 * upload, profile, bank accounts, collections, order and coupon statistics, update checks and
 * localisation settings. List and query calls take a caller-built HashMap whose entries become
 * query parameters. Writes send an entity body through the Retrofit converter. getInfo,
 * getUserOrderStatistics and couponUseStatistics take no arguments. fileUpload sends a
 * MultipartBody that the caller has already built. Every call is a suspend function returning
 * NetworkResponse around its entity type.
 */
package app.api

import com.fenvedor.autopartsmall.core.model.response.NetworkResponse
import com.fenvedor.autopartsmall.core.model.v1.entity.AppVersion
import com.fenvedor.autopartsmall.core.model.v1.entity.BankAccount
import com.fenvedor.autopartsmall.core.model.v1.entity.Collect
import com.fenvedor.autopartsmall.core.model.v1.entity.CouponCount
import com.fenvedor.autopartsmall.core.model.v1.entity.I18nCfg
import com.fenvedor.autopartsmall.core.model.v1.entity.MarketCoupon
import com.fenvedor.autopartsmall.core.model.v1.entity.OrderCount
import com.fenvedor.autopartsmall.core.model.v1.entity.PayVoucher
import com.fenvedor.autopartsmall.core.model.v1.entity.ProtocolManage
import com.fenvedor.autopartsmall.core.model.v1.entity.ShopCar
import com.fenvedor.autopartsmall.core.model.v1.entity.User

import java.util.HashMap

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap

import okhttp3.MultipartBody

/*
* 描述: 用户接口类
* 场景: 更新用户信息，获取用户信息,购物车列表，删除购物车，更新购物车，新增购物车,用户上传凭证接口
*文件上传接口 上传后返回路径
*/
interface UserApi {
    /**
     * Adding a cart item uses POST and changing one uses PUT, and both send the whole ShopCar
     * object as the body.
     */
    @POST("user/addCar")
    suspend fun addCar(@Body shopCar: ShopCar): NetworkResponse<Unit>

    /**
     * Same ShopCar body as addCar, but sent with PUT to a different path, so callers must choose
     * the right method for new and existing items.
     */
    @PUT("user/updateCar")
    suspend fun updateCar(@Body shopCar: ShopCar): NetworkResponse<Unit>

    /**
     * All cart ids travel as one string in a single path segment, and Retrofit percent-encodes a
     * '/' in it instead of adding segments.
     */
    @DELETE("user/deleteCar/{carIds}")
    suspend fun deleteCar(@Path("carIds") carIds: String): NetworkResponse<Unit>

    /**
     * The interface fixes none of the map's keys, so the names the caller puts in must match what
     * the server reads.
     */
    @GET("user/shopCarList")
    suspend fun shopCarList(@QueryMap params: HashMap<String, Any>): NetworkResponse<ShopCar>

    //获取协议信息
    @GET("user/getProtocolManage")
    suspend fun getProtocolManage(@Query("code") code: String):
            NetworkResponse<ProtocolManage>

    /**
     * Uses the same MarketCoupon payload type as orderCoupon, so code that parses one response can
     * parse the other.
     */
    @GET("user/getUserCouponList")
    suspend fun getUserCouponList(@QueryMap params: HashMap<String, Any>): NetworkResponse<MarketCoupon>

    // 支付凭证列表
    @GET("user/getVoucherList")
    suspend fun getVoucherList(@QueryMap params: HashMap<String, Any>): NetworkResponse<PayVoucher>

    // 用户上传支付凭证
    @POST("user/uploadVoucher")
    suspend fun uploadVoucher(@Body payVoucher: PayVoucher): NetworkResponse<Unit>

    // 自动发送优惠券
    @GET("user/autoSendCoupon")
    suspend fun autoSendCoupon(@QueryMap params: HashMap<String, Any>): NetworkResponse<Int>

    // 文件上传
    @POST("user/fileUpload")
    suspend fun fileUpload(@Body body: MultipartBody): NetworkResponse<String>

    // 获取用户信息
    @GET("user/getInfo")
    suspend fun getInfo(): NetworkResponse<User>

    // 获取银行账户列表
    @GET("user/newGetBankAccount")
    suspend fun newGetBankAccount(@QueryMap params: HashMap<String, Any>): NetworkResponse<BankAccount>

    // 收藏列表
    @GET("user/getCollectionList")
    suspend fun getCollectionList(@QueryMap params: HashMap<String, Any>): NetworkResponse<Collect>

    // 更新用户信息
    @PUT("user/updateInfo")
    suspend fun updateInfo(@Body consumer: User.Consumer): NetworkResponse<Unit>

    // 获取用户订单统计信息
    @GET("user/getUserOrderStatistics")
    suspend fun getUserOrderStatistics(): NetworkResponse<OrderCount>

    // 获取优惠券使用统计信息
    @GET("user/couponUseStatistics")
    suspend fun couponUseStatistics(): NetworkResponse<CouponCount>

    // 检查更新
    @GET("user/checkUpdate")
    suspend fun checkUpdate(@QueryMap params: HashMap<String, Any>): NetworkResponse<AppVersion>

    // 查询优惠券
    @GET("user/orderCoupon")
    suspend fun orderCoupon(@QueryMap params: HashMap<String, Any>): NetworkResponse<MarketCoupon>

    // 获取国际化配置信息
    @GET("user/getI18nCfgList")
    suspend fun getI18nCfgList(@QueryMap params: HashMap<String, Any>): NetworkResponse<I18nCfg>
}
