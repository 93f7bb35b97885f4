package app.ui.settings

import androidx.lifecycle.SavedStateHandle
import app.route.RequestViewModel
import app.inquiry.flow.UserInfoRepository
import app.navigation.Navigator
import app.state.SessionManager
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * 验证码页面的ViewModel
 * 从路由参数读取验证码，非空时立即发起请求
 */
class LoginCodeViewModel(
    navigator: Navigator,
    appState: SessionManager,
    savedStateHandle: SavedStateHandle,
    userInfoRepository: UserInfoRepository
) : RequestViewModel(navigator, appState, null, null) {
    private val userInfoRepository = userInfoRepository
    private val codeState = MutableStateFlow("")
    
    /** 验证码输入状态 */
    val codeFlow = codeState.asStateFlow()

    init {
        // A missing "code" argument becomes an empty string, and then no request starts on
        // creation. requestData runs only for a non-empty code, and detailRequest sends whatever
        // codeState holds when it is called.
        codeState.value = savedStateHandle.get<String>("code") ?: ""
        if (codeState.value != "") {
            requestData()
        }
    }

    /**
     * 用当前验证码创建请求流
     */
    override fun detailRequest(): Flow<*> {
        val code = codeState.value
        return userInfoRepository.loginByCode(code)
    }
}
