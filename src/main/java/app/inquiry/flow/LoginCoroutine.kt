/*
 * Runs one account request, chosen by the integer first, against the handler of the
 * AccountRepository held in a LoginApi. It emits that handler call's result into the given flow
 * collector.
 */
package app.inquiry.flow

import account.AccountRepository
import app.dispatch2.LoginApi
import com.fenvedor.autopartsmall.core.model.v1.request.AppLoginRequest
import kotlinx.coroutines.flow.FlowCollector

class LoginCoroutine(
    val first: Int,
    val container: LoginApi,
    val loginRequest: AppLoginRequest
) {
    suspend fun run(scope: FlowCollector<Any?>) {
        // Throws ClassCastException if container.value is not an AccountRepository.
        val handler = (container.value as AccountRepository).handler
        val result =
            when (first) {
                // Any first outside 0..5, e.g. -1 or 9, falls through to checkCode.
                0 -> handler.login(loginRequest)
                1 -> handler.googleLogin(loginRequest)
                2 -> handler.register(loginRequest)
                3 -> handler.sendCode(loginRequest)
                4 -> handler.resetPasswords(loginRequest)
                5 -> handler.facebookLogin(loginRequest)
                else -> handler.checkCode(loginRequest)
            }
        // Each run call emits exactly one value, the handler's result passed through as Any?.
        scope.emit(result)
    }
}
