/*
 * ActionHandler is one function object that chooses its work by an integer kind: first and second
 * are fixed at construction, and the argument passed to invoke is the value that arrives later.
 * Each branch casts these three to the types its kind expects, so a kind must be built with
 * matching objects or the cast throws ClassCastException. Every branch returns Unit.
 */
package app.coroutines

import androidx.navigation.NavBackStackEntry
import app.navigation.routeTable
import app.profile.AddressListViewModel
import app.profile.AddressEditViewModel
import app.profile.RegionSelectViewModel
import app.callbacks.CallbackLambda
import app.task.FlowHelper
import net.rentarex.CategoryPager
import androidx.lifecycle.viewModelScope
import com.fenvedor.autopartsmall.core.model.v1.entity.I18nCfg
import com.fenvedor.autopartsmall.core.model.v1.entity.User
import com.fenvedor.autopartsmall.core.model.v1.entity.Address
import kotlinx.serialization.json.Json
import app.viewmodel.MainViewModel
import com.fenvedor.autopartsmall.core.model.response.NetworkResponse
import com.fenvedor.autopartsmall.core.model.v1.entity.AppVersion
import app.storage.MmkvStore
import com.tencent.mmkv.MMKV

class ActionHandler(
    @JvmField val first: Any?,
    @JvmField val kind: Int,
    @JvmField val second: Any?
) : (Any?) -> Any? {

    /**
     * The lambda is stored in first and the string in second, with kind fixed at 7, which has no
     * branch in the when below and so returns Unit.
     */
    constructor(second: String?, first: () -> Any?) : this(first, 7, second)

    @OptIn(androidx.compose.animation.ExperimentalSharedTransitionApi::class)
    override fun invoke(close: Any?): Any? {
        when (kind) {
            17 -> {
                // The splash decision once other/loginType has answered.
                (this.first as MainViewModel).onLoginType(this.second as AppVersion?, close as NetworkResponse<Int>)
                return Unit
            }
            26 -> {
                val navController = this.first as androidx.navigation.NavHostController
                val sharedTransitionScope = this.second as androidx.compose.animation.SharedTransitionScope
                // Here the argument is the graph builder itself, so this kind acts as the builder
                // block of a navigation host and adds its routes when the graph is built.
                val graphBuilder = close as androidx.navigation.NavGraphBuilder
                // The route table is app.navigation.routeTable.
                graphBuilder.routeTable(navController, sharedTransitionScope)
                return Unit
            }
            9 -> {
                val redirectUrl = this.first as AddressListViewModel
                val relatedApp = this.second as NavBackStackEntry?
                val cancel_info = close as Address
                // In select mode the tapped address goes back as JSON under "selected_address",
                // but only when a back stack entry exists; with a null entry nothing happens.
                // Outside select mode the editor opens for that address id.
                val selectMode = redirectUrl.isSelectMode
                if (selectMode) {
                    if (selectMode && relatedApp != null) {
                        val jsonString = Json.encodeToString(Address.serializer(), cancel_info)
                        redirectUrl.navigateBackWithResult(mapOf(Pair("selected_address", jsonString)))
                    }
                } else {
                    redirectUrl.openEditor(cancel_info.addressId)
                }

                return Unit
            }
            11 -> {
                val selectedRegionLiveData = this.first as RegionSelectViewModel
                val navBackStackEntry = this.second as NavBackStackEntry?
                val region = close as I18nCfg
                // A null entry skips both modes, so no result is returned and no profile request
                // is made.
                if (navBackStackEntry != null) {
                    if (selectedRegionLiveData.isSelectMode) {
                        val regionJson = Json.encodeToString(I18nCfg.serializer(), region)
                        selectedRegionLiveData.navigateBackWithResult(mapOf(Pair("selected_region", regionJson)))
                    } else {
                        val code = region.code
                        val user = selectedRegionLiveData.appState.userFlow.value as User?
                        val consumerId = if (user != null) user.consumerId else 0L
                        val consumer = User.Consumer(consumerId = consumerId, region = code)
                        // The profile load is wrapped as a result flow and launched in
                        // viewModelScope, so it is cancelled when the view model is cleared.
                        CategoryPager.launchRequest<Any?>(
                            selectedRegionLiveData.viewModelScope,
                            FlowHelper.asResult(selectedRegionLiveData.userInfoRepository.loadProfile(consumer)),
                            onSuccess = CallbackLambda(14, selectedRegionLiveData)
                        )
                    }
                }
                return Unit
            }
            15 -> {
                val closeable = this.first as AddressEditViewModel
                val navBackStackEntry1 = this.second as NavBackStackEntry?
                val navBackStackEntry2 = close as String?
                if (navBackStackEntry2 == null) return Unit
                try {
                    // If the JSON fails to parse, the exception is caught and both regionState and
                    // the saved key keep their earlier values.
                    val regionJson = Json.decodeFromString(I18nCfg.serializer(), navBackStackEntry2)
                    closeable.regionState.value = regionJson
                    // Clearing the key after applying it stops the same region from being applied
                    // again the next time the saved state is read.
                    navBackStackEntry1!!.savedStateHandle["selected_region"] = null
                } catch (e: Exception) {
                }

                return Unit
            }
            // The library kinds and the else branch are in ActionHandlerLibrary.kt; the area kinds
            // that wait (1, 13, 14, 16), in ActionHandlerAreas.kt.
            else -> return Unit
        }
    }
}
