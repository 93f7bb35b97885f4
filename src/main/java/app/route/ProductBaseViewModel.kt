/*
 * Loads one item for a detail screen and publishes it. requestData sets loginFlow to Loading and
 * runs detailRequest through CategoryPager.launchRequest. It passes success to ResponseHandler
 * kind 0 and errors to kind 1, and runs RouteIdLoader kind 2 when the job ends. handleResponse
 * records the loaded state, stores the item and then calls the onDataLoaded hook. Subclasses
 * supply detailRequest.
 */
package app.route

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.auth2.SessionManager
import app.navigation.Navigator
import app.result3.LoadResult
import app.result3.LoadState
import app.result3.LoadedState
import app.result3.LoadingState
import app.task.FlowHelper
import com.fenvedor.autopartsmall.core.model.response.NetworkResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import net.rentarex.CategoryPager

/**
 * Base of the detail screens: reads the item's id from the route argument [routeKey], requests the
 * item with [detailRequest] and keeps it in [currentData] and [loadState].
 */
abstract class ProductBaseViewModel<T>(
    navigator: Navigator,
    appState: SessionManager,
    @JvmField val preferenceStore: SavedStateHandle?,
    @JvmField val routeKey: String?,
) : BaseViewModel(navigator, appState) {

    /** The route's id, or null without a SavedStateHandle or route key. */
    val routeId: StateFlow<Long?> = MutableStateFlow(RouteIdLoader(this, 0).invoke() as Long?)

    /**
     * Starts as LoadingState, so the screen shows loading before requestData is first called.
     */
    val loadState = MutableStateFlow<LoadResult>(LoadingState)

    /** LOADING while a request runs, IDLE otherwise. */
    val loginFlow = MutableStateFlow<LoadState>(LoadState.IDLE)

    /**
     * dataState is private, currentData is its read-only view, and updateData is the only writer.
     */
    private val dataState = MutableStateFlow<T?>(null)
    val currentData: StateFlow<T?> = dataState.asStateFlow()

    /** The route's id; throws when the route has none. */
    fun dataId(): Long = RouteIdLoader(this, 1).invoke() as Long

    abstract fun detailRequest(): Flow<*>

    fun requestData() {
        // Set before the request is launched, so the loading state shows even if the request
        // finishes at once.
        loginFlow.value = LoadState.Loading
        // invokeOnCompletion runs whether the job succeeds, fails or is cancelled.
        CategoryPager.launchRequest<T>(
            viewModelScope,
            FlowHelper.asResult(detailRequest()),
            onSuccess = { response -> ResponseHandler(this, 0).invoke(response, response.data) },
            onError = { message, error -> ResponseHandler(this, 1).invoke(message, error) },
        ).invokeOnCompletion { RouteIdLoader(this, 2).invoke() }
    }

    fun reload() {
        requestData()
    }

    /**
     * The order matters: loadState changes first, then the stored item, and the subclass hook sees
     * the same data last.
     */
    open fun handleResponse(response: NetworkResponse<T>, data: T) {
        loadState.value = LoadedState(data)
        updateData(data)
        onDataLoaded(response, data)
    }

    /** Called with each loaded item; subclasses adjust it and call [updateData]. */
    open fun onDataLoaded(res: NetworkResponse<T>, data: T) {
    }

    fun updateData(data: T) {
        dataState.value = data
    }
}

typealias RequestViewModel = ProductBaseViewModel<Any?>
