package auth

import android.content.Context
import androidx.lifecycle.viewModelScope
import app.route.BaseViewModel
import callbacks.ContextCallback
import app.shop.ui.CartActionsSuspendLambda
import com.hjq.toast.ToastParams
import com.hjq.toast.Toaster
import com.hjq.toast.style.BlackToastStyle
import com.hjq.toast.style.CustomToastStyle
import com.hjq.toast.style.WhiteToastStyle
import com.fenvedor.autopartsmall.R
import com.fenvedor.autopartsmall.core.model.v1.entity.ShopCar
import com.fenvedor.autopartsmall.core.model.v1.request.AppLoginRequest
import coroutines.RegisterSuspendLambda
import display.SurfaceRenderer
import handlers.ButtonRenderer
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlin.reflect.full.memberProperties
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import app.account.LoginHandler
import app.account.LoginViewModel
import app.account.LoginViewModel2
import app.account.RegisterViewModel
import app.account.ResultHandler
import app.cart.CategoryViewModel
import app.cart.HomeTabViewModel
import app.cart.HomeViewModel
import app.cart.ShopCarResultHandler
import app.cart.ShopCarViewModel
import app.profile.SuspendingFlowAdapter
import app.inquiry.flow.LoginCoroutine
import repository.ShopCarCoroutine
import net.rentarex.CategoryPager
import app.task.FlowHelper
import app.auth2.AuthStateTask
import app.result.InvalidMessage
import validation.ValidationUtil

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
            0 -> {
                val vm = receiver as LoginViewModel
                val email = vm.emailInput
                // A true result from validateAgreement ends the action before the email is checked
                // or any request is built.
                if (vm.validateAgreement()) return
                val validation =
                    ValidationUtil.validateEmail(email.value as String)
                // An invalid email never sends a request. The message resource is stored only when
                // a context is available, but the branch returns either way.
                if (validation is InvalidMessage) {
                    val context = vm.contextState.value as Context?
                    if (context != null) {
                        vm.messageResInput.value = validation.messageResId
                    }
                    return
                }
                val scope = vm.viewModelScope
                val api = vm.loginApi
                val request = AppLoginRequest(email.value as String)
                val params = HashMap<String, Any>()
                // Only properties holding a usable value are sent as parameters
                for (field in AppLoginRequest::class.memberProperties) {
                    val value = field.get(request)
                    // Empty values are skipped: null, an empty collection, a collection holding
                    // only nulls, a blank string such as "  ", and false. Any other type counts as
                    // present, including the number 0.
                    val present = value != null && when (value) {
                        is Collection<*> -> value.isNotEmpty() && (value as Iterable<*>).any { it != null }
                        is String -> !value.isBlank()
                        is Boolean -> value
                        else -> true
                    }
                    if (present) {
                        // Collections go through sj.p_2.b0 before being stored, and every other
                        // value is stored as it is.
                        val resolved = if (value is Collection<*>) {
                            sj.p_2.b0(value)
                        } else {
                            value
                        }
                        // Map keys are the Kotlin property names of AppLoginRequest, so renaming a
                        // property changes the key that is sent.
                        params[field.name] = resolved as Any
                    }
                }
                val content = androidx.lifecycle.n0_2(api, params, null, 13)
                val dataFlow = SuspendingFlowAdapter(content)
                // flowOn runs the upstream request on Dispatchers.IO, while collection stays on
                // the scope's own dispatcher.
                val flow = dataFlow.flowOn(Dispatchers.IO)
                CategoryPager.request(
                    scope,
                    FlowHelper.asResult(flow),
                    false,
                    null,
                    LoginHandler(vm, 2),
                    f0.e_2(26)
                )
            }

            1 -> {
                val vm = receiver as LoginViewModel
                if (vm.validateAgreement()) return
                BaseViewModel.withContext(vm, LoginHandler(vm, 0))
            }

            2 -> {
                val vm = receiver as LoginViewModel
                if (vm.validateAgreement()) return
                val onContext = ContextCallback(19)
                val orElse = f0.x1_2(15)
                val context = vm.contextState.value as Context?
                if (context != null) {
                    onContext.invoke(context)
                } else {
                    orElse.invoke()
                }
            }

            3 -> {
                val vm = receiver as LoginViewModel
                // Earlier error text and message are cleared first, so a message from a previous
                // attempt does not remain after this check.
                vm.errorInput.value = ""
                vm.messageResInput.value = 0
                val validation = ValidationUtil.validatePassword(vm.passwordInput.value as String)
                if (validation is InvalidMessage) {
                    val context = vm.contextState.value as Context?
                    if (context != null) {
                        vm.messageResInput.value = validation.messageResId
                    }
                    return
                }
                BaseViewModel.withContext(vm, LoginHandler(vm, 3))
            }

            4 -> {
                val vm = receiver as LoginViewModel
                vm.handleBack()
            }

            5 -> {
                val vm = receiver as LoginViewModel
                val email = vm.emailInput.value
                // The current email value is placed in the route as its email query parameter.
                vm.navigateTo("auth/reset-password?email=$email")
            }

            6 -> {
                val vm = receiver as LoginViewModel
                // Flips the agreement flag. The cast requires the current value to be a non-null
                // Boolean.
                vm.agreedInput.value = !(vm.agreedInput.value as Boolean)
            }

            7 -> {
                val vm = receiver as RegisterViewModel
                vm.viewModelScope.launch(
                    block = RegisterSuspendLambda(vm, null, 8) as suspend CoroutineScope.() -> Unit
                )
            }

            8 -> {
                val vm = receiver as RegisterViewModel
                val code = vm.codeState
                val context = vm.contextState
                val phoneStr = vm.nameState
                val phone =
                    phoneStr.value as String
                // Three checks run in order. The nameState value is checked as a verification
                // code, then the codeState value as a password, then codeState against phoneState
                // as a confirmation. The first failure shows an error toast when a context is
                // available, and stops the action.
                val msgCode = ValidationUtil.validateVerificationCode(phone)
                if (msgCode is InvalidMessage) {
                    (context.value as Context?)?.let { ctx ->
                        val text = ctx.getString(msgCode.messageResId)
                        Toaster.show(
                            ToastParams().apply {
                                this.text = text
                                this.style = CustomToastStyle(R.layout.toast_error)
                            }
                        )
                    }
                    return
                }
                val password = code.value as String
                val msgPwd = ValidationUtil.validatePassword(password)
                if (msgPwd is InvalidMessage) {
                    (context.value as Context?)?.let { ctx ->
                        val text = ctx.getString(msgPwd.messageResId)
                        Toaster.show(
                            ToastParams().apply {
                                this.text = text
                                this.style = CustomToastStyle(R.layout.toast_error)
                            }
                        )
                    }
                    return
                }
                val msgConfirm = ValidationUtil.validatePasswordConfirm(
                    code.value as String,
                    vm.phoneState.value as String
                )
                if (msgConfirm is InvalidMessage) {
                    (context.value as Context?)?.let { ctx ->
                        val text = ctx.getString(msgConfirm.messageResId)
                        Toaster.show(
                            ToastParams().apply {
                                this.text = text
                                this.style = CustomToastStyle(R.layout.toast_error)
                            }
                        )
                    }
                    return
                }
                // Arguments are positional, and the nulls leave those AppLoginRequest slots unset.
                // The request is built only after all three checks pass.
                val request = AppLoginRequest(
                    vm.emailState.value as String,
                    null,
                    code.value as String,
                    phoneStr.value as String,
                    null,
                    vm.passwordState.value as String,
                    null
                )
                val authorized = LoginCoroutine(vm.repository, request, null, 4)

                CategoryPager.request(
                    vm.viewModelScope,
                    FlowHelper.asResult(SuspendingFlowAdapter(authorized).flowOn(Dispatchers.IO)),
                    false,
                    null,
                    ButtonRenderer(7, vm),
                    f0.e_2(27)
                )
            }

            9 -> {
                val vm = receiver as RegisterViewModel
                vm.initialize()
            }

            10 -> {
                val vm = receiver as LoginViewModel2
                vm.login()
            }

            11 -> {
                val vm = receiver as LoginViewModel2
                val password = vm.passwordState
                val context = vm.contextState
                val validation =
                    ValidationUtil.validatePassword(password.value as String)
                // The password is checked before its confirmation against codeState. Each failure
                // shows a toast only when a context is present, and always returns.
                if (validation is InvalidMessage) {
                    val ctx = context.value as Context?
                    if (ctx != null) {
                        val message = ctx.getString(validation.messageResId)
                        Toaster.show(
                            ToastParams().apply {
                                this.text = message
                                this.style = CustomToastStyle(R.layout.toast_error)
                            }
                        )
                    }
                    return
                }
                val confirm = ValidationUtil.validatePasswordConfirm(
                    password.value as String,
                    vm.codeState.value as String
                )
                if (confirm is InvalidMessage) {
                    val ctx = context.value as Context?
                    if (ctx != null) {
                        val message = ctx.getString(confirm.messageResId)
                        Toaster.show(
                            ToastParams().apply {
                                this.text = message
                                this.style = CustomToastStyle(R.layout.toast_error)
                            }
                        )
                    }
                    return
                }
                val request = AppLoginRequest(
                    vm.emailState.value as String,
                    null,
                    password.value as String,
                    vm.verifyCodeState.value as String,
                    null,
                    null,
                    null
                )
                val block = LoginCoroutine(vm.repository, request, null, 5)
                CategoryPager.request(
                    vm.viewModelScope,
                    FlowHelper.asResult(SuspendingFlowAdapter(block).flowOn(Dispatchers.IO)),
                    false,
                    null,
                    ResultHandler(vm, 1),
                    f0.e_2(28)
                )
            }

            12 -> {
                val vm = receiver as LoginViewModel2
                vm.initialize()
            }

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
