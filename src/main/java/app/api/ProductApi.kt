/*
 * Retrofit endpoints for the catalogue: category and product lists built from query maps, a single
 * product fetched by id, and a collect action. The collect action posts a Collect body and returns
 * an Int.
 */
package app.api

import com.fenvedor.autopartsmall.core.model.response.NetworkResponse
import com.fenvedor.autopartsmall.core.model.v1.entity.Category
import com.fenvedor.autopartsmall.core.model.v1.entity.Collect
import com.fenvedor.autopartsmall.core.model.v1.entity.Product

import java.util.HashMap

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.QueryMap

interface ProductApi {
    /**
     * Each map entry becomes one query parameter whose value is sent as text, so an empty map
     * sends no parameters at all.
     */
    @GET("product/getCategoryList")
    suspend fun getCategoryList(@QueryMap params: HashMap<String, Any>): NetworkResponse<Category>

    //查询商品列表
    @GET("product/getProductList")
    suspend fun getProductList(@QueryMap params: HashMap<String, Any>): NetworkResponse<Product>

    //获取商品详情
    @GET("product/getProductInfo/{productId}")
    suspend fun getProductInfo(@Path("productId") productId: Long): NetworkResponse<Product>

    //商品收藏
    @POST("product/productCollection")
    suspend fun productCollection(@Body collect: Collect): NetworkResponse<Int>
}
