package app.api

import com.fenvedor.autopartsmall.core.model.response.NetworkResponse
import com.fenvedor.autopartsmall.core.model.v1.entity.MarketActivity
import com.fenvedor.autopartsmall.core.model.v1.entity.MarketActivitySku
import com.fenvedor.autopartsmall.core.model.v1.entity.MarketCarousel

import java.util.HashMap

import retrofit2.http.GET
import retrofit2.http.QueryMap

/*
* 描述: 营销接口类
* 场景: 促销活动与轮播图数据
*/
interface MarketApi {
    //营销活动列表
    @GET("market/getMarketActivityList")
    suspend fun getMarketActivityList(@QueryMap paramsMap: HashMap<String, Any>): NetworkResponse<MarketActivity>

    //获取轮播图
    @GET("market/getCarouselList")
    suspend fun getCarouselList(@QueryMap paramsMap: HashMap<String, Any>): NetworkResponse<MarketCarousel>

    //营销活动商品列表
    @GET("market/marketActivityProductList")
    suspend fun marketActivityProductList(@QueryMap paramsMap: HashMap<String, Any>): NetworkResponse<MarketActivitySku>
}
