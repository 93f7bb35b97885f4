/*
 * Decodes a push payload with the owner's Json instance. It then asks the owner for a route from
 * the extras' page and parsed param, and navigates there after a 200 ms delay. A missing piece
 * (extras, page, param or route) logs a warning and stops early. Any Exception thrown along the
 * way is caught and logged rather than passed to the caller.
 */
package app.account

import android.util.Log
import kotlinx.coroutines.delay
import kotlinx.serialization.decodeFromString

/**
 * Parses a push notification payload and navigates to the page it names.
 */
class NotificationJumpCoroutine(private val owner: NotificationViewModel, private val json: String) {
    suspend fun run() {
        val tagName = owner.tag
        try {
            val notification = owner.json.decodeFromString<com.fenvedor.autopartsmall.core.model.entity.EngageLabNotification>(json)
            val extras = notification.extras
            if (extras == null) {
                Log.w(tagName, "extras为空，无需跳转")
                return
            }

            val page = extras.page ?: run {
                Log.w(tagName, "page模板为空")
                return
            }

            val param = extras.parseParam(owner.json) ?: run {
                Log.w(tagName, "param解析失败")
                return
            }

            val route = owner.resolveRoute(page, param) ?: run {
                Log.w(tagName, "路由拼接失败")
                return
            }
            delay(200)
            owner.navigateTo(route)
            Log.d(tagName, "通知跳转成功：$route")
        } catch (e: Exception) {
            Log.e(tagName, "通知处理失败：" + e.message)
        }
    }
}
