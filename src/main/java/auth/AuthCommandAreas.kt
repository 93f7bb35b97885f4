// Kinds of auth.AuthCommand that name what their areas don't have yet (cart selection keys,
// SurfaceRenderer, ShopCarCoroutine, a public loadCategories, reload,
// AuthStateTask's three-argument form), moved unchanged; README, "Kept out of the build", auth.
// Out of the build.
package auth

import android.content.Context
import androidx.lifecycle.viewModelScope
import app.route.BaseViewModel
import com.hjq.toast.ToastParams
import com.hjq.toast.Toaster
import com.hjq.toast.style.BlackToastStyle
import com.hjq.toast.style.CustomToastStyle
import com.hjq.toast.style.WhiteToastStyle
import com.fenvedor.autopartsmall.R
import com.fenvedor.autopartsmall.core.model.v1.entity.ShopCar
import display.SurfaceRenderer
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import app.account.LoginViewModel
import app.account.LoginViewModel2
import app.account.RegisterViewModel
import app.cart.CategoryViewModel
import app.cart.HomeTabViewModel
import app.cart.HomeViewModel
import app.cart.ShopCarResultHandler
import app.cart.ShopCarViewModel
import app.profile.SuspendingFlowAdapter
import repository.ShopCarCoroutine
import net.rentarex.CategoryPager
import app.task.FlowHelper
import app.auth2.AuthStateTask

/**
 * Runs the command numbered type on receiver, which must be the view model that number expects, or
 * the cast throws ClassCastException; a number with no branch does nothing, since the when has no
 * else.
 */
private fun authCommandAreas(type: Int, receiver: Any?) {
        when (type) {
            13 -> {
                val vm = receiver as ShopCarViewModel
                // registry is shopCarState, the selected cart keys; each path of this branch
                // assigns it a whole new map rather than changing the old one.
                val registry = vm.shopCarState
                // A true filterTwoFlow clears the selection. Otherwise every listed row becomes
                // selected.
                if (vm.filterTwoFlow.value as Boolean) {
                    registry.value = emptyMap()
                } else {
                    // The unchecked cast needs listFlow to hold ShopCar rows; a wrong element type
                    // fails only when a row is read in the loop below.
                    val selection = vm.listFlow.value as Iterable<ShopCar>
                    // LinkedHashMap keeps the list order and maps each id to itself. Duplicate ids
                    // collapse, so rows with ids a, b, a give {a=a, b=b}.
                    val map = LinkedHashMap<String, String>()
                    for (row in selection) {
                        map[row.shopCarId] = row.shopCarId
                    }
                    registry.value = map
                }
            }

            15 -> {
                val vm = receiver as ShopCarViewModel
                // This branch only checks that shopCarFlow holds a selection and then raises
                // loadingState; it starts no request itself.
                val store = vm.shopCarFlow.value as Map<*, *>
                // With nothing selected, an error toast is shown and loadingState is left
                // unchanged.
                if (store.isEmpty()) {
                    val isDark = SurfaceRenderer.darkTheme
                    val prevStyle = if (isDark) WhiteToastStyle() else BlackToastStyle()
                    // Toaster.setStyle is global, so the error style applies to this toast only.
                    // Afterwards the theme style replaces it: white on a dark theme, black
                    // otherwise.
                    Toaster.setStyle(CustomToastStyle(R.layout.toast_error))
                    Toaster.show(R.string.del_car_error)
                    Toaster.setStyle(prevStyle)
                    return
                }
                vm.loadingState.value = true
            }

            19 -> {
                val vm = receiver as ShopCarViewModel
                // The keys are the selected cart ids, and typing them as String lets them be
                // joined directly.
                val source = vm.shopCarFlow.value as Map<String, *>
                if (!source.isEmpty()) {
                    // Selected keys are joined into one comma-separated string, for example keys
                    // "12" and "34" give "12,34". An empty selection sends no request.
                    val joined = source.keys.joinToString(",")
                    // ShopCarCoroutine receives the view model's userRepository and the joined
                    // ids; null and 0 are passed as they stand.
                    val block = ShopCarCoroutine(vm.userRepository, joined, null, 0)
                    // flowOn(Dispatchers.IO) runs the block's upstream work on the IO dispatcher;
                    // FlowHelper.asResult wraps its output, which CategoryPager.request takes
                    // along with viewModelScope and ShopCarResultHandler(vm, 0).
                    CategoryPager.request(
                        vm.viewModelScope,
                        FlowHelper.asResult(SuspendingFlowAdapter(block).flowOn(Dispatchers.IO)),
                        false,
                        null,
                        ShopCarResultHandler(vm, 0)
                    )
                }
            }

            20 -> {
                val vm = receiver as CategoryViewModel
                // This branch only delegates to loadCategories on the category view model.
                vm.loadCategories()
            }

            23 -> {
                val vm = receiver as HomeViewModel
                val appState = vm.appState
                // This is launched in appState.applicationScope instead of the view model's
                // viewModelScope, so clearing this view model does not cancel it.
                appState.applicationScope.launch(
                    block = AuthStateTask(appState, null, 2) as suspend CoroutineScope.() -> Unit
                )
            }

            25 -> {
                val vm = receiver as HomeViewModel
                // This branch only delegates to reload on the home view model.
                vm.reload()
            }

        }
}
