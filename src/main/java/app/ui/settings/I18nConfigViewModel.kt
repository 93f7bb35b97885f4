package app.ui.settings

import androidx.lifecycle.viewModelScope
import app.route.BaseViewModel
import app.dispatch2.LoginApi
import app.inquiry.flow.SearchHistoryStore
import app.inquiry.flow.UserInfoRepository
import com.fenvedor.autopartsmall.core.model.response.NetworkResponse
import com.fenvedor.autopartsmall.core.model.v1.entity.I18nCfg
import com.fenvedor.autopartsmall.core.model.v1.request.I18nCfgRequest
import app.navigation.Navigator
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlin.reflect.full.memberProperties
import app.flow.toResultFlow
import app.request.launchRequest
import app.result.LanguageUtil
import app.state.SessionManager

/**
 * I18nConfigViewModel.kt
 * 国际化配置 ViewModel
 */
class I18nConfigViewModel(
    navigator: Navigator,
    appState: SessionManager,
    val userInfoRepository: UserInfoRepository,
    val requestBuilder: LoginApi,
    val userInfoStoreRepository: SearchHistoryStore
) : BaseViewModel(navigator, appState) {
    /**
     * These three flows and contentFlow are the MutableStateFlow objects themselves, not read-only
     * views like loadingFlow and versionFlow, so collectors can also write them.
     */
    val nameState = MutableStateFlow("")
    /** 由配置的 icon 更新 */
    val nameFlow = nameState

    val iconState = MutableStateFlow("")
    /** 由配置的 name 更新 */
    val iconFlow = iconState

    val titleState = MutableStateFlow("")
    /** 由配置的 name 更新 */
    val titleFlow = titleState

    val contentState = MutableStateFlow("")
    val contentFlow = contentState

    private val loadingState = MutableStateFlow(false)
    /** 加载状态流 */
    val loadingFlow = loadingState.asStateFlow()

    private val versionState = MutableStateFlow("")
    /** 版本号流 */
    val versionFlow = versionState.asStateFlow()

    init {
        LanguageUtil.currentServerCode()
        // loadInitialConfig runs in viewModelScope and is cancelled when the ViewModel is cleared.
        viewModelScope.launch { loadInitialConfig() }
        versionState.value = "1.1.7"
    }

    companion object {
        /**
         * 按 userId 与名称请求国际化配置，只提交非空字段
         */
        @JvmStatic
        fun fetchI18nConfig(viewModel: I18nConfigViewModel, userId: Long, nickname: String, callback: Function1<NetworkResponse<I18nCfg>, Unit>) {
            val scope = viewModel.viewModelScope
            val userInfoFunc = viewModel.userInfoRepository
            // languageId is fixed here; only userId and nickname change between calls.
            val request = I18nCfgRequest(languageId = 1, id = userId, name = nickname)
            val newArgs = HashMap<String, Any>()
            // Each property of the request becomes one map entry keyed by its name. Nulls, blank
            // strings, false, and collections holding only nulls are left out, so "" or false can
            // never be sent. For example, a nickname of "  " leaves only languageId and id in the
            // map.
            I18nCfgRequest::class.memberProperties.forEach { prop ->
                val value = prop.get(request)
                val isNotEmpty = when (value) {
                    null -> false
                    is Collection<*> -> value.any { it != null }
                    is String -> value.isNotBlank()
                    is Boolean -> value
                    else -> true
                }
                if (isNotEmpty) {
                    val normalized = when (value) {
                        is Collection<*> -> sj.p_2.b0(value)
                        else -> value
                    }
                    newArgs[prop.name] = normalized as Any
                }
            }
            scope.launchRequest(userInfoFunc.updateUserInfo(newArgs).toResultFlow(), callback = callback)
        }
    }
}
