package app.cart

import android.app.Application
import androidx.lifecycle.viewModelScope
import app.auth2.SessionManager
import app.dispatch.ActionHandler
import app.inquiry.flow.UserInfoRepository
import app.navigation.Navigator
import app.net.asIo
import app.profile.SuspendingFlowAdapter
import app.reflect.toMap
import app.route.BaseViewModel
import app.task.onResponse
import com.fenvedor.autopartsmall.core.model.v1.entity.ShopCar
import com.fenvedor.autopartsmall.core.model.v1.request.PageRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

class ShopCarViewModel(
    navigator: Navigator,
    appState: SessionManager,
    private val userInfoRepository: UserInfoRepository,
    application: Application
) : BaseViewModel(navigator, appState) {
    /**
     * Ids of selected cart rows. The totals below count only list entries whose id is in this set.
     */
    val shopCarState = MutableStateFlow<Set<Long>>(emptySet())
    val shopCarFlow = shopCarState
    val listState = MutableStateFlow<List<ShopCar>>(emptyList<ShopCar>())
    val listFlow = listState
    private val minFetchIntervalMs: Long = 2000
    private val appContext = application.applicationContext

    var lastFetchTime: Long = 0
        private set
    val loadingState = MutableStateFlow(false)
    val loadingFlow = loadingState.asStateFlow()
    val keywordState = MutableStateFlow("")
    val keywordFlow = keywordState.asStateFlow()
    /**
     * lastFetchTime starts at 0, so this first call passes the interval check and loads the cart.
     */
    init {refreshIfStale()}

    /**
     * Reads true before any subscriber arrives. Upstream is kept for 5 s after the last subscriber
     * leaves.
     */
    val filterOneFlow = listFlow.map { it.isEmpty() }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(5000),
        initialValue = true
    )
    /**
     * An empty list is never "all selected", even when the selection is empty.
     */
    val filterTwoFlow = combine(
        listFlow,
        shopCarFlow
    ) { list, selected ->
        list.isNotEmpty() && list.all { it.id in selected }
    }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(5000),
        initialValue = false
    )
    /**
     * Counts selected ids, including ids whose rows are no longer in the list, unlike the sums
     * below.
     */
    val filterThreeFlow = shopCarFlow.map { it.size }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(5000),
        initialValue = 0
    )
    /**
     * Example: selected rows priced 2.5 x 4 and 10.0 x 1 give 20.0. Ids without a matching row add
     * nothing.
     */
    val filterFourFlow = combine(
        listFlow,
        shopCarFlow
    ) { list, selected ->
        list.filter { it.id in selected }.sumOf { it.price * it.quantity }
    }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(5000),
        initialValue = 0.0
            )
    val filterFiveFlow = combine(
        listFlow,
        shopCarFlow
    ) { list, selected ->
        list.filter { it.id in selected }.sumOf { it.quantity }
    }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(5000),
        initialValue = 0
    )
    private fun refreshIfStale() {
        val now = System.currentTimeMillis()
        // Calls within 2000 ms of the last accepted one are dropped. The timestamp is set before
        // the request, so a failed fetch also blocks the window.
        if (now - lastFetchTime < minFetchIntervalMs) return
        lastFetchTime = now
        fetchPage()
    }

    fun fetchPage() {
        // pageSize 9999 loads the cart in one request. fetchPage itself is not throttled.
        val request = PageRequest(pageSize = 9999)
        val flow = SuspendingFlowAdapter { userInfoRepository.getShopCarList(request.toMap()) }
            .flowOn(Dispatchers.IO)
            .asIo()
        flow.onResponse(
            coroutineScope = viewModelScope,
            showLoading = false,
            onResult = ShopCarResultHandler(this, 2),
            onError = ActionHandler(22, this)
        )
    }


}
