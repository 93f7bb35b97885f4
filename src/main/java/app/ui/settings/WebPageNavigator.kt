/*
 * Builds the web page route with url and title as query parameters. Encoding both keeps characters
 * such as & and = inside them from splitting the query into extra parameters.
 */
package app.ui.settings

import app.route.BaseViewModel
import java.net.URLEncoder
import app.navigation.Navigator
import app.state.SessionManager

/**
 * 提供跳转到网页浏览页的导航
 */
class WebPageNavigator(navigator: Navigator, appState: SessionManager) : BaseViewModel(navigator, appState) {

    /**
     * 跳转到网页浏览页，url 与 title 均做 URL 编码
     */
    fun openWebPage(url: String, title: String) {
        val encodedUrl = URLEncoder.encode(url, "UTF-8")
        val encodedTitle = URLEncoder.encode(title, "UTF-8")
        navigateTo("common/web?url=$encodedUrl&title=$encodedTitle")
    }
}
