/*
 * Retrofit endpoints for chat sessions: one creates a session from a SessionRequest body, and the
 * other lists notifications using query parameters that the caller builds.
 */
package app.api

import com.fenvedor.autopartsmall.core.model.request.SessionRequest
import com.fenvedor.autopartsmall.core.model.response.NetworkResponse
import com.fenvedor.autopartsmall.core.model.v1.entity.ImSession

import java.util.HashMap

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.QueryMap

/**
 * Both methods send the static header url-key: FREELY on every request, and only here do the paths
 * begin with freely/v1.
 */
interface ImSessionApi {

    //IM的域名不一样
    @Headers("url-key: FREELY")
    @POST("freely/v1/sessions/create")
    suspend fun createSession(@Body sessionRequest: SessionRequest): NetworkResponse<ImSession>


    //IM的域名不一样
    @Headers("url-key: FREELY")
    @GET("freely/v1/messages/notify-list")
    suspend fun notifyList(@QueryMap params: HashMap<String, Any>): NetworkResponse<ImSession>
}
