package app.viewmodel

import android.content.Context
import androidx.lifecycle.viewModelScope
import app.action.ActionLambda
import app.auth2.SessionManager
import app.dispatch2.LoginApi
import app.inquiry.flow.SessionCoroutine
import app.inquiry.flow.UserInfoRepository
import app.navigation.Navigator
import app.notification.NotificationQueue
import app.profile.SuspendingFlowAdapter
import app.result.ApkDownloader
import app.route.BaseViewModel
import app.task.FlowHelper
import com.fenvedor.autopartsmall.core.model.v1.entity.AppVersion
import com.fenvedor.autopartsmall.core.model.v1.request.CarouselRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.flowOn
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

    private val installPermissionState: MutableStateFlow<Boolean> = MutableStateFlow(false)
    val installPermission: StateFlow<Boolean> = installPermissionState.asStateFlow()

    val downloadingState: MutableStateFlow<Boolean> = MutableStateFlow(false)
    val downloading: StateFlow<Boolean> = downloadingState.asStateFlow()

    val progressState: MutableStateFlow<Int> = MutableStateFlow(0)
    val progress: StateFlow<Int> = progressState.asStateFlow()

    val carouselState = MutableStateFlow<List<Any?>>(emptyList())
    /**
     * The same mutable flow, not a read-only view, so holders of carousels can write to it.
     */
    val carousels: MutableStateFlow<List<Any?>> = carouselState

    private val loadingFlagState: MutableStateFlow<Boolean> = MutableStateFlow(false)
    val loadingFlag: StateFlow<Boolean> = loadingFlagState.asStateFlow()

    private val cartCountState: MutableStateFlow<Int> = MutableStateFlow(0)
    val cartCount: StateFlow<Int> = cartCountState.asStateFlow()

    var updateDialog: ApkDownloader? = null
    private var updateJob: Job? = null

    /**
     * Requests the type-2 carousel list on creation; kind 0 of UpdateCallback stores the returned
     * rows.
     */
    init {
        val host = viewModelScope
        val request = CarouselRequest(type = 2L)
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
        val flow = notificationQueue.getCarouselList(params)
        val type = FlowHelper.asResult(flow)
        val callback = UpdateCallback(this, 0)
        CategoryPager.launchRequest(host, type, onSuccess = callback)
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
        val task = SessionCoroutine(appRepository, null, 0)
        CategoryPager.launchRequest(
            viewModelScope,
            FlowHelper.asResult(SuspendingFlowAdapter(task).flowOn(Dispatchers.IO)),
            false,
            onSuccess = ActionLambda(this, 17, latest)
        )
    }
}
