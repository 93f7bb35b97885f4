/*
 * Backs the create and edit address form, with isEditMode from the navigation arguments choosing
 * the start. In edit mode the address is loaded into the field flows; in create mode the user's
 * home region is fetched. init calls both, and each returns early in the other mode. The field
 * setters write the flows, and the region returns from the picker through handleBackStackEntry.
 * saveAddress validates the fields, then sends the whole Address. The error toasts need the
 * context from collectEvents, and a successful save goes back with refresh=true.
 */
package app.profile

import kotlinx.coroutines.flow.FlowCollector
import androidx.lifecycle.n0_2
import android.content.Context
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavBackStackEntry
import app.address.remote.AddressNetworkDataSource
import app.inquiry.flow.BankAccountRepository
import app.inquiry.flow.UserInfoRepository
import app.reflect.toMap
import app.ui2.ProfileCallbacks
import com.fenvedor.autopartsmall.core.model.v1.request.I18nCfgRequest
import layout.LayoutBoundsAdapter
import app.result3.InquiryUiState
import app.route.BaseViewModel
import app.task.FlowHelper
import com.fenvedor.autopartsmall.R
import com.fenvedor.autopartsmall.core.model.response.NetworkResponse
import com.fenvedor.autopartsmall.core.model.v1.entity.Address
import com.fenvedor.autopartsmall.core.model.v1.entity.I18nCfg
import com.hjq.toast.ToastParams
import com.hjq.toast.Toaster
import com.hjq.toast.style.CustomToastStyle
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import app.coroutine.SuspendTask
import navigation.Navigator
import net.rentarex.CategoryPager
import session.SessionManager

/**
 * Address editor VM: region (chosen on user/region, back as "selected_region"), contact, phone,
 * detail, postcode and default flag; saves through user/addOrUpdateAddress.
 */
class AddressEditViewModel(
    navigator: Navigator,
    appState: SessionManager,
    savedStateHandle: SavedStateHandle,
    val addressRepository: LayoutBoundsAdapter,
    val userInfoRepository: UserInfoRepository
) : BaseViewModel(navigator, appState) {

    /** The address data source the adapter holds. */
    private val addressSource = addressRepository.view as AddressNetworkDataSource

    /**
     * A missing flag means create mode.
     */
    val isEditMode: Boolean = savedStateHandle.get<Boolean>("is_edit_mode") ?: false
    val isEdit: Boolean get() = isEditMode

    /** A missing or blank "address_id" is null. */
    val addressId: Long? = savedStateHandle.get<String>("address_id")?.toLongOrNull()

    /**
     * Create mode starts as Success so the empty form shows at once; edit mode waits for
     * loadAddress.
     */
    val uiState = MutableStateFlow<InquiryUiState>(
        if (isEditMode) InquiryUiState.Loading else InquiryUiState.Success(Unit)
    )

    /**
     * An empty region name makes saveAddress stop with required_country_hint until a region is
     * chosen.
     */
    val regionState = MutableStateFlow(I18nCfg(name = "", icon = ""))
    val contactState = MutableStateFlow("")
    val phoneState = MutableStateFlow("")
    val addressState = MutableStateFlow("")
    val postcodeState = MutableStateFlow("")
    val isDefault = MutableStateFlow(0L)

    /**
     * These are second names for the same flow objects, so a write through either name is seen by
     * both.
     */
    val region = regionState
    val contactName = contactState
    val phone = phoneState
    val detailAddress = addressState
    val postCode = postcodeState

    init {
        // The order matters little: in any one mode only one of the two calls sends a request.
        loadAddress()
        fetchRegion()
    }

    /**
     * In create mode the region starts as the consumer's own (user/getI18nCfgList by its code);
     * with no match a default I18nCfg is kept.
     */
    fun fetchRegion() {
        if (isEditMode) return
        // The code is the signed-in consumer's region; when there is no user or consumer, it is
        // null.
        val params = I18nCfgRequest(resourceType = 3L, code = appState.userFlow.value?.consumer?.region).toMap()
        CategoryPager.launchRequest<I18nCfg>(
            viewModelScope,
            FlowHelper.asResult(flow { BankAccountRepository(userInfoRepository, params).confirmData(this) }.flowOn(Dispatchers.IO)),
            onSuccess = { response -> ProfileCallbacks(2) { regionState.value = it as I18nCfg }.invoke(response) }
        )
    }

    /** In edit mode the address is read (user/getAddressInfo) into the fields. */
    fun loadAddress() {
        val id = addressId
        // In edit mode without a readable id, nothing is requested and uiState keeps its current
        // value.
        if (!isEditMode || id == null) return
        // Reset to Loading so a retry after an error shows progress again.
        uiState.value = InquiryUiState.Loading
        CategoryPager.launchRequest<Address>(
            viewModelScope,
            FlowHelper.asResult(flow { emit(addressSource.api.getAddressInfo(id)) }.flowOn(Dispatchers.IO)),
            onSuccess = { response ->
                val address = response.data
                if (address != null) {
                    // The region is rebuilt from the address's area and icon, which saveAddress
                    // writes back as area and icon.
                    regionState.value = I18nCfg(name = address.area, icon = address.icon)
                    contactState.value = address.contact
                    phoneState.value = address.phone
                    addressState.value = address.address
                    // Trimming undoes the single space that saveAddress sends for an empty
                    // postcode, so it loads back as an empty field.
                    postcodeState.value = address.postcode.trim()
                    isDefault.value = address.isDefault
                }
                uiState.value = InquiryUiState.Success(address)
            },
            onError = { message, _ -> uiState.value = InquiryUiState.Error(message) }
        )
    }

    /**
     * Sends the same request again, with uiState set back to Loading first.
     */
    fun retryRequest() = loadAddress()

    /** The screen's context, for the toasts of the field checks. */
    fun collectEvents(context: Context) {
        // Without this context the field-check toasts in saveAddress cannot be shown.
        setContext(context)
    }

    fun updateContactName(value: String) {
        contactState.value = value
    }

    fun updatePhone(value: String) {
        phoneState.value = value
    }

    fun updateDetailAddress(value: String) {
        addressState.value = value
    }

    fun updatePostCode(value: String) {
        postcodeState.value = value
    }

    /** The checkbox passes the new flag: 1 default, 0 not. */
    fun updateIsDefaultAddress(value: Long) {
        isDefault.value = value
    }

    fun toRegionPage(regionName: String) {
        navigateTo("user/region?region_name=$regionName&is_select_mode=true")
    }

    /** A region chosen on user/region arrives as JSON under "selected_region" and is taken once (SuspendTask kind 6). */
    suspend fun handleBackStackEntry(navBackStackEntry: NavBackStackEntry?) {
        SuspendTask(6, this, navBackStackEntry).run()
    }

    /**
     * Checks run in this order and stop at the first empty field: region, contact, phone, detail;
     * at most one error toast shows and no request is sent. An empty postcode is sent as a single
     * space, and a missing address id becomes 0.
     */
    fun saveAddress() {
        val selectedRegion = regionState.value
        val contact = contactState.value
        val phone = phoneState.value
        val detailAddress = addressState.value
        // The Address is built before the checks, but nothing is sent unless every check passes.
        val address = Address(
            addressId = addressId ?: 0L,
            area = selectedRegion.name ?: "",
            icon = selectedRegion.icon ?: "",
            contact = contact,
            phone = phone,
            address = detailAddress,
            postcode = postcodeState.value.ifEmpty { " " },
            isDefault = isDefault.value,
        )
        // For example, with a region and contact set but an empty phone, the result is
        // required_phone_hint and the detail field is never checked.
        val missing = when {
            selectedRegion.name.isNullOrEmpty() -> R.string.required_country_hint
            contact.isEmpty() -> R.string.required_contact_name_hint
            phone.isEmpty() -> R.string.required_phone_hint
            detailAddress.isEmpty() -> R.string.required_detail_address_hint
            else -> null
        }
        if (missing != null) {
            withContext { ctx ->
                val params = ToastParams()
                params.text = ctx.getString(missing)
                params.style = CustomToastStyle(R.layout.toast_error)
                Toaster.show(params)
            }
            return
        }
        // No error handler is given here. On success, the server's message, if any, is shown as a
        // toast before going back with refresh=true.
        CategoryPager.launchRequest<Long>(
            viewModelScope,
            FlowHelper.asResult(flow(n0_2(addressRepository, address, null, 10) as suspend FlowCollector<Any?>.() -> Unit).flowOn(Dispatchers.IO)),
            onSuccess = { response: NetworkResponse<Long> ->
                response.msg?.let { Toaster.show(it) }
                navigateBackWithResult(mapOf("refresh" to true))
            }
        )
    }
}
