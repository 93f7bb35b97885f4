package app.auth2

import android.app.Activity
import app.inquiry.flow.AuthStoreHolder
import app.inquiry.flow.SearchHistoryStore
import app.inquiry.flow.UserInfoRepository
import app.result.asResponseFlow
import app.storage.MmkvStore
import com.facebook.appevents.AppEventsLogger
import com.fenvedor.autopartsmall.core.model.response.NetworkResponse
import com.fenvedor.autopartsmall.core.model.v1.entity.Auth
import com.fenvedor.autopartsmall.core.model.v1.entity.User
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import kotlinx.serialization.encodeToString
import net.rentarex.CategoryPager

/**
 * Centralized auth session manager.
 * Holds login, auth, user info, loading and dialog state, and handles
 * restoring, fetching and clearing the session.
 *
 * Components can observe state directly via the state flows instead of
 * receiving per-call callbacks.
 *
 * @see [AuthStateTask] for auth state-change task.
 * @see [UserSyncTask] for user sync task.
 */
class SessionManager(
    private val authStoreRepository: AuthStoreHolder,
    private val userInfoStoreRepository: SearchHistoryStore,
    private val userApi: UserInfoRepository,
    val applicationScope: CoroutineScope
) {

    companion object {
        private const val AUTH_SESSION_KEY = "auth_info"
        private const val USER_INFO_KEY = "user_info"
    }

    var mainActivity: Activity? = null

    /** The names callers use for [mainActivity]. */
    var activityContext: Activity?
        get() = mainActivity
        set(value) {
            mainActivity = value
        }
    val activity: Activity? get() = mainActivity

    val appScope: CoroutineScope get() = applicationScope

    private val loggedInState = MutableStateFlow(false)

    /** Whether the user is currently logged in. */
    val loggedInFlow: StateFlow<Boolean> = loggedInState.asStateFlow()
    val isLoggedIn: StateFlow<Boolean> get() = loggedInFlow
    val loginState: StateFlow<Boolean> get() = loggedInFlow

    private val authState = MutableStateFlow<Auth?>(null)

    private val userState = MutableStateFlow<User?>(null)

    /** Current user info. */
    val userFlow: StateFlow<User?> = userState.asStateFlow()
    val userInfo: StateFlow<User?> get() = userFlow

    /** Tracks loading state for five slots. */
    private val loadingState = MutableStateFlow(
        List(5) { false }
    )

    /** Loading state list. */
    val loadingFlow: StateFlow<List<Boolean>> = loadingState.asStateFlow()

    /**
     * UI dialog trigger.
     * Non-null value indicates which dialog to show.
     */
    val dialogState = MutableStateFlow<Int?>(null)

    /** Exposed flow for UI dialog overlays. */
    val dialogFlow: StateFlow<Int?> = dialogState.asStateFlow()

    /** Consumer ID derived from user info. */
    private val consumerIdState = MutableStateFlow(0L)

    /** Created but never read. */
    private val unusedState = MutableStateFlow<Any?>(null)
    // ==================== Lifecycle ====================

    /** At start-up: shows the cached user at once, then restores the session and refreshes the user. */
    suspend fun loadCachedProfileOrFetch() {
        userState.value = userInfoStoreRepository.dataStore.loadUser()
        restoreSession()
    }

    /** Tags the Facebook app events with the signed-in consumer, following the user. */
    suspend fun initializeFacebookEvents() {
        userFlow.collect { user -> AppEventsLogger.setUserID(user?.consumerId?.toString()) }
    }

    /** Restores session from persisted storage. */
    suspend fun restoreSession() {
        val savedAuth = authStoreRepository.authStore.loadAuth()
        val loggedIn = authStoreRepository.authStore.isLoggedIn()

        // Login state must be set before the fetch, because launchWhenLoggedIn returns at once
        // unless loggedInState is already true.
        loggedInState.value = loggedIn
        authState.value = savedAuth

        if (loggedIn) {
            // If the refresh fails, the session is cleared. The error callback is not suspending,
            // so clearSession is launched on the application scope.
            launchWhenLoggedIn(
                onSuccess = {},
                onError = { applicationScope.launch { clearSession() } },
                markLoading = false
            )
        }
    }

    suspend fun reset() = clearSession()

    /** Clears session on logout or revocation. */
    suspend fun clearSession() {
        MmkvStore.removeString(AUTH_SESSION_KEY)
        MmkvStore.removeString(USER_INFO_KEY)

        loggedInState.value = false
        authState.value = null
        userState.value = null
        consumerIdState.value = 0L

        markAllLoading()
    }

    /** Marks all slots as loading. */
    fun markAllLoading() {
        // A new list is assigned instead of changing the old one, so the StateFlow compares the
        // values and emits only when they differ.
        loadingState.value = List(5) { true }
    }

    // ==================== Action Dispatch ====================

    /**
     * Fetches user info only when the user is logged in.
     *
     * @param onSuccess called after the fetched user has been saved.
     * @param onError called when the request fails.
     * @param markLoading passed on to the request launcher.
     */
    fun launchWhenLoggedIn(
        onSuccess: () -> Unit,
        onError: () -> Unit,
        markLoading: Boolean
    ) {
        // When logged out, this returns without making a request and without calling either
        // callback.
        if (!loggedInState.value) return
        val request = userApi.getUserInfo()
        val flow = request
            .flowOn(Dispatchers.IO)
            .asResponseFlow()
        // The success callback is not suspending, so saving runs in a new coroutine on
        // applicationScope. The caller's onSuccess runs only after the user has been saved.
        CategoryPager.launchRequest(
            applicationScope,
            flow,
            markLoading,
            onSuccess = { response: NetworkResponse<User> ->
                applicationScope.launch { UserSyncTask(this@SessionManager, response, onSuccess).run() }
            },
            onError = { _, _ -> onError() }
        )
    }

    // ==================== Internal ====================

    suspend fun saveAuth(auth: Auth) {
        // The auth store's own Json instance encodes the value. loggedInState becomes true only
        // after the write.
        val json = authStoreRepository.authStore.json
        MmkvStore.putString(AUTH_SESSION_KEY, json.encodeToString(auth))
        authState.value = auth
        loggedInState.value = true
    }

    suspend fun saveUser(user: User) {
        val json = userInfoStoreRepository.dataStore.json
        MmkvStore.putString(USER_INFO_KEY, json.encodeToString(user))
        userState.value = user
        // consumerIdState follows the last saved user, and clearSession resets it to 0.
        consumerIdState.value = user.consumerId
    }
}
