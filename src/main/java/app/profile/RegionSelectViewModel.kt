/*
 * Lists region entries (resource type 3), filtered by a search keyword, and handles the picked
 * region. Saved-state arguments choose select mode and an initial region name. In select mode each
 * non-empty response resolves that name to a code. pageFlow builds the request parameters the same
 * way LanguageViewModel does. selectRegion hands the region and the back-stack entry to
 * ActionHandler case 11.
 */
package app.profile

import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavBackStackEntry
import app.inquiry.flow.BankAccountRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import app.coroutines.ActionHandler
import com.fenvedor.autopartsmall.core.model.response.NetworkResponse
import com.fenvedor.autopartsmall.core.model.v1.entity.I18nCfg
import com.fenvedor.autopartsmall.core.model.v1.request.I18nCfgRequest
import kotlin.reflect.full.memberProperties
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import navigation.Navigator
import app.inquiry.flow.UserInfoRepository
import session.SessionManager
import app.route.PagedViewModel

class RegionSelectViewModel(
    navigator: Navigator,
    appState: SessionManager,
    savedStateHandle: SavedStateHandle,
    val userInfoRepository: UserInfoRepository
) : PagedViewModel<I18nCfg>(navigator, appState) {

    /**
     * Read once from saved state; a missing "is_select_mode" means false.
     */
    val isSelectMode: Boolean

    val regionNameState = MutableStateFlow<String>("")
    val regionCodeState = MutableStateFlow<String>("")
    /**
     * regionCode and currentRegion are aliases of regionCodeState. Likewise, searchKeyword and
     * keyword below are aliases of searchKeywordState.
     */
    val regionCode: MutableStateFlow<String> = regionCodeState
    val currentRegion: MutableStateFlow<String> = regionCodeState
    val regions = listFlow

    val searchKeywordState = MutableStateFlow<String>("")
    val searchKeyword: MutableStateFlow<String> = searchKeywordState
    val keyword: MutableStateFlow<String> = searchKeywordState

    init {
        this.isSelectMode = savedStateHandle.get<Boolean>("is_select_mode") ?: false
        // regionNameState keeps "" unless a "region_name" argument is present.
        savedStateHandle.get<String>("region_name")?.let {
            regionNameState.value = it
        }

        val user = appState.userFlow.value
        val consumerRegion = user?.consumer?.region
        // "US" is used when there is no user or region. In select mode a later response can
        // replace it.
        this.regionCode.value = consumerRegion ?: "US"

        this.requestPage()
    }

    override fun onResponse(response: NetworkResponse<*>, data: List<I18nCfg>?, total: Long?) {
        // The base handling runs first, before the code is resolved from the records.
        super.onResponse(response, data, total)
        val records = data
        // A null or empty page, or leaving select mode off, keeps the current code.
        if (!records.isNullOrEmpty() && isSelectMode) {
            // Matching is by exact name. For example, name "Germany" with an entry {name
            // "Germany", code "DE"} gives "DE"; no match sets "" and overwrites the "US" default.
            val matchedRegion = records.firstOrNull { (it as I18nCfg).name == regionNameState.value }
            regionCodeState.value = (matchedRegion as I18nCfg?)?.code ?: ""
        }
    }

    override fun pageFlow(): Flow<Any?> {
        val request = I18nCfgRequest(
            pageSize = 9999,
            resourceType = 3L,
            keyword = searchKeywordState.value
        )
        // Collects the request's non-empty properties as query parameters
        val map = HashMap<String, Any>()
        for (property in I18nCfgRequest::class.memberProperties) {
            var value = property.get(request)
            val include = when (value) {
                null -> false
                is Collection<*> -> value.isNotEmpty() && value.any { it != null }
                is String -> value.isNotBlank()
                is Boolean -> value
                else -> true
            }
            if (include) {
                if (value is Collection<*>) {
                    value = value.filterNotNull()
                }
                map[property.name] = value as Any
            }
        }
        // user/getI18nCfgList with these parameters
        return flow { BankAccountRepository(userInfoRepository, map).confirmData(this) }.flowOn(Dispatchers.IO)
    }

    /** The keyword is written before the list is searched again. */
    fun onSearch(keyword: String) {
        this.keyword.value = keyword
        search()
    }

    fun search() {
        // reset is PagedViewModel's; any reload after it comes from there.
        reset()
    }

    /**
     * With no back-stack entry neither mode does anything. In select mode the region goes back as
     * JSON under "selected_region"; otherwise it is saved on the consumer (only the id and region
     * are sent), the user re-read, and the previous screen told to refresh.
     */
    fun selectRegion(region: I18nCfg, navBackStackEntry: NavBackStackEntry?) {
        ActionHandler(this, 11, navBackStackEntry).invoke(region)
    }
}
