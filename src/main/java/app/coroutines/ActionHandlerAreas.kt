// Area kinds of app.coroutines.ActionHandler that wait for their areas (README, "Kept out of the
// build"), moved unchanged; each goes back into ActionHandler's dispatch when what it names
// compiles. Out of the build.
package app.coroutines

import androidx.lifecycle.viewModelScope
import app.callbacks.CallbackLambda
import app.callbacks.SelectedAddressHandler
import app.network.ResponseFlows
import app.profile.AddressListViewModel
import app.profile.LanguageCacheDao
import app.profile.RangeTaskFactory
import app.profile.RegionSelectViewModel
import app.request.RequestLauncher
import app.tasks.UpdateTask
import app.viewmodel.WelcomeViewModel
import com.fenvedor.autopartsmall.core.model.v1.entity.Address
import com.fenvedor.autopartsmall.core.model.v1.entity.I18nCfg
import com.fenvedor.autopartsmall.core.model.v1.entity.User
import kotlinx.serialization.json.Json

private class ActionHandlerAreas(
    @JvmField val first: Any?,
    @JvmField val kind: Int,
    @JvmField val second: Any?
) {
    fun invoke(close: Any?): Any? {
        when (kind) {
            1 -> {
                val navController = this.first as SelectedAddressHandler
                val navigator = this.second as r5.i_2?
                val navBackStack = close as String?
                if (navBackStack != null) {
                    // When the handler throws, the "selected_address" step is skipped. A null
                    // navigator throws at the !! and is swallowed by the same catch, after the
                    // handler has already run.
                    try {
                        navController.invoke(navBackStack)
                        navigator!!.b().c(null, "selected_address")
                    } catch (e: Exception) {
                    }
                }
                return Unit
            }
            9 -> {
                val redirectUrl = this.first as AddressListViewModel
                val relatedApp = this.second as r5.i_2?
                val cancel_info = close as Address
                val selectMode = redirectUrl.isSelectMode
                // In select mode without a back-stack entry nothing happens. Outside select mode
                // the address is opened by its id.
                if (selectMode) {
                    if (selectMode && relatedApp != null) {
                        // The address goes back as JSON under "selected_address", the key that
                        // kind 1 clears after handling it.
                        val jsonString = Json.encodeToString(Address.serializer(), cancel_info)
                        redirectUrl.navigateBackWithResult(mapOf(Pair("selected_address", jsonString)))
                    }
                } else {
                    redirectUrl.openAddress(cancel_info.addressId)
                }

                return Unit
            }
            11 -> {
                val selectedRegionLiveData = this.first as RegionSelectViewModel
                val navBackStackEntry = this.second as r5.i_2?
                val region = close as I18nCfg
                // With no back-stack entry neither mode does anything.
                if (navBackStackEntry != null) {
                    if (selectedRegionLiveData.isSelectMode) {
                        // The region goes back as JSON under "selected_region", the key that kind
                        // 15 reads and clears.
                        val regionJson = Json.encodeToString(I18nCfg.serializer(), region)
                        selectedRegionLiveData.navigateBackWithResult(mapOf(Pair("selected_region", regionJson)))
                    } else {
                        val code = region.code
                        val user = selectedRegionLiveData.appState.userState.flow.value as User?
                        val consumerId = if (user != null) user.consumerId else 0L
                        val consumer = User.Consumer(consumerId = consumerId, region = code)
                        RequestLauncher.launchRequest(
                            selectedRegionLiveData.viewModelScope,
                            ResponseFlows.toResult(selectedRegionLiveData.userRepository.updateConsumer(consumer)),
                            onSuccess = CallbackLambda(14, selectedRegionLiveData)
                        )
                    }
                }
                return Unit
            }
            13 -> {
                val viewModel = this.first as WelcomeViewModel
                val pagerState = this.second as dn.x_2
                val string = close as l0.x_2

                // Only the last page leaves the guide. Every earlier page advances through a task
                // launched on pagerState.
                if ((viewModel.currentPage.value as Number).toInt() == viewModel.features.size - 1) {
                    viewModel.skipGuide()
                } else {
                    dn.a0_2.w(pagerState, null, CountBasedTaskFactory(viewModel, string, null, 19), 3)
                }
                return Unit
            }
            14 -> {
                val addressList = this.first as kotlin.jvm.internal.Ref.ObjectRef<Any?>
                val viewModel = this.second as RangeTaskFactory
                val networkResponse = close as NetworkResponse<*>
                val regions = networkResponse.rows as List<*>?
                val regionList = regions ?: emptyList<Any?>()
                addressList.element = regionList

                // An empty list selects a default-constructed I18nCfg, so selectRegion always
                // receives a region.
                val defaultRegion = if (regionList.isEmpty()) {
                    I18nCfg()
                } else {
                    (addressList.element as List<*>)[0] as I18nCfg
                }

                viewModel.selectRegion(defaultRegion)
                return Unit
            }
            15 -> {
                val closeable = this.first as RangeTaskFactory
                val navBackStackEntry1 = this.second as r5.i_2?
                val navBackStackEntry2 = close as String?
                if (navBackStackEntry2 == null) return Unit
                try {
                    val regionJson = Json.decodeFromString(I18nCfg.serializer(), navBackStackEntry2)
                    closeable.regionRepository.saveRegion(regionJson)
                    navBackStackEntry1!!.b().c(null, "selected_region")
                } catch (e: Exception) {
                }

                return Unit
            }
            16 -> {
                val languageCacheDao = this.first as LanguageCacheDao
                val onLanguageSelected = this.second as I18nCfg?
                val result = close as NetworkResponse<*>
                // The response itself is not read. The update runs on `in`.n_2.a in the view
                // model's scope.
                dn.a0_2.w(languageCacheDao.viewModelScope, `in`.n_2.a, UpdateTask(languageCacheDao, onLanguageSelected, null, 11), 2)
                return Unit
            }
        }
        return Unit
    }
}
