/*
 * Lists language configuration entries (resource type 1) through PagedViewModel and saves the
 * picked one on the consumer. The constructor seeds the shared language flow from the current
 * user's consumer before calling requestPage. pageFlow builds an I18nCfgRequest, turns its
 * non-empty properties into a parameter map by reflection, and runs the fetch on Dispatchers.IO.
 */
package app.profile

import app.coroutine.DispatchingThunk
import androidx.lifecycle.viewModelScope
import app.inquiry.flow.BankAccountRepository
import com.fenvedor.autopartsmall.core.model.v1.entity.I18nCfg
import com.fenvedor.autopartsmall.core.model.v1.entity.User
import com.fenvedor.autopartsmall.core.model.v1.request.I18nCfgRequest
import kotlin.reflect.full.memberProperties
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import navigation.Navigator
import app.inquiry.flow.UserInfoRepository
import session.SessionManager
import app.route.PagedViewModel
import app.task.FlowHelper
import net.rentarex.CategoryPager

class LanguageViewModel(
    navigator: Navigator,
    appState: SessionManager,
    val userInfoRepository: UserInfoRepository
) : PagedViewModel<I18nCfg>(navigator, appState) {

    val languageState = MutableStateFlow<String>("")
    /**
     * languageCode and currentLanguage are the same flow object as languageState, so a write
     * through any one of the three is seen through all of them.
     */
    val languageCode: MutableStateFlow<String> = languageState
    val currentLanguage: MutableStateFlow<String> = languageState
    val languages = listFlow

    init {
        val user = appState.userFlow.value
        val lang = user?.consumer?.language
        // Falls back to "en" when no user is logged in or the consumer has no language.
        this.languageCode.value = lang ?: "en"
        this.requestPage()
    }

    override fun pageFlow(): Flow<Any?> {
        // A page size of 9999 keeps the whole list in one page unless more entries than that
        // exist.
        val request = I18nCfgRequest(
            pageSize = 9999,
            resourceType = 1L
        )
        // Collects the request's non-empty properties as query parameters
        val map = HashMap<String, Any>()
        // Each property decides for itself: null, blank strings, false and empty or all-null
        // collections are dropped; anything else, such as pageSize 9999 or resourceType 1, is kept
        // as it is.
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
                // Nulls are stripped from kept collections, so a list of [1, null, 2] goes out as
                // [1, 2].
                if (value is Collection<*>) {
                    value = value.filterNotNull()
                }
                // The cast cannot fail, because the null case was already excluded.
                map[property.name] = value as Any
            }
        }
        // user/getI18nCfgList with these parameters
        return flow { BankAccountRepository(userInfoRepository, map).confirmData(this) }.flowOn(Dispatchers.IO)
    }

    /**
     * Saves the chosen language on the consumer (only the id and language are sent), re-reads the
     * user and goes back with refresh and changeLanguage, so the previous screen applies it.
     */
    fun selectVal(cfg: I18nCfg) {
        val user = appState.userFlow.value
        // Consumer id 0 is sent when no user is present.
        val consumer = User.Consumer(
            consumerId = user?.consumerId ?: 0L,
            language = cfg.code,
        )
        // Only onSuccess is passed, so nothing here handles a failed save.
        CategoryPager.launchRequest<Unit>(
            viewModelScope,
            FlowHelper.asResult(userInfoRepository.loadProfile(consumer)),
            onSuccess = {
                appState.launchWhenLoggedIn({ DispatchingThunk(12, this@LanguageViewModel)() }, {}, false)
            },
        )
    }
}
