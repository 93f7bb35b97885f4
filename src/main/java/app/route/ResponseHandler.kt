/*
 * Adapts a two-argument callback to a ProductBaseViewModel, using mode to choose between
 * forwarding the response and data or storing an ErrorResult.
 */
package app.route

import app.result3.ErrorResult
import com.fenvedor.autopartsmall.core.model.response.NetworkResponse

// mode 为 0 时处理响应数据，其余情况写入错误状态
class ResponseHandler<T>(
    val owner: ProductBaseViewModel<T>,
    val mode: Int
) :
    Function2<Any?, Any?, Unit> {

    override fun invoke(p1: Any?, p2: Any?) {
        if (mode == 0) {
            // An argument of the wrong type for the mode throws ClassCastException at these casts.
            val response = p1 as NetworkResponse<T>
            val data = p2 as T
            owner.handleResponse(response, data)
        } else {
            val msg = p1 as String
            val throwable = p2 as Throwable?
            owner.loadState.value = ErrorResult(msg, throwable)
        }
    }
}
