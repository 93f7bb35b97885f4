/*
 * Runs one view-model action per integer code. The constructor hands the bound receiver and the
 * reference metadata to FunctionReferenceImpl. invoke then switches on type, casts that receiver
 * to the view model its branch expects and calls it. A branch either calls a method, navigates by
 * route string, launches a cart coroutine or clears a loading or refreshing flag. The caller must
 * pair each type with a receiver of the matching class, because every branch casts without
 * checking.
 */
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
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), () -> Any? {
    /**
     * Returns Unit, which satisfies the () -> Any? contract, and the value of each branch's call
     * is discarded.
     */
    override fun invoke() {
        // Types 13, 15, 19, 20, 23 and 25 wait in AuthCommandAreas.kt.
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

            14 -> {
                val vm = receiver as ShopCarViewModel
                // Opens the chat screen with sessionId=0; the home screen's chat entry in type 24
                // uses the same route with a different bussType value.
                vm.navigateTo("cs/chat?bussType=20&sessionId=0")
            }

            16 -> {
                val vm = receiver as ShopCarViewModel
                // The cart work runs as a coroutine in viewModelScope, so it is cancelled when the
                // view model is cleared, and invoke returns before it finishes.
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
                // This branch only resets the flag to false and never sets it true.
                vm.loadingState.value = false
            }

            21 -> {
                val vm = receiver as CategoryViewModel
                vm.navigateTo("product/search")
            }

            22 -> {
                val vm = receiver as HomeViewModel
                vm.refresh()
            }

            24 -> {
                val vm = receiver as HomeViewModel
                vm.navigateTo("cs/chat?bussType=8&sessionId=0")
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
                // Reads the shared login state and navigates to the profile only when it is false,
                // so a logged-in user stays on the home screen.
                val isLogin = vm.appState.loginState.value as Boolean
                if (!isLogin) {
                    vm.navigateTo("user/profile")
                }
            }

            else -> {
                // Every type without its own branch reaches this cast, including negative or
                // out-of-range values, so the receiver must be a HomeTabViewModel or the cast
                // throws ClassCastException.
                val vm = receiver as HomeTabViewModel
                vm.refreshingState.value = false
            }
        }
    }
}
