package app.activity.compat

import androidx.lifecycle.n0_2
import androidx.lifecycle.viewModelScope
import com.hjq.toast.ToastParams
import com.hjq.toast.Toaster
import com.hjq.toast.style.CustomToastStyle
import com.fenvedor.autopartsmall.R
import com.fenvedor.autopartsmall.core.model.v1.entity.Address
import flows.toResultFlow
import handlers.ListResultHandler
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import navigation.NavigationTask
import app.profile.AddressEditViewModel
import app.profile.AddressListViewModel
import app.profile.CurrencyViewModel
import app.profile.FootprintViewModel
import app.profile.LanguageViewModel
import app.profile.RegionSelectViewModel
import app.profile.ResponseHandler
import profile.SuspendCallFlow
import app.profile.UserPageViewModel
import app.profile.UserProfileViewModel
import request.launchRequest
import app.viewmodel.LoadingViewModel
import app.viewmodel.MainViewModel
import app.viewmodel.WelcomeViewModel
import tasks.ScopeTask

/**
 * caseId picks which receiver member runs. The receiver must match the type that case casts to, or
 * a ClassCastException is thrown.
 */
class ActivityViewModelAction(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    val caseId: Int,
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), () -> Any {
    override fun invoke(): Any {
        when (caseId) {
            0 -> (receiver as OnBackPressedDispatcher).updateEnabledCallbacks()
            1 -> (receiver as OnBackPressedDispatcher).updateEnabledCallbacks()
            2 -> (receiver as AddressEditViewModel).run {
                        val repo = addressRepository
                        val ctxProvider = contextState
                        // ── 1. Collect raw state values ──────────────────────────────────
                        val detailAddress = addressState.value
                        val phone = phoneState.value
                        val contact = contactState.value
                        val selectedRegion = regionState.value
                        // An empty postcode is sent as a single space, and a missing addressId
                        // becomes 0.
                        val rawPostcode = postcodeState.value

                        // ── 2. Build Address model ────────────────────────────────────────
                        val address = Address(
                            id = addressId ?: 0L,
                            country = selectedRegion.name,
                            icon = selectedRegion.icon,
                            contactName = contact,
                            phone = phone,
                            addressDetail = detailAddress,
                            zipCode = rawPostcode.ifEmpty { " " },
                            regionId = regionIdState.value.toLong(),
                        )

                        // ── 3. Basic field validation ─────────────────────────────────────
                        when {
                            // Checks run in this order and stop at the first empty field, so at
                            // most one error toast shows and no request is sent. With no context,
                            // that toast is skipped too.
                            selectedRegion.name.isEmpty() -> {
                                ctxProvider.value?.let { ctx ->
                                    val string = ctx.getString(R.string.required_country_hint)
                                    val params = ToastParams()
                                    params.text = string
                                    params.style = CustomToastStyle(R.layout.toast_error)
                                    Toaster.show(params)
                                }
                            }

                            contact.isEmpty() -> {
                                ctxProvider.value?.let { ctx ->
                                    val string = ctx.getString(R.string.required_contact_name_hint)
                                    val params = ToastParams()
                                    params.text = string
                                    params.style = CustomToastStyle(R.layout.toast_error)
                                    Toaster.show(params)
                                }
                            }

                            phone.isEmpty() -> {
                                ctxProvider.value?.let { ctx ->
                                    val string = ctx.getString(R.string.required_phone_hint)
                                    val params = ToastParams()
                                    params.text = string
                                    params.style = CustomToastStyle(R.layout.toast_error)
                                    Toaster.show(params)
                                }
                            }

                            detailAddress.isEmpty() -> {
                                ctxProvider.value?.let { ctx ->
                                    val string = ctx.getString(R.string.required_detail_address_hint)
                                    val params = ToastParams()
                                    params.text = string
                                    params.style = CustomToastStyle(R.layout.toast_error)
                                    Toaster.show(params)
                                }
                            }

                            // ── 4. Edit mode ──────────────────────────────────────────────
                            isEditMode -> {
                                // Edit and create send the same request built from the same
                                // address. Only the success handler (1 or 2) differs.
                                launchRequest(
                                    viewModelScope,
                                    SuspendCallFlow(n0_2(repo, address, null, 10))
                                        .flowOn(Dispatchers.IO)
                                        .toResultFlow(),
                                    onSuccess = ResponseHandler(this, 1),
                                )
                            }

                            else -> {
                                // ── 5. Create mode ────────────────────────────────────────
                                launchRequest(
                                    viewModelScope,
                                    SuspendCallFlow(n0_2(repo, address, null, 10))
                                        .flowOn(Dispatchers.IO)
                                        .toResultFlow(),
                                    onSuccess = ResponseHandler(this, 2),
                                )
                            }
                        }
            }

            3 -> (receiver as AddressEditViewModel).initialize()
            4 -> (receiver as AddressEditViewModel).onRegionSelect()
            5 -> (receiver as AddressListViewModel).refresh()
            6 -> (receiver as AddressListViewModel).navigate("cs/chat?bussType=11&sessionId=0")
            7 -> (receiver as AddressListViewModel).run {
                        // With no pending id, nothing is sent. The id goes to the request as its
                        // string form.
                        val value = pendingDeleteId.value
                        if (value != null) {
                            val repo = addressRepository
                            val addressIds = value.toString()
                            launchRequest(
                                viewModelScope,
                                SuspendCallFlow(n0_2(repo, addressIds, null, 12))
                                    .flowOn(Dispatchers.IO)
                                    .toResultFlow(),
                                onSuccess = ListResultHandler(this, 1),
                            )
                        }
            }

            8 -> (receiver as AddressListViewModel).run {
                // Clearing the pending id here means a later delete confirm (case 7) sends
                // nothing.
                isDialogShowing.value = false
                pendingDeleteId.value = null
            }

            9 -> (receiver as AddressListViewModel).loadMore()
            10 -> (receiver as AddressListViewModel).run {
                        val params = mapOf(
                            "is_edit_mode" to false,
                            "address_id" to "",
                        )
                        // Opens the editor in create mode, with the edit flag off and an empty
                        // address id.
                        viewModelScope.launch(block = NavigationTask(this, params, null, 15))
            }

            11 -> (receiver as AddressListViewModel).initialize()
            12 -> (receiver as AddressListViewModel).retry()
            13 -> (receiver as UserPageViewModel).refresh()
            14 -> (receiver as UserPageViewModel).onActionClick()
            15 -> (receiver as UserPageViewModel).initialize()
            16 -> (receiver as CurrencyViewModel).initialize()
            17 -> (receiver as FootprintViewModel).initialize()
            18 -> (receiver as FootprintViewModel).run {
                        viewModelScope.launch(block = ScopeTask(this, null, 11))
            }

            19 -> (receiver as LanguageViewModel).initialize()
            20 -> (receiver as UserProfileViewModel).initialize()
            21 -> (receiver as RegionSelectViewModel).initialize()
            // Cases 22 to 29 are the launch screens' bound view-model methods.
            22 -> (receiver as WelcomeViewModel).skipGuide()

            23 -> (receiver as LoadingViewModel).onAgreeClick()

            24 -> (receiver as LoadingViewModel).onDisagreeClick()

            25 -> (receiver as LoadingViewModel).showDisagreeDialogClick()

            26 -> (receiver as MainViewModel).checkUpdate()

            27 -> (receiver as MainViewModel).hideDialog()

            28 -> (receiver as MainViewModel).updateApp()

            else -> (receiver as MainViewModel).toMainPage()
        }
        // Every case ends here, so the result is always Unit whatever the branch produced.
        return Unit
    }
}
