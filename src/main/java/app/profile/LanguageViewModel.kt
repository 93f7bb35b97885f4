package app.profile

import com.fenvedor.autopartsmall.core.model.v1.request.I18nCfgRequest
import kotlin.reflect.full.memberProperties
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import navigation.Navigator
import app.inquiry.flow.UserInfoRepository
import session.SessionManager
import sj.p_2
import app.route.PagedViewModel

class LanguageViewModel(
    navigator: Navigator,
    appState: SessionManager,
    val userInfoRepository: UserInfoRepository
) : PagedViewModel(navigator, appState) {

    val languageState = MutableStateFlow<String>("")
    val languageCode: MutableStateFlow<String> = languageState

    init {
        val user = appState.userFlow.value
        val lang = user?.consumer?.language
        // Falls back to "en" when there is no user or no language set. This must happen before the
        // first page request.
        this.languageCode.value = lang ?: "en"
        // Requesting in init loads the first page as soon as the view model is built.
        this.requestPage()
    }

    override fun createPageFlow(): Flow<*> {
        val request = I18nCfgRequest(
            pageSize = 9999,
            businessType = 1L
        )
        // Collects the request's non-empty properties as query parameters
        val map = HashMap<String, Any>()
        for (property in I18nCfgRequest::class.memberProperties) {
            var value = property.get(request)
            // Nulls, blank strings, false, and collections that are empty or all-null are left
            // out. For example, pageSize 9999 is kept.
            val include = when (value) {
                null -> false
                is Collection<*> -> value.isNotEmpty() && value.any { it != null }
                is String -> value.isNotBlank()
                is Boolean -> value
                else -> true
            }
            if (include) {
                if (value is Collection<*>) {
                    // Kept collections go through p_2.b0 before being stored.
                    value = p_2.b0(value)
                }
                map[property.name] = value as Any
            }
        }
        return userInfoRepository.updateUserInfo(map)
    }
}
