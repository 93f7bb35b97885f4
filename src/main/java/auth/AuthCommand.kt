package auth

import android.content.Context
import androidx.lifecycle.viewModelScope
import app.route.BaseViewModel
import app.shop.ui.CartActionsSuspendLambda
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

// Bound function reference; [type] selects which view-model action runs.
class AuthCommand(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    val type: Int
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), () -> Unit {
    /**
     * Each value of type picks one branch and casts receiver to that branch's view model. Values 0
     * to 6 use LoginViewModel, 7 to 9 RegisterViewModel, 10 to 12 LoginViewModel2, 13 to 19
     * ShopCarViewModel, 20 to 21 CategoryViewModel, 22 to 28 HomeViewModel, and any other value
     * HomeTabViewModel. A receiver of the wrong class throws ClassCastException.
     */
    override fun invoke() {
        when (type) {
            0 -> (receiver as LoginViewModel).onLoginOrRegClick()

            1 -> (receiver as LoginViewModel).googleLogin()

            2 -> (receiver as LoginViewModel).facebookLogin()

            3 -> (receiver as LoginViewModel).login()

            4 -> (receiver as LoginViewModel).backClick()

            5 -> (receiver as LoginViewModel).toResetPasswordPage()

            6 -> (receiver as LoginViewModel).agreementClick()

            7 -> (receiver as RegisterViewModel).onSendCodeButtonClick()

            8 -> (receiver as RegisterViewModel).register()

            9 -> (receiver as RegisterViewModel).navigateBack()

            10 -> (receiver as LoginViewModel2).sendVerificationCode()

            11 -> (receiver as LoginViewModel2).resetPassword()

            12 -> (receiver as LoginViewModel2).navigateBack()

            13 -> {
                val vm = receiver as ShopCarViewModel
                val registry = vm.shopCarState
                // A true filterTwoFlow clears the selection. Otherwise every listed row becomes
                // selected.
                if (vm.filterTwoFlow.value as Boolean) {
                    registry.value = emptyMap()
                } else {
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

            14 -> {
                val vm = receiver as ShopCarViewModel
                vm.navigateTo("cs/chat?bussType=20&sessionId=0")
            }

            15 -> {
                val vm = receiver as ShopCarViewModel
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

            16 -> {
                val vm = receiver as ShopCarViewModel
                vm.viewModelScope.launch(
                    block = CartActionsSuspendLambda(vm, null, 2) as suspend CoroutineScope.() -> Unit
                )
            }

            17 -> {
                val vm = receiver as ShopCarViewModel
                vm.navigateTo("inquiry/add")
            }

            18 -> {
                val vm = receiver as ShopCarViewModel
                vm.loadingState.value = false
            }

            19 -> {
                val vm = receiver as ShopCarViewModel
                val source = vm.shopCarFlow.value as Map<String, *>
                if (!source.isEmpty()) {
                    // Selected keys are joined into one comma-separated string, for example keys
                    // "12" and "34" give "12,34". An empty selection sends no request.
                    val joined = source.keys.joinToString(",")
                    val block = ShopCarCoroutine(vm.userRepository, joined, null, 0)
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
                vm.loadCategories()
            }

            21 -> {
                val vm = receiver as CategoryViewModel
                vm.navigateTo("product/search")
            }

            22 -> {
                val vm = receiver as HomeViewModel
                vm.refresh()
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

            24 -> {
                val vm = receiver as HomeViewModel
                vm.navigateTo("cs/chat?bussType=8&sessionId=0")
            }

            25 -> {
                val vm = receiver as HomeViewModel
                vm.reload()
            }

            26 -> {
                val vm = receiver as HomeViewModel
                vm.navigateTo("product/search")
            }

            27 -> {
                val vm = receiver as HomeViewModel
                vm.navigateTo("market/activity/superDeals")
            }

            28 -> {
                val vm = receiver as HomeViewModel
                val isLogin = vm.appState.loginState.value as Boolean
                // Navigates to the profile only when the user is not logged in. A logged-in user
                // gets no action.
                if (!isLogin) {
                    vm.navigateTo("user/profile")
                }
            }

            else -> {
                // Catches every type value not listed above, including negative values.
                val vm = receiver as HomeTabViewModel
                vm.refreshingState.value = false
            }
        }
    }
}
