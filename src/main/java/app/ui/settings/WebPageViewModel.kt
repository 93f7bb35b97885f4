/*
 * Reads the url and title route arguments into flows for the web page screen. Progress, loading
 * and error are public mutable flows that the screen updates itself.
 */
package app.ui.settings

import android.content.Context
import androidx.lifecycle.SavedStateHandle
import app.route.BaseViewModel
import app.model.setting.WebViewData
import com.fenvedor.autopartsmall.R
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import app.navigation.Navigator
import app.state.SessionManager

/**
 * 网页浏览 ViewModel
 *
 * @param navigator 路由导航器
 * @param appState 应用会话管理
 * @param savedStateHandle 路由参数
 * @param context Android Context（用于获取默认标题）
 */
class WebPageViewModel(
    navigator: Navigator,
    appState: SessionManager,
    savedStateHandle: SavedStateHandle,
    private val context: Context
) : BaseViewModel(navigator, appState) {

    private val pageState = MutableStateFlow(WebViewData("", "网页"))
    /** 页面数据流 */
    val pageFlow = pageState.asStateFlow()

    /** 页面标题流 */
    val titleState = MutableStateFlow("")
    val titleFlow = titleState.asStateFlow()

    /** 加载进度 */
    val progressState = MutableStateFlow(0)
    val progressFlow = progressState.asStateFlow()

    /** 是否正在加载 */
    val loadingState = MutableStateFlow(false)
    val loadingFlow = loadingState.asStateFlow()

    /** 是否加载错误 */
    val errorState = MutableStateFlow(false)
    val errorFlow = errorState.asStateFlow()

    init {
        val url = savedStateHandle.get<String>("url") ?: ""
        // A missing title falls back to the web_title string resource, while an empty title from
        // the route is kept as it is.
        val title = savedStateHandle.get<String>("title") ?: context.getString(R.string.web_title)
        // With an empty or missing url nothing is set, so pageFlow keeps its placeholder data with
        // an empty url and titleFlow stays empty.
        if (url.length > 0) {
            pageState.value = WebViewData(url, title)
            titleState.value = title
        }
    }
}
