/*
 * Dispatches a one-argument bound function reference to one of many view-model actions, chosen by
 * the integer kind given at construction. invoke reads the receiver back from
 * FunctionReferenceImpl and casts it to the view model that the kind expects. It casts the
 * argument to String, Number, I18nCfg or Uri, then writes it into a state holder, passes it to a
 * method, or builds a navigation route from it. invoke always returns Unit.
 */
package app.ui2

import android.net.Uri
import androidx.lifecycle.viewModelScope
import app.account.ResultHandler
import app.account.LoginViewModel
import app.account.LoginViewModel2
import app.account.RegisterViewModel
import app.cart.ShopCarViewModel
import app.network.FlowResults
import app.profile.AddressEditViewModel
import app.profile.AddressListViewModel
import app.profile.CurrencyViewModel
import app.profile.FootprintViewModel
import app.profile.LanguageViewModel
import app.profile.RegionSelectViewModel
import app.profile.UserPageViewModel
import app.profile.UserProfileViewModel
import net.rentarex.CategoryPager
import app.viewmodel.LoadingViewModel
import app.viewmodel.MainViewModel
import app.viewmodel.WelcomeViewModel
import com.fenvedor.autopartsmall.core.model.v1.entity.Collect
import com.fenvedor.autopartsmall.core.model.v1.entity.I18nCfg
import com.fenvedor.autopartsmall.core.model.v1.entity.User
import com.fenvedor.autopartsmall.core.model.v1.request.AppLoginRequest
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * arity, receiver, owner, name, sig and flags go unchanged to FunctionReferenceImpl. receiver must
 * be an instance of the view model that the chosen kind casts to, or invoke throws
 * ClassCastException.
 */
class ActionRefAdapter(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    sig: String,
    flags: Int,
    @JvmField val kind: Int,
) : FunctionReferenceImpl(arity, receiver, owner, name, sig, flags), Function1<Any?, Any?> {

    /**
     * Every branch casts the argument before using it, so a null argument or one of the wrong type
     * throws rather than being ignored.
     */
    override fun invoke(arg: Any?): Any? {
        // Any kind without its own branch, a negative one included, takes the else branch and is
        // handled as a cart product id opening the product detail route.
        when (kind) {
            0 -> {
                // receiver: app.profile.AddressEditViewModel
                val text = arg as String
                (receiver as app.profile.AddressEditViewModel).postcodeState.value = text
            }

            1 -> {
                // receiver: app.profile.AddressEditViewModel
                val text = arg as String
                (receiver as app.profile.AddressEditViewModel).contactState.value = text
            }

            2 -> {
                // receiver: app.profile.AddressEditViewModel
                val text = arg as String
                (receiver as app.profile.AddressEditViewModel).phone.value = text
            }

            3 -> {
                // receiver: app.profile.AddressEditViewModel
                val text = arg as String
                (receiver as app.profile.AddressEditViewModel).addressState.value = text
            }

            4 -> {
                // receiver: app.profile.AddressEditViewModel
                val defaultFlag = (arg as Number).toLong()

                // Flips the flag: 0 becomes 1, anything else becomes 0
                (receiver as app.profile.AddressEditViewModel).isDefault.value = if (defaultFlag == 0L) 1L else 0L
            }

            // The name goes into the route unchanged, so "Ontario" gives
            // user/region?region_name=Ontario&is_select_mode=true.
            5 -> {
                // receiver: app.profile.AddressEditViewModel
                val regionName = arg as String

                (receiver as app.profile.AddressEditViewModel)
                    .navigateTo("user/region?region_name=$regionName&is_select_mode=true")
            }

            // Any boxed number is accepted because Number.toLong widens it, so an Int 42 arrives
            // as 42L.
            6 -> {
                // receiver: app.profile.AddressListViewModel
                val idLong = (arg as Number).toLong()
                (receiver as app.profile.AddressListViewModel).openEditor(idLong)
            }

            7 -> {
                // receiver: app.profile.UserPageViewModel
                val idLong = (arg as Number).toLong()
                (receiver as app.profile.UserPageViewModel).toggleCollect(idLong)
            }

            // Kind 10 and the else branch open the same product detail route through
            // FootprintViewModel and ShopCarViewModel.
            8 -> {
                // receiver: app.profile.UserPageViewModel
                val idLong = (arg as Number).toLong()
                (receiver as app.profile.UserPageViewModel).navigateWithId(idLong, "product/detail")
            }

            // Kinds 9 and 11 pass the whole I18nCfg entry to selectVal, not an id.
            9 -> {
                // receiver: app.profile.CurrencyViewModel
                val highlight = arg as I18nCfg
                (receiver as app.profile.CurrencyViewModel).selectVal(highlight)
            }

            10 -> {
                // receiver: app.profile.FootprintViewModel
                val idLong = (arg as Number).toLong()
                (receiver as app.profile.FootprintViewModel).navigateWithId(idLong, "product/detail")
            }

            11 -> {
                // receiver: app.profile.LanguageViewModel
                val highlight = arg as I18nCfg
                (receiver as app.profile.LanguageViewModel).selectVal(highlight)
            }

            12 -> {
                // receiver: app.profile.UserProfileViewModel
                val uri = arg as Uri
                (receiver as app.profile.UserProfileViewModel).updateAvatar(uri)
            }

            13 -> {
                // receiver: app.profile.RegionSelectViewModel
                val keyword = arg as String

                // The keyword is stored before search() is called, so the search runs after the
                // new value is in place.
                val vm = receiver as app.profile.RegionSelectViewModel
                vm.keyword.value = keyword
                vm.search()
            }

            // Long.toInt keeps only the low 32 bits, so page indexes are expected to fit in Int.
            14 -> (receiver as app.viewmodel.WelcomeViewModel).updatePageIndex((arg as Number).toInt())

            15 -> (receiver as app.viewmodel.LoadingViewModel).protocolManageClick(arg as String)

            16 -> (receiver as app.viewmodel.MainViewModel).toWebPage(arg as String)


            // Kind 28 (cart selection) waits in ActionRefAdapterAreas.kt.
            18 -> {
                // receiver: app.account.LoginViewModel
                val password = arg as String
                (receiver as LoginViewModel).password.value = password
            }

            // The text is written into emailInput.
            19 -> {
                // receiver: app.account.LoginViewModel
                val confirm = arg as String

                (receiver as LoginViewModel).emailInput.value = confirm
            }

            // The argument becomes the code query value, so "terms" gives
            // common/policy?code=terms.
            20 -> {
                // receiver: app.account.LoginViewModel
                val action = arg as String

                (receiver as LoginViewModel).navigateTo("common/policy?code=$action")
            }

            21 -> {
                // receiver: app.account.RegisterViewModel
                val name = arg as String
                (receiver as RegisterViewModel).nameInput.value = name
            }

            22 -> {
                // receiver: app.account.RegisterViewModel
                val password = arg as String
                (receiver as RegisterViewModel).passwordInput.value = password
            }

            23 -> {
                // receiver: app.account.RegisterViewModel
                val code = arg as String
                (receiver as RegisterViewModel).codeInput.value = code
            }

            24 -> {
                // receiver: app.account.RegisterViewModel
                val phone = arg as String
                (receiver as RegisterViewModel).phoneInput.value = phone
            }

            25 -> {
                // receiver: app.account.LoginViewModel2
                val password = arg as String
                (receiver as LoginViewModel2).passwordInput.value = password
            }

            26 -> {
                // receiver: app.account.LoginViewModel2
                val code = arg as String
                (receiver as LoginViewModel2).codeInput.value = code
            }

            27 -> {
                // receiver: app.account.LoginViewModel2
                val phone = arg as String

                // Unlike kinds 25 and 26, kind 27 both stores input and starts a request.
                val vm = receiver as LoginViewModel2

                // phoneInput is updated before the request is built, so the view model holds the
                // phone that the login uses.
                vm.phoneInput.value = phone

                val scope = vm.viewModelScope

                // The password comes from passwordState and the phone from the argument rather
                // than from phoneInput, with the literal 1 as the second argument.
                val loginRequest = AppLoginRequest(vm.passwordState.value, 1, phone = phone)

                // The login runs in viewModelScope, so it is cancelled when the view model is
                // cleared. The repository result is wrapped by FlowResults.asResult, and
                // ResultHandler(vm, 0) is the success handler.
                CategoryPager.launchRequest<Any?>(
                    scope,
                    FlowResults.asResult(vm.repository.login(loginRequest)),
                    onSuccess = ResultHandler(vm, 0),
                )
            }

            else -> {
                // receiver: app.cart.ShopCarViewModel
                val productId = (arg as Number).toLong()
                (receiver as ShopCarViewModel).navigateWithId(productId, "product/detail")
            }
        }
        // Each branch falls through to here, so callers always get Unit whatever the kind.
        return Unit
    }
}
