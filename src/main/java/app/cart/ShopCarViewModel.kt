/*
 * Holds the cart screen state. It fetches the whole cart as one page, tracks the selection as a
 * map of ids, and derives emptiness, select-all, selected count, total amount and total quantity
 * from the list and the selection. Fetch results arrive through ShopCarResultHandler kind 2.
 * Deleting clears the selection and reloads through kind 0. refreshIfStale limits fetches to one
 * per two seconds, while fetchPage itself has no limit. loadingState also serves as the visibility
 * of the delete dialog.
 */
package app.cart

import android.app.Application
import androidx.lifecycle.viewModelScope
import app.auth2.SessionManager
import app.inquiry.flow.CartSaver
import app.inquiry.flow.UserInfoRepository
import app.navigation.Navigator
import app.net.asIo
import app.profile.SuspendingFlowAdapter
import app.reflect.toMap
import app.route.BaseViewModel
import app.task.FlowHelper
import com.fenvedor.autopartsmall.R
import com.hjq.toast.Toaster
import com.hjq.toast.style.BlackToastStyle
import com.hjq.toast.style.CustomToastStyle
import com.hjq.toast.style.WhiteToastStyle
import app.io.FileUploadRepository
import config.Const
import kotlinx.coroutines.flow.flow
import net.rentarex.CategoryPager
import com.fenvedor.autopartsmall.core.model.v1.entity.ShopCar
import com.fenvedor.autopartsmall.core.model.v1.request.PageRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

class ShopCarViewModel(
    navigator: Navigator,
    appState: SessionManager,
    private val userInfoRepository: UserInfoRepository,
    application: Application
) : BaseViewModel(navigator, appState) {
    /**
     * Selected cart rows by id (a ticked row maps to true, an unticked one is removed). The totals
     * below count only list entries whose id is a key.
     */
    val shopCarState = MutableStateFlow<Map<Long, Boolean>>(emptyMap())
    val shopCarFlow = shopCarState
    val listState = MutableStateFlow<List<ShopCar>>(emptyList<ShopCar>())
    val listFlow = listState
    /**
     * refreshIfStale skips any call that comes within this many milliseconds of its previous
     * fetch.
     */
    private val minFetchIntervalMs: Long = 2000
    private val appContext = application.applicationContext

    /**
     * Starts at 0, so the first refreshIfStale call always fetches.
     */
    var lastFetchTime: Long = 0
        private set
    val loadingState = MutableStateFlow(false)
    val loadingFlow = loadingState.asStateFlow()
    val keywordState = MutableStateFlow("")
    val keywordFlow = keywordState.asStateFlow()
    init {refreshIfStale()}

    /**
     * These derived flows stop 5 seconds after their last collector leaves and hold their initial
     * value until they are first collected. This one is true when the cart is empty.
     */
    val filterOneFlow = listFlow.map { it.isEmpty() }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(5000),
        initialValue = true
    )
    /**
     * An empty cart gives false, because all() on an empty list would give true.
     */
    val filterTwoFlow = combine(
        listFlow,
        shopCarFlow
    ) { list, selected ->
        list.isNotEmpty() && list.all { it.shopCarId in selected }
    }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(5000),
        initialValue = false
    )
    /**
     * Counts selection entries, including ids no longer in the list, because a fetch leaves the
     * selection unchanged.
     */
    val filterThreeFlow = shopCarFlow.map { it.size }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(5000),
        initialValue = 0
    )
    /**
     * Only list rows whose id is selected count. Rows at 2.5 × 4 and 10.0 × 1, both selected,
     * total 20.0, and the quantity flow below gives 5.
     */
    val filterFourFlow = combine(
        listFlow,
        shopCarFlow
    ) { list, selected ->
        list.filter { it.shopCarId in selected }.sumOf { it.price * it.quantity }
    }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(5000),
        initialValue = 0.0
            )
    val filterFiveFlow = combine(
        listFlow,
        shopCarFlow
    ) { list, selected ->
        list.filter { it.shopCarId in selected }.sumOf { it.quantity }
    }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(5000),
        initialValue = 0
    )
    fun refreshIfStale() {
        val now = System.currentTimeMillis()
        // With a call at 1500 ms after the last fetch, 1500 < 2000, so nothing is fetched.
        if (now - lastFetchTime < minFetchIntervalMs) return
        lastFetchTime = now
        fetchPage()
    }

    fun fetchPage() {
        // A page size of 9999 loads the whole cart in one request.
        val request = PageRequest(pageSize = 9999)
        val flow = SuspendingFlowAdapter { emitAll(userInfoRepository.getShopCarList(request.toMap())) }
            .flowOn(Dispatchers.IO)
            .asIo()
        CategoryPager.launchRequest<Any?>(
            scope = viewModelScope,
            flow = FlowHelper.asResult(flow),
            showLoading = false,
            onSuccess = { ShopCarResultHandler(this, 2).invoke(it) },
            onError = { _, _ -> listState.value = emptyList() }
        )
    }

    // The names the cart screen (cartScreen), the quantity edit (CartQuantityUpdater) and the
    // cart actions (AuthCommand 14–19) use for this view model.
    val shopCars = listFlow
    val cartList = listState
    val allSelected = filterTwoFlow
    val enabled = filterOneFlow
    val settleCount = filterThreeFlow
    val totalAmount = filterFourFlow
    val itemCount = filterFiveFlow
    val selectedItems = shopCarFlow
    val symbol = keywordFlow
    /** The delete confirmation is shown while loadingState is true (AuthCommand 15, 18). */
    val isDelDialogVisible = loadingFlow
    val context get() = appContext
    val userRepository get() = userInfoRepository
    val shopCarRepository get() = this

    fun loadShopCars() = refreshIfStale()

    fun toggleItemSelection(shopCarId: Long) {
        val selected = shopCarState.value
        // A selected id is removed, and an unselected id is added with the value true.
        shopCarState.value = if (shopCarId in selected) selected - shopCarId else selected + (shopCarId to true)
    }

    /** Ticks every row, or clears the selection when all are ticked already. */
    fun toggleSelectAll() {
        shopCarState.value = if (allSelected.value) emptyMap() else listState.value.associate { it.shopCarId to true }
    }

    fun updateCartItemCount(shopCarId: Long, quantityStr: String, quantity: Int, isDialog: Boolean) {
        // When the row is not found or has no minOrderQuantity, the passed quantity is used as the
        // minimum.
        val minQuantity = listState.value.firstOrNull { it.shopCarId == shopCarId }?.minOrderQuantity ?: quantity
        app.shop.ui.CartQuantityUpdater(this).updateQuantity(shopCarId, quantityStr, minQuantity, isDialog)
    }

    /** PUT user/updateCar (CartQuantityUpdater). */
    fun updateShopCar(shopCar: ShopCar) = flow { CartSaver(userInfoRepository, shopCar).updateShopCar(this) }

    /** With nothing selected, the del_car_error toast (theme style restored after); else the dialog. */
    fun showDelDialog() {
        if (shopCarState.value.isEmpty()) {
            // The style to restore after the error toast is the theme style chosen by Const.mode.
            val prevStyle = if (Const.mode) WhiteToastStyle() else BlackToastStyle()
            Toaster.setStyle(CustomToastStyle(R.layout.toast_error))
            Toaster.show(R.string.del_car_error)
            Toaster.setStyle(prevStyle)
            return
        }
        loadingState.value = true
    }

    fun hideDelDialog() {
        loadingState.value = false
    }

    /** DELETE user/deleteCar/{ids}, then the cart reloads (ShopCarResultHandler 0). */
    fun deleteSelectedItems() {
        // The dialog is hidden first, so an empty selection still closes it before returning.
        loadingState.value = false
        val source = shopCarState.value
        if (source.isEmpty()) return
        // The selection {3, 7} becomes "3,7" in the DELETE path.
        val joined = source.keys.joinToString(",")
        CategoryPager.launchRequest<Any?>(
            viewModelScope,
            FlowHelper.asResult(flow { emit(userApi().deleteCar(joined)) }.flowOn(Dispatchers.IO)),
            onSuccess = { shopCarState.value = emptyMap(); ShopCarResultHandler(this, 0).invoke(it) }
        )
    }

    fun toProductDetailPage(productId: Long) = navigateWithId(productId, "product/detail")

    fun toInquiryAddPage() = navigateTo("inquiry/add")

    fun toChatPage() = navigateTo("cs/chat?bussType=20&sessionId=0")

    /**
     * Assumes networkDataSource is a FileUploadRepository; any other type throws here.
     */
    private fun userApi() = (userInfoRepository.networkDataSource as FileUploadRepository).apiService
}
