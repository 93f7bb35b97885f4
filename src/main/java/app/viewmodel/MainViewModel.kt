package app.viewmodel

import android.content.Context
import androidx.lifecycle.viewModelScope
import app.auth2.SessionManager
import app.dispatch2.LoginApi
import app.inquiry.flow.BankAccountRepository
import app.inquiry.flow.SessionCoroutine
import app.inquiry.flow.UserInfoRepository
import app.navigation.Navigator
import app.notification.NotificationQueue
import app.inquiry.flow.refreshPages
import app.profile.SuspendingFlowAdapter
import app.reflect.toMap
import app.result.ApkDownloader
import app.route.BaseViewModel
import app.storage.MmkvStore
import app.task.FlowHelper
import com.fenvedor.autopartsmall.core.model.response.NetworkResponse
import com.fenvedor.autopartsmall.core.model.v1.entity.AppVersion
import com.fenvedor.autopartsmall.core.model.v1.request.CarouselRequest
import kotlinx.coroutines.Dispatchers
import android.os.Build
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import java.net.URLEncoder
import kotlin.reflect.full.memberProperties
import net.rentarex.CategoryPager

class MainViewModel(
    navigator: Navigator,
    appState: SessionManager,
    private val appRepository: LoginApi,
    val userInfoRepository: UserInfoRepository,
    notificationQueue: NotificationQueue
) : BaseViewModel(navigator, appState) {

    val appVersionState = MutableStateFlow(AppVersion())
    /**
     * Same instance as appVersionState, so callers see every write made through it.
     */
    val appVersion: StateFlow<AppVersion> = appVersionState

    val installPermissionRequested: MutableStateFlow<Boolean> = MutableStateFlow(false)
    val installPermission: StateFlow<Boolean> = installPermissionRequested.asStateFlow()

    val downloadingState: MutableStateFlow<Boolean> = MutableStateFlow(false)
    val downloading: StateFlow<Boolean> = downloadingState.asStateFlow()

    val progressState: MutableStateFlow<Int> = MutableStateFlow(0)
    val progress: StateFlow<Int> = progressState.asStateFlow()

    val carouselState = MutableStateFlow<List<Any?>>(emptyList())
    /**
     * The same mutable flow, not a read-only view, so holders of carousels can write to it.
     */
    val carousels: MutableStateFlow<List<Any?>> = carouselState

    /** Whether the update dialog is shown over the splash. */
    val showUpdateDialog: MutableStateFlow<Boolean> = MutableStateFlow(false)
    val loadingFlag: StateFlow<Boolean> = showUpdateDialog.asStateFlow()

    /** Whether the splash shows the banners with the skip countdown. */
    val showBanner: MutableStateFlow<Boolean> = MutableStateFlow(false)

    /** Seconds left before the banner page goes on to main. */
    val countdown: MutableStateFlow<Int> = MutableStateFlow(0)

    private val cartCountState: MutableStateFlow<Int> = MutableStateFlow(0)
    val cartCount: StateFlow<Int> = cartCountState.asStateFlow()

    var updateDialog: ApkDownloader? = null
    var updateJob: Job? = null

    /**
     * Requests the type-2 carousel list on creation; kind 0 of UpdateCallback stores the returned
     * rows.
     */
    init {
        val host = viewModelScope
        val request = CarouselRequest(carouselType = 2L)
        // Collect the request's non-empty properties into the parameter map
        val params = HashMap<String, Any>()
        for (property in CarouselRequest::class.memberProperties) {
            var value = property.get(request)
            // Skips null, empty or all-null collections, blank strings and false. For example,
            // type = 2L becomes "type" -> 2.
            val include = when (value) {
                null -> false
                is Collection<*> -> value.isNotEmpty() && value.any { it != null }
                is String -> value.isNotBlank()
                is Boolean -> value
                else -> true
            }
            if (include) {
                if (value is Collection<*>) {
                    // Null elements are dropped, so the map only holds non-null items.
                    value = value.filterNotNull()
                }
                params[property.name] = value as Any
            }
        }
        val flow = flow { refreshPages(this, notificationQueue, params) }
        val type = FlowHelper.asResult(flow)
        val callback = UpdateCallback(this, 0)
        CategoryPager.launchRequest<Any?>(host, type, onSuccess = callback)
    }

    override fun onCleared() {
        super.onCleared()
        // Cancels any pending update job with the ViewModel.
        updateJob?.cancel(null)
    }

    /**
     * canRequestPackageInstalls needs API 26 or higher. A refusal also clears the downloading
     * flag.
     */
    fun canInstallUnknownApps(context: Context): Boolean {
        val allowed = context.packageManager.canRequestPackageInstalls()
        if (!allowed) downloadingState.value = false
        return allowed
    }

    /**
     * latest is handed on to the ActionLambda success handler. The repository call runs on the IO
     * dispatcher.
     */
    fun downloadUpdate(latest: AppVersion?) {
        val task = SessionCoroutine(0, appRepository)
        CategoryPager.launchRequest<Int>(
            viewModelScope,
            FlowHelper.asResult(SuspendingFlowAdapter { task.run(this) }.flowOn(Dispatchers.IO)),
            false,
            onSuccess = { response -> onLoginType(latest, response) }
        )
    }

    /**
     * The splash decision once other/loginType has answered: a login-type 1 asks for the privacy
     * consent first and then the login (or the update dialog when [latest] is newer); otherwise a
     * newer version shows the update dialog, banners start the countdown, and without banners
     * main replaces the splash.
     */
    fun onLoginType(latest: AppVersion?, response: NetworkResponse<Int>) {
        if ((response.data ?: 0) == 1) {
            if (MmkvStore.mmkv.value.decodeBool("privacy_shown", false)) {
                if (latest == null) {
                    navigateTo("auth/account-login?from=launch/splash")
                } else {
                    appVersionState.value = latest
                    showUpdateDialog.value = true
                }
            } else {
                navigateAndPopUpTo("launch/privacy", "launch/splash")
            }
        } else if (latest == null) {
            if (carousels.value.isEmpty()) {
                updateJob?.cancel()
                countdown.value = 0
                navigateAndPopUpTo("main", "launch/splash")
            } else {
                showBanner.value = true
                updateJob?.cancel()
                updateJob = viewModelScope.launch {
                    countdown.value = COUNTDOWN_SECONDS
                    while (countdown.value > 0) {
                        delay(1000)
                        countdown.value -= 1
                    }
                    toMainPage()
                }
            }
        } else {
            appVersionState.value = latest
            showUpdateDialog.value = true
        }
    }

    /** Keeps the screen's context for the download and install steps. */
    fun initialize(context: Context) {
        setContext(context)
    }

    /** GET user/checkUpdate with this build's version; the answer goes to kind 2 of UpdateCallback. */
    fun checkUpdate() {
        val version = AppVersion("1.1.7", versionCode = 2L, sdkVersion = Build.VERSION.SDK_INT)
        val repository = BankAccountRepository(userInfoRepository, version.toMap())
        CategoryPager.launchRequest<AppVersion>(
            viewModelScope,
            FlowHelper.asResult(flow { repository.checkData(this) }.flowOn(Dispatchers.IO)),
            false,
            onSuccess = UpdateCallback(this, 2),
        )
    }

    /** Closing the update dialog drops the old APK and carries on with the splash decision. */
    fun hideDialog() {
        installPermissionRequested.value = false
        updateDialog?.deleteOldApk()
        downloadUpdate(null)
    }

    /** Starts the download unless one runs; without a stored context nothing starts. */
    fun updateApp() {
        if (!downloadingState.value) {
            val context = contextState.value
            if (context != null) UpdateCallback(this, 1).invoke(context) else downloadingState.value = false
        }
    }

    /** A banner tap: main opens the banner's link (common/web) in place of the splash. */
    fun toWebPage(url: String) {
        updateJob?.cancel()
        countdown.value = 0
        navigateAndPopUpTo("main?url=" + URLEncoder.encode(url, "UTF-8"), "launch/splash")
    }

    /** Skip, or the end of the countdown. */
    fun toMainPage() {
        updateJob?.cancel()
        cartCountState.value = 0
        navigateAndPopUpTo("main", "launch/splash")
    }

    /** The download has started: the banner page and its countdown stop. */
    fun onDownloadStarted() {
        showBanner.value = false
        updateJob?.cancel()
    }

    private companion object {
        const val COUNTDOWN_SECONDS = 3
    }
}
