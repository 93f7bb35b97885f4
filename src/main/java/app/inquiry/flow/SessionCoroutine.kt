/*
 * Reads one session value from the AccountRepository inside a LoginApi and emits it once. A first
 * of 0 asks loginType(), and any other value asks writeOff().
 */
package app.inquiry.flow

import account.AccountRepository
import app.dispatch2.LoginApi
import kotlinx.coroutines.flow.FlowCollector

class SessionCoroutine(
    val first: Int,
    val container: LoginApi
) {
    suspend fun run(scope: FlowCollector<Any?>) {
        val handler = (container.value as AccountRepository).handler
        val authStore = if (first == 0) handler.loginType() else handler.writeOff()
        scope.emit(authStore)
    }
}
