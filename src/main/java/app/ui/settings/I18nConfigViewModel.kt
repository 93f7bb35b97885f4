/*
 * Holds the settings screen state: three string flows filled from i18n config lookups for the
 * user's language, currency and region, plus a fixed version string and actions to delete the
 * account or log out. Each lookup runs through CategoryPager.launchRequest on viewModelScope, with
 * the repository call on Dispatchers.IO. The reply is routed by an I18nUpdateCallback whose kind
 * picks the target flow. Deleting the account logs out only after the request succeeds. The
 * companion builds a keyword search over configs that sends only non-empty request fields.
 */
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
import app.inquiry.flow.BankAccountRepository
import app.inquiry.flow.SessionCoroutine
import app.reflect.toMap
import app.task.FlowHelper
import app.ui2.ProfileCallbacks
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import net.rentarex.CategoryPager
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
     * nameFlow, iconFlow and titleFlow are the same mutable objects as their State fields, not
     * read-only views, so writes through either name are shared.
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
        // loadInitialConfig starts three independent requests. Each writes its own flow, so the
        // order of their replies does not matter.
        viewModelScope.launch { loadInitialConfig() }
        versionState.value = "1.1.7"
    }

    /**
     * The consumer's language, currency and region entries (user/getI18nCfgList by code) for the
     * settings rows: the language name into titleState, the currency name into iconState and the
     * region's icon into nameState.
     */
    fun loadInitialConfig() {
        // The consumer is read from the user flow at call time. With no user or a missing field,
        // the defaults en, USD and US are looked up instead.
        val consumer = appState.userFlow.value?.consumer
        loadConfig(1L, consumer?.language ?: "en", I18nUpdateCallback(this, 3))
        loadConfig(2L, consumer?.currency ?: "USD", I18nUpdateCallback(this, 2))
        loadConfig(3L, consumer?.region ?: "US", I18nUpdateCallback(this, 1))
    }

    private fun loadConfig(type: Long, code: String, onConfig: (Any?) -> Unit) {
        // Unlike fetchI18nConfig, this request is converted with toMap, so which fields are sent
        // depends on that helper.
        val params = I18nCfgRequest(resourceType = type, code = code).toMap()
        CategoryPager.launchRequest<I18nCfg>(
            viewModelScope,
            FlowHelper.asResult(flow { BankAccountRepository(userInfoRepository, params).confirmData(this) }.flowOn(Dispatchers.IO)),
            onSuccess = { response -> ProfileCallbacks(2) { onConfig(it) }.invoke(response) }
        )
    }

    /** Deletes the account (other/writeOff), then clears the session and goes back. */
    fun deleteAccount() {
        // No error handler is given, so only a successful request leads to logout.
        CategoryPager.launchRequest<Unit>(
            viewModelScope,
            FlowHelper.asResult(flow { SessionCoroutine(1, requestBuilder).run(this) }.flowOn(Dispatchers.IO)),
            onSuccess = { logout() }
        )
    }

    /** Logs out: the session is cleared, then back to the me tab. */
    fun logout() {
        // navigateBack runs only after clearSession returns, inside the same coroutine.
        viewModelScope.launch {
            appState.clearSession()
            navigateBack()
        }
    }

    companion object {
        /**
         * 按 userId 与名称请求国际化配置，只提交非空字段
         */
        @JvmStatic
        fun fetchI18nConfig(viewModel: I18nConfigViewModel, userId: Long, nickname: String, callback: Function1<NetworkResponse<I18nCfg>, Unit>) {
            val scope = viewModel.viewModelScope
            val userInfoFunc = viewModel.userInfoRepository
            // The list type is fixed here (languages); only the nickname changes between calls.
            val request = I18nCfgRequest(resourceType = 1, keyword = nickname)
            val newArgs = HashMap<String, Any>()
            // Only non-empty fields enter the map. With a blank nickname the keyword key is left
            // out, while resourceType 1 is always sent.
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
                        is Collection<*> -> value.filterNotNull()
                        else -> value
                    }
                    newArgs[prop.name] = normalized as Any
                }
            }
            // No dispatcher is set on this flow, unlike in loadConfig, and the response goes
            // straight to the caller's callback.
            CategoryPager.launchRequest(scope, FlowHelper.asResult(flow { BankAccountRepository(userInfoFunc, newArgs).confirmData(this) }), onSuccess = callback)
        }
    }
}
