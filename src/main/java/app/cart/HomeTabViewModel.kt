package app.cart

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.auth2.SessionManager
import app.catalog.ProductCatalog
import app.inquiry.flow.AuthStoreHolder
import app.inquiry.flow.KotlinClassLocator
import app.inquiry.flow.UserInfoRepository
import app.navigation.Navigator
import app.network.asResult
import app.privacy.AnimateLoopAction
import app.route.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import net.rentarex.CategoryPager
import freely.FreelyNetworkDataSource

@HiltViewModel
class HomeTabViewModel @Inject constructor(
    navigator: Navigator,
    appState: SessionManager,
    savedStateHandle: SavedStateHandle,
    partsRepository: KotlinClassLocator,
    private val authStoreRepository: AuthStoreHolder,
    private val userInfoRepository: UserInfoRepository,
) : BaseViewModel(navigator, appState) {


    private val refreshIntervalMillis = 2_000L  // 用户点击切换tab: 间隔 2秒
    /**
     * Starting at 0, the first refreshIfStale call always passes the interval check.
     */
    private var lastLoadTime = 0L

    private val tabNameState = MutableStateFlow("home")
    val tabNameLive = tabNameState.asStateFlow()

    private val tabIndexState = MutableStateFlow(0)
    val tabIndexLive = tabIndexState.asStateFlow()

    val refreshingState = MutableStateFlow(false)
    val refreshingLive = refreshingState.asStateFlow()

    private val loadingState = MutableStateFlow(0)

    val errorState = MutableStateFlow(false)
    val errorLive = errorState.asStateFlow()

    init {
        val tab = savedStateHandle.get<String>("tab")
        if (tab != null) {
            // An unknown tab name is ignored and the index stays 0.
            val index = ProductCatalog.tabs.indexOfFirst { it.tabName == tab }
            if (index != -1) {
                selectTab(index)
            }
        }
        // If selectTab(0) just ran, this call falls inside the 2 s window and is skipped, so no
        // duplicate request is made.
        refreshIfStale()
        viewModelScope.launch {
            appState.dialogFlow.collect(AnimateLoopAction(2, this@HomeTabViewModel))
        }
    }

    override fun onCleared() {
        super.onCleared()
        viewModelScope.cancel()
    }

    fun selectTab(i: Int) {
        // i must be a valid index into ProductCatalog.tabs, or this throws.
        val tab = ProductCatalog.tabs[i]
        tabIndexState.value = i
        tabNameState.value = tab.tabName
        refreshingState.value = true
        // Only tab 0 reloads, and that reload is throttled.
        if (i == 0) refreshIfStale()
    }

    private fun refreshIfStale() {
        val nowValue = System.currentTimeMillis()
        // Calls within 2000 ms are dropped: after a load at 10_000, a call at 11_500 is skipped
        // and one at 12_000 runs.
        if ((nowValue - lastLoadTime) < refreshIntervalMillis) return
        // Stamped before the login check, so a logged-in call still uses up the window.
        lastLoadTime = nowValue
        viewModelScope.launch(Dispatchers.IO)  {
            val isLoggedIn = authStoreRepository.authStore.isLoggedIn()
            // The popup info is only fetched when not logged in
            if (isLoggedIn) {
                return@launch
            }
            // The result is not stored; onSuccess does nothing.
            CategoryPager.launchRequest<Int>(
                viewModelScope,
                userInfoRepository.pullProductInfo(HashMap(mapOf("isPopup" to 1))).asResult(),
                showLoading = false,
                onError = null,
                onSuccess = {}
            )
        }
    }

    // The main tabs screen's names (MainTabViewModel): the tab, its index, the pager animation
    // and the login dialog.
    val destination get() = tabNameLive
    val pageIndex get() = tabIndexLive
    val isAnimating get() = refreshingLive
    val isLoginDialogVisible get() = errorLive

    /** The unread chat messages on the messages tab, as BadgeViewModel counts them. */
    val unreadCount = MutableStateFlow(0)

    init {
        viewModelScope.launch(Dispatchers.IO) {
            unreadCount.value = (partsRepository.source as FreelyNetworkDataSource).api.notifyList(hashMapOf("pageNum" to 1, "pageSize" to 500)).rows.orEmpty().sumOf { it.unreadCount }
        }
    }

    /** A page the user swiped to: the tab follows without a new pager animation. */
    fun updatePageIndex(i: Int) {
        tabIndexState.value = i
        tabNameState.value = ProductCatalog.tabs[i].tabName
    }

    /** A bottom bar tap. */
    fun updateDestination(i: Int) = selectTab(i)

    /** The page a swipe is heading to lights up in the bottom bar. */
    fun previewPageChange(i: Int) {
        tabNameState.value = ProductCatalog.tabs[i].tabName
    }

    fun notifyAnimationCompleted() {
        refreshingState.value = false
    }

    fun hideDelDialog() {
        errorState.value = false
    }

    fun toLoginPage() {
        errorState.value = false
        navigateTo("auth/account-login")
    }
}
