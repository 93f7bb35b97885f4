/*
 * Turns a tapped notification's payload into an app route. nxSetting passes the raw message to
 * NotificationJumpCoroutine, and resolveRoute fills the product and order placeholders of a route
 * from the parsed extras. The Json instance ignores unknown keys.
 */
package app.account

import android.util.Log
import app.auth2.SessionManager
import app.navigation.Navigator
import app.route.BaseViewModel
import com.fenvedor.autopartsmall.core.model.entity.EngageLabNotification
import kotlinx.serialization.json.Json

class NotificationViewModel(navigator: Navigator, appState: SessionManager) :
    BaseViewModel(navigator, appState) {
    val tag = "NotificationViewModel"
    val json = Json { ignoreUnknownKeys = true }

    /** Handles a tapped push notification's message_json (MainActivity.handleIntent). */
    suspend fun nxSetting(message: String) = NotificationJumpCoroutine(this, message).run()

    /**
     * 根据字段解析跳转出具体的路由
     */
    fun resolveRoute(route: String, model: EngageLabNotification.NotificationExtras.ParamModel): String? {
        try {
            var targetRoute = route
            // For example, "product/detail?id={product_id}" with productId "42" becomes
            // "product/detail?id=42".
            if (targetRoute.contains("{product_id}") && model.productId != null) {
                targetRoute = targetRoute.replace("{product_id}", model.productId!!)
            }

            if (targetRoute.contains("{order_id}") && model.orderId != null) {
                targetRoute = targetRoute.replace("{order_id}", model.orderId!!)
            }

            // 如果仍有未被替换的占位符，说明缺参数
            if (targetRoute.contains("{")) {
                Log.w(tag, "路由仍有未替换的占位符：$targetRoute")
                return null
            } else {
                return targetRoute
            }
        } catch (e: Exception) {
            // Any exception while building the route also yields null, the same result as a
            // missing parameter.
            Log.e(tag, "路由拼接异常：${e.message}")
            return null
        }
    }

}
