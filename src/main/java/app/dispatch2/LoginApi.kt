/*
 * Wraps one untyped value and turns each request into a cold Flow on Dispatchers.IO. The work runs
 * only when a collector subscribes, and it runs again on every collection.
 */
package app.dispatch2

import app.inquiry.flow.LoginCoroutine
import app.inquiry.flow.warmUp
import app.inquiry.flow.warmUpAgain
import app.viewmodel2.ScreenViewModel
import com.fenvedor.autopartsmall.core.model.v1.entity.Collect
import com.fenvedor.autopartsmall.core.model.v1.request.AppLoginRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 * A screen's handle on one data source; callers read [value] as the data source they need. Each
 * call returns a cold flow that emits the response once, upstream on Dispatchers.IO.
 */
class LoginApi(val value: Any?) {
    /**
     * The flow body hands its own collector, this LoginApi and params to warmUp, and warmUp
     * decides what is emitted.
     */
    fun searchCategories(params: HashMap<String, Any>): Flow<Any?> = flow { warmUp(this, this@LoginApi, params) }.flowOn(Dispatchers.IO)

    /**
     * Returns exactly the flow that searchCategories builds for the same params.
     */
    fun fetchCategories(params: HashMap<String, Any>): Flow<Any?> = searchCategories(params)

    fun searchProducts(params: HashMap<String, Any>): Flow<Any?> = flow { warmUpAgain(this, this@LoginApi, params) }.flowOn(Dispatchers.IO)

    /**
     * value must be a ScreenViewModel. Otherwise the cast throws ClassCastException when the flow
     * is collected, not when it is built.
     */
    fun getProductDetail(productId: Long): Flow<Any?> =
        flow { emit((value as ScreenViewModel).owner.getProductInfo(productId)) }.flowOn(Dispatchers.IO)

    fun addCollect(collect: Collect): Flow<Any?> =
        flow { emit((value as ScreenViewModel).owner.productCollection(collect)) }.flowOn(Dispatchers.IO)

    fun login(request: AppLoginRequest): Flow<Any?> = flow { LoginCoroutine(0, this@LoginApi, request).run(this) }.flowOn(Dispatchers.IO)
}
