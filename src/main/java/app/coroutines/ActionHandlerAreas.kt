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

/**
 * Holds two operands and a kind, all fixed at construction. invoke casts first, second and its
 * argument to the types its kind needs, so each kind must be built with matching operands or the
 * cast throws ClassCastException.
 */
private class ActionHandlerAreas(
    @JvmField val first: Any?,
    @JvmField val kind: Int,
    @JvmField val second: Any?
) {
    /**
     * Kinds other than 1, 13, 14 and 16 do nothing and return Unit.
     */
    fun invoke(close: Any?): Any? {
        when (kind) {
            1 -> {
                val navController = this.first as SelectedAddressHandler
                // The navigator may be null, and the cast accepts that.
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
                // A null argument skips both the handler and the "selected_address" step.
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
                    // With three features the pages are 0 to 2, so page 2 calls skipGuide and
                    // pages 0 and 1 launch a CountBasedTaskFactory with tag 19. With no features
                    // the last index is -1, so every page takes this branch.
                    dn.a0_2.w(pagerState, null, CountBasedTaskFactory(viewModel, string, null, 19), 3)
                }
                return Unit
            }
            14 -> {
                // The ObjectRef is shared with whoever built this handler, so the region list
                // stored in element is visible to that caller after the call.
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
            16 -> {
                val languageCacheDao = this.first as LanguageCacheDao
                // This may be null, and it is passed to UpdateTask unchanged together with tag 11.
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
