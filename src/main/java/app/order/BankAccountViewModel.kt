/*
 * Drives the two-step bank-transfer screen through state flows that the UI collects. Step 1
 * fetches an account in one of two ways: after onNavigationResult receives a region, or directly
 * with "US". isEnabled unlocks Next once the account id is non-zero. payClick(1) moves to step 2,
 * where each addImg starts its own upload and records the returned URL per Uri. payClick(2) joins
 * those URLs into the voucher, and success navigates according to fromPage.
 */
package app.order

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.net.Uri
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavBackStackEntry
import app.auth2.SessionManager
import app.inquiry.flow.BankAccountRepository
import app.inquiry.flow.UserInfoRepository
import app.io.FileUploadRepository
import app.navigation.Navigator
import app.reflect.toMap
import app.route.BaseViewModel
import app.task.FlowHelper
import com.fenvedor.autopartsmall.R
import com.fenvedor.autopartsmall.core.model.v1.entity.BankAccount
import com.fenvedor.autopartsmall.core.model.v1.entity.I18nCfg
import com.fenvedor.autopartsmall.core.model.v1.entity.PayVoucher
import com.fenvedor.autopartsmall.core.model.v1.request.BankAccountRequest
import com.hjq.toast.ToastParams
import com.hjq.toast.Toaster
import com.hjq.toast.style.CustomToastStyle
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.stateIn
import kotlinx.serialization.json.Json
import net.rentarex.CategoryPager

/**
 * Bank-transfer payment (route order/pay/{order_id}?from=): step 1 shows the account to pay into
 * (home account for a chosen region, or the USD account), step 2 takes up to four receipt images,
 * each uploaded when added, and submits them as the order's voucher.
 */
class BankAccountViewModel(
    navigator: Navigator,
    appState: SessionManager,
    savedStateHandle: SavedStateHandle,
    private val userInfoRepository: UserInfoRepository,
) : BaseViewModel(navigator, appState) {
    /**
     * A missing "order_id" falls back to 0, and that 0 is still sent in the account and voucher
     * requests.
     */
    val orderId = MutableStateFlow(savedStateHandle.get<Long>("order_id") ?: 0L)
    /**
     * Only the value "confirm" changes where onConfirmed goes after the voucher is submitted.
     */
    val fromPage: String? = savedStateHandle["from"]
    val bankAccount = MutableStateFlow(BankAccount())
    /** The step: 1 account details, 2 receipt images. */
    val selectedPayData = MutableStateFlow(1)
    /** The chosen account: 1 home account (after a region), 2 USD account. */
    val selectedRecData = MutableStateFlow(0)
    val selectedPayChannel = MutableStateFlow(0)
    val i18nCfg = MutableStateFlow(I18nCfg())
    val isPaying = MutableStateFlow(false)
    val uploading = MutableStateFlow(false)
    val fileUris = MutableStateFlow<List<Uri>>(emptyList())
    val uploadedUrls = MutableStateFlow<List<String>>(emptyList())
    /**
     * Holds upload results keyed by Uri, so uploadedUrls can be rebuilt in fileUris order whatever
     * order the uploads finish in.
     */
    private val urlsByUri = mutableMapOf<Uri, String>()
    /**
     * The buffer of one lets tryEmit hand over a message from a callback without suspending.
     */
    val toastMessage = MutableSharedFlow<String>(extraBufferCapacity = 1)

    /** Next needs an account; sure needs every image uploaded. */
    val isEnabled = combine(selectedPayData, bankAccount, fileUris, uploadedUrls, uploading) { step, account, uris, urls, busy ->
        if (step == 1) account.accountId != 0L else uris.isNotEmpty() && uris.size == urls.size && !busy
    }.stateIn(viewModelScope, SharingStarted.Eagerly, false)

    /** 1 opens the region choice (home account), 2 takes the USD account; others only mark the row. */
    fun accountClick(which: Int, cfg: I18nCfg?) {
        // The row is marked before branching, so any value is kept even when no request follows.
        selectedRecData.value = which
        if (which == 1) {
            // A null cfg puts the text "null" into region_name, because string templates print
            // null that way.
            navigateTo("user/region?region_name=${cfg?.name}&is_select_mode=true")
        } else if (which == 2) {
            submitBankAccount("US")
        }
    }

    fun currencyClick(channel: Int) {
        selectedPayChannel.value = channel
    }

    /** GET user/newGetBankAccount for the order and the region's country. */
    fun submitBankAccount(countryId: String?) {
        val params = BankAccountRequest(orderId.value, countryId ?: "").toMap()
        // A response without data puts back a default BankAccount instead of keeping the previous
        // one. Errors only reach toastMessage.
        CategoryPager.launchRequest<BankAccount>(
            viewModelScope,
            FlowHelper.asResult(flow { BankAccountRepository(userInfoRepository, params).updateData(this) }.flowOn(Dispatchers.IO)),
            onSuccess = { bankAccount.value = it.data ?: BankAccount() },
            onError = { message, _ -> toastMessage.tryEmit(message) }
        )
    }

    /** Copies "label: value" (or all of it) and shows copy_successful (nothing without a context). */
    fun copyClick(clipboardManager: ClipboardManager, content: String) {
        clipboardManager.setPrimaryClip(ClipData.newPlainText("Copied Text", content))
        withContext { ctx ->
            val params = ToastParams()
            params.text = ctx.getString(R.string.copy_successful)
            params.style = CustomToastStyle(R.layout.toast_success)
            Toaster.show(params)
        }
    }

    /** The image shows at once; its upload (POST user/fileUpload) runs beside it. At most four. */
    fun addImg(uri: Uri) {
        // A fifth image is dropped without notice; images still uploading count toward the limit.
        if (fileUris.value.size >= 4) return
        uploading.value = true
        // The Uri is listed before its upload ends, so uris.size exceeds urls.size and isEnabled
        // stays false until the URL arrives. For example, three images with two URLs back keep the
        // button disabled.
        fileUris.value = fileUris.value + uri
        // On failure the image is removed again and the message is toasted. A null URL is stored
        // as an empty string and still counts as uploaded.
        CategoryPager.launchRequest<String>(
            viewModelScope,
            FlowHelper.asResult(flow { emit(uploader().uploadFile(uri, "voucher")) }.flowOn(Dispatchers.IO)),
            onSuccess = { response ->
                urlsByUri[uri] = response.data ?: ""
                uploadedUrls.value = fileUris.value.mapNotNull { urlsByUri[it] }
                uploading.value = false
            },
            onError = { message, _ ->
                fileUris.value = fileUris.value - uri
                uploading.value = false
                toastMessage.tryEmit(message)
            }
        )
    }

    fun delImg(index: Int) {
        // Removing by position keeps the rest in order; an index outside the list removes nothing.
        fileUris.value = fileUris.value.filterIndexed { i, _ -> i != index }
        // Rebuilding from the map keeps both lists aligned: with images [a, b, c] and b deleted,
        // uploadedUrls becomes [url(a), url(c)].
        uploadedUrls.value = fileUris.value.mapNotNull { urlsByUri[it] }
    }

    /** Step 1 goes on to the images; step 2 submits the voucher (POST user/uploadVoucher). */
    fun payClick(step: Int) {
        if (step == 1) {
            selectedPayData.value = 2
            return
        }
        isPaying.value = true
        // URLs are joined with commas in image order, so ["u1", "u2"] becomes "u1,u2".
        val voucher = PayVoucher(orderId.value, uploadedUrls.value.joinToString(","))
        // On success, onConfirmed(true) clears isPaying and navigates. On error, isPaying is
        // cleared so the user can press the button again.
        CategoryPager.launchRequest<Unit>(
            viewModelScope,
            FlowHelper.asResult(flow { emit(uploader().apiService.uploadVoucher(voucher)) }.flowOn(Dispatchers.IO)),
            onSuccess = { onConfirmed(true) },
            onError = { message, _ ->
                isPaying.value = false
                toastMessage.tryEmit(message)
            }
        )
    }

    /**
     * After the voucher: coming from order confirm, the order list (which goes back to main/me);
     * else back to the order with refresh=true. Not submitted: back to step 1 (ChatActionFunction 17).
     */
    fun onConfirmed(submitted: Boolean) {
        isPaying.value = false
        if (!submitted) {
            selectedPayData.value = 1
        } else if (fromPage == "confirm") {
            // Pops the pay route and opens the list with from=order/pay, which makes that list's
            // back button go on to main/me.
            navigateAndPopUpTo("order/list?tab=0&from=order/pay", "order/pay/{order_id}?from={from}")
        } else {
            // The refresh=true result is read by the order list's onNavigationResult.
            navigateBackWithResult(mapOf("refresh" to true))
        }
    }

    /** Back from the images returns to the account step. */
    fun handleBackClick() {
        if (selectedPayData.value == 2) onConfirmed(false) else navigateBack()
    }

    /** A region chosen on user/region (selected_region JSON) picks the home account of its country. */
    fun onNavigationResult(entry: NavBackStackEntry?) {
        val handle = entry?.savedStateHandle ?: return
        val json = handle.get<String>("selected_region") ?: return
        try {
            // Decoding comes first. If it throws, the key is not cleared and the row and account
            // stay as they were, so the same JSON is tried again on the next call.
            i18nCfg.value = Json.decodeFromString(I18nCfg.serializer(), json)
            // Clearing the key makes each chosen region fetch the account only once.
            handle["selected_region"] = null
            selectedRecData.value = 1
            submitBankAccount(i18nCfg.value.code)
        } catch (e: Exception) {
            // unreadable region data is ignored
        }
    }

    fun onResume() {
    }

    fun initialize(context: Context) = setContext(context)

    /**
     * Both the upload and the voucher call go through the repository's network source cast to
     * FileUploadRepository.
     */
    private fun uploader() = userInfoRepository.networkDataSource as FileUploadRepository
}
