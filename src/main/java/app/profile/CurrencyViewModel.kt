/*
 * Lists the currencies the server offers and saves the user's choice to the consumer profile.
 * pageFlow asks for every entry of resource type 2 in one page of up to 9999, and init requests
 * that list at once. selectVal sends only the chosen code with the consumer id. After a successful
 * save, it hands a follow-up step to appState.launchWhenLoggedIn.
 */
package app.profile

import app.coroutine.DispatchingThunk
import androidx.lifecycle.viewModelScope
import app.inquiry.flow.BankAccountRepository
import app.inquiry.flow.UserInfoRepository
import app.reflect.toMap
import app.route.PagedViewModel
import app.task.FlowHelper
import com.fenvedor.autopartsmall.core.model.v1.entity.I18nCfg
import com.fenvedor.autopartsmall.core.model.v1.entity.User
import com.fenvedor.autopartsmall.core.model.v1.request.I18nCfgRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import navigation.Navigator
import net.rentarex.CategoryPager
import session.SessionManager

/**
 * Currency list VM (I18n config, businessType 2): the consumer's currency, the currencies, and
 * saving a choice.
 */
class CurrencyViewModel(
    navigator: Navigator,
    appState: SessionManager,
    val userInfoRepository: UserInfoRepository
) : PagedViewModel<I18nCfg>(navigator, appState) {

    /** The consumer's currency code, "USD" when none is set. */
    val currentCurrency = MutableStateFlow(appState.userFlow.value?.consumer?.currency ?: "USD")
    val currencies = listFlow

    init {
        // Unlike the address and favourites lists, this list starts with requestPage rather than
        // reset.
        requestPage()
    }

    override fun pageFlow(): Flow<Any?> {
        // toMap keeps only properties that carry a value, so any field of I18nCfgRequest left
        // unset is not sent in the query.
        val map = I18nCfgRequest(pageSize = 9999, resourceType = 2L).toMap()
        // user/getI18nCfgList with these parameters
        return flow { BankAccountRepository(userInfoRepository, map).confirmData(this) }.flowOn(Dispatchers.IO)
    }

    /**
     * Only the consumer id and currency are sent; after the user is re-read, the previous screen is
     * told to refresh.
     */
    fun selectVal(cfg: I18nCfg) {
        val user = appState.userFlow.value
        // With no user in appState the consumer id falls back to 0, and the request is still sent.
        val consumer = User.Consumer(consumerId = user?.consumerId ?: 0L, currency = cfg.code)
        // On success, DispatchingThunk kind 11 is passed to appState.launchWhenLoggedIn along with
        // an empty second lambda and false. No error callback is given here.
        CategoryPager.launchRequest<Unit>(
            viewModelScope,
            FlowHelper.asResult(userInfoRepository.loadProfile(consumer)),
            onSuccess = {
                appState.launchWhenLoggedIn({ DispatchingThunk(11, this@CurrencyViewModel)() }, {}, false)
            }
        )
    }
}
