package app.profile

import androidx.lifecycle.SavedStateHandle
import com.fenvedor.autopartsmall.core.model.response.NetworkResponse
import com.fenvedor.autopartsmall.core.model.v1.entity.I18nCfg
import com.fenvedor.autopartsmall.core.model.v1.request.I18nCfgRequest
import kotlin.reflect.full.memberProperties
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import navigation.Navigator
import app.inquiry.flow.UserInfoRepository
import session.SessionManager
import sj.p_2
import app.route.PagedViewModel

class RegionSelectViewModel(
    navigator: Navigator,
    appState: SessionManager,
    savedStateHandle: SavedStateHandle,
    val userInfoRepository: UserInfoRepository
) : PagedViewModel(navigator, appState) {

    val isSelectMode: Boolean

    val regionNameState = MutableStateFlow<String>("")
    val regionCodeState = MutableStateFlow<String>("")
    val regionCode: MutableStateFlow<String> = regionCodeState

    val searchKeywordState = MutableStateFlow<String>("")
    val searchKeyword: MutableStateFlow<String> = searchKeywordState

    init {
        // A missing "is_select_mode" means false, so onResponse never matches a region by name.
        this.isSelectMode = savedStateHandle.get<Boolean>("is_select_mode") ?: false
        // The empty default is replaced only when the argument is present.
        savedStateHandle.get<String>("region_name")?.let {
            regionNameState.value = it
        }

        val user = appState.userFlow.value
        val consumerRegion = user?.consumer?.region
        // Falls back to "US" when the consumer has no region. In select mode, onResponse may
        // replace this code.
        this.regionCode.value = consumerRegion ?: "US"

        this.requestPage()
    }

    override fun onResponse(response: NetworkResponse<*>, data: List<*>?, total: Long?) {
        super.onResponse(response, data, total)
        val records = data
        // Null or empty pages leave the code unchanged. Otherwise the code becomes that of the
        // first record whose name equals regionNameState, or "" when none matches. For example, a
        // name absent from the page clears a code of "US" to "".
        if (!records.isNullOrEmpty() && isSelectMode) {
            val matchedRegion = records.firstOrNull { (it as I18nCfg).name == regionNameState.value }
            regionCodeState.value = (matchedRegion as I18nCfg?)?.code ?: ""
        }
    }

    override fun createPageFlow(): Flow<*> {
        val request = I18nCfgRequest(
            pageSize = 9999,
            businessType = 3L,
            name = searchKeywordState.value
        )
        // Collects the request's non-empty properties as query parameters
        val map = HashMap<String, Any>()
        for (property in I18nCfgRequest::class.memberProperties) {
            var value = property.get(request)
            // Nulls, blank strings, false, and collections that are empty or all-null are excluded
            // from the query map.
            val include = when (value) {
                null -> false
                is Collection<*> -> value.isNotEmpty() && value.any { it != null }
                is String -> value.isNotBlank()
                is Boolean -> value
                else -> true
            }
            if (include) {
                if (value is Collection<*>) {
                    // Kept collections are passed through p_2.b0 before being stored.
                    value = p_2.b0(value)
                }
                map[property.name] = value as Any
            }
        }
        return userInfoRepository.updateUserInfo(map)
    }
}
