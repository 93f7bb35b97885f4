package app.api

import com.fenvedor.autopartsmall.core.model.response.NetworkResponse
import com.fenvedor.autopartsmall.core.model.v1.entity.Inquiry
import com.fenvedor.autopartsmall.core.model.v1.entity.Order
import com.fenvedor.autopartsmall.core.model.v1.request.CreateOrderRequest

import java.util.HashMap

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.QueryMap

/*
* 描述: 订单接口类
* 场景: 查询,更新，提交订单
*/
interface OrderApi {
    //预算
    @POST("order/preOrder")
    suspend fun preOrder(@Body params: CreateOrderRequest): NetworkResponse<Order>

    //提交订单
    @POST("order/submitOrder")
    suspend fun submitOrder(@Body params: CreateOrderRequest): NetworkResponse<Long>

    //订单询价
    @POST("order/addInquiryOrder")
    suspend fun addInquiryOrder(@Body inquiry: Inquiry): NetworkResponse<Unit>

    //更新订单状态
    @POST("order/updateOrderStatus")
    suspend fun updateOrderStatus(@Body order: Order): NetworkResponse<Unit>

    //订单详情
    @GET("order/orderInfo/{orderId}")
    suspend fun getOrderInfo(@Path("orderId") orderId: Long): NetworkResponse<Order>

    //订单列表
    @GET("order/orderList")
    suspend fun orderList(@QueryMap paramMap: HashMap<String, Any>): NetworkResponse<Order>

    //更新询价单
    @PUT("order/updateInquiryOrder")
    suspend fun updateInquiryOrder(@Body inquiry: Inquiry): NetworkResponse<Unit>

    //询价列表
    @GET("order/getInquiryOrderList")
    suspend fun getInquiryOrderList(@QueryMap paramMap: HashMap<String, Any>): NetworkResponse<Inquiry>

    //询价详情
    @GET("order/getInquiryOrderInfo/{inquiryOrderId}")
    suspend fun getInquiryOrderInfo(@Path("inquiryOrderId") inquiryId: Long): NetworkResponse<Inquiry>
}
