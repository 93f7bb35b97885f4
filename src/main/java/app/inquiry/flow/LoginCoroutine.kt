package app.inquiry.flow

import account.AccountRepository
import app.dispatch2.LoginApi
import com.fenvedor.autopartsmall.core.model.v1.request.AppLoginRequest
import flow.Collector

class LoginCoroutine(
    val first: Int,
    val container: LoginApi,
    val loginRequest: AppLoginRequest
) {
    suspend fun run(scope: Collector) {
        // container.value must be an AccountRepository or the cast throws.
        val handler = (container.value as AccountRepository).handler
        val result =
            when (first) {
                // Any first outside 0..5, e.g. -1 or 9, falls through to verifyCode.
                0 -> handler.login(loginRequest)
                1 -> handler.quickLogin(loginRequest)
                2 -> handler.register(loginRequest)
                3 -> handler.sendCode(loginRequest)
                4 -> handler.resetPassword(loginRequest)
                5 -> handler.bindAccount(loginRequest)
                else -> handler.verifyCode(loginRequest)
            }
        scope.emit(result)
    }
}
