/*
 * Drives the product detail screen. requestData in init starts the load: detailRequest supplies
 * the request for the product_id argument, and onDataLoaded reshapes the loaded product, seeds the
 * purchase selection and records a browsing footprint. The reshaped product goes into loadState,
 * which uiState maps to the screen's InquiryUiState. Modal visibility, the bottom bar, collect
 * state and toasts each have their own flow, toggled through small methods. Collecting goes
 * through CategoryPager and adding to cart through ViewModelActionRef; edits to the selection copy
 * the current SelectedProduct, so fields not named keep their values.
 */
package app.search

import androidx.lifecycle.SavedStateHandle
import app.dispatch2.LoginApi
import app.inquiry.ui.toUiState
import app.result3.InquiryUiState
import app.route.ProductBaseViewModel
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import com.fenvedor.autopartsmall.core.model.response.NetworkResponse
import com.fenvedor.autopartsmall.core.model.v1.entity.Product
import com.fenvedor.autopartsmall.core.model.v1.entity.SelectedProduct
import com.fenvedor.autopartsmall.core.model.v1.entity.SkuTieredPrice
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.flowOn
import navigation.Navigator
import network.ApiFlow
import app.inquiry.flow.KotlinClassLocator
import app.inquiry.flow.FootprintHolder
import app.footprint.FootprintEntity
import kotlinx.coroutines.launch
import app.inquiry.flow.UserInfoRepository
import app.result3.ProductResult
import androidx.lifecycle.viewModelScope
import app.inquiry.ui.LoginActionHandler
import app.inquiry.ui.ViewModelActionRef
import app.network.asResult
import com.fenvedor.autopartsmall.core.model.v1.entity.Collect
import net.rentarex.CategoryPager
import session.SessionManager

class ProductDetailViewModel(
    navigator: Navigator,
    appState: SessionManager,
    savedStateHandle: SavedStateHandle,
    private val productRepository: LoginApi,
    val userInfoRepository: UserInfoRepository,
    private val cartRepository: KotlinClassLocator,
    private val footprintRepository: FootprintHolder,
) : ProductBaseViewModel<Product>(navigator, appState, savedStateHandle, "product_id") {

    private val _loading = MutableStateFlow(false)
    val loading = _loading.asStateFlow()
    val _error = MutableStateFlow<String?>(null)
    val error = _error.asStateFlow()
    private val _collected = MutableStateFlow(false)
    val collected = _collected.asStateFlow()
    /**
     * Replaced as a whole on each load, then edited field by field by the package and quantity
     * handlers.
     */
    private val _selectedProduct = MutableStateFlow(SelectedProduct())
    val selectedProduct = _selectedProduct.asStateFlow()

    private val _checkoutLoading = MutableStateFlow(false)
    val checkoutLoading = _checkoutLoading.asStateFlow()

    init {
        requestData()
    }

    override fun onDataLoaded(res: NetworkResponse<Product>, data: Product) {

        // Every tier gets the response's currency symbol (empty when absent), the tiers are sorted
        // by ascending quantity, and the base price is appended last; for example, tiers at 50 and
        // 10 with a minimum order of 5 become [10, 50, 5].
        val newResponseData = data.let { product ->
            val cur = res.symbol ?: ""
            val minOrderQuantity = product.minOrderQuantity
            // Base price for the minimum order quantity, appended after the sorted tiers
            val defaultTieredPrice = SkuTieredPrice(
                quantity = minOrderQuantity,
                price = product.price,
                symbol = cur
            )
            // A null tier list leaves only the base-price entry.
            val tieredPrices = product.caSkuTieredPriceList?.map {
                it.copy(symbol = cur)
            }?.sortedBy { it.quantity } ?: emptyList()
            product.copy(
                caSkuTieredPriceList = tieredPrices + listOf(defaultTieredPrice),
                symbol = cur
            )
        }
        // loadState feeds uiState, and updateData hands the same reshaped product to the base
        // class.
        loadState.value = ProductResult(newResponseData)
        updateData(newResponseData)
        // A missing SKU, package or activity falls back to id 0.
        val firstSku = newResponseData.caProductSkuList?.firstOrNull()
        val quantity = newResponseData.minOrderQuantity
        val productId = newResponseData.productId
        val skuId = firstSku?.skuId ?: 0L
        // The quantity is kept both as text and as a number, the same pair that onQuantityChanged
        // maintains.
        val qt = quantity.toString()
        val packageId = newResponseData.caSkuPackageList?.firstOrNull()?.skuPackageId ?: 0L
        val activityId = firstSku?.activityList?.firstOrNull()?.activityId ?: 0L
        // The arguments are positional, so their order must follow SelectedProduct's constructor.
        _selectedProduct.value = SelectedProduct(
            productId,
            skuId,
            qt,
            quantity,
            packageId,
            activityId
        )
        // Only the value 1 counts as collected.
        _collected.value = newResponseData.isCollection == 1
        // The visit goes into the browsing history (user/footprint), newest view first.
        viewModelScope.launch {
            // Only the first picture is stored, because productPicList is a comma-separated
            // string: "a.jpg,b.jpg" stores "a.jpg", and a string without a comma is stored whole.
            // The timestamp is the current time.
            footprintRepository.footprintSource.dao.upsertFootprint(
                FootprintEntity(productId, newResponseData.productTitle, null, newResponseData.productPicList.substringBefore(","),
                    newResponseData.price, newResponseData.saleNum, System.currentTimeMillis())
            )
        }
    }

    override fun detailRequest(): Flow<NetworkResponse<Product>> {
        // The id comes from the product_id argument named in the superclass call; the cast relies
        // on getProductDetail emitting product responses.
        val productId = dataId()
        @Suppress("UNCHECKED_CAST")
        return productRepository.getProductDetail(productId) as Flow<NetworkResponse<Product>>
    }

    // The names the product detail screen reads.
    val uiState = loadState.map { it.toUiState() }.stateIn(viewModelScope, SharingStarted.Eagerly, InquiryUiState.Loading)
    private val _specModalVisible = MutableStateFlow(false)
    val specModalVisible = _specModalVisible.asStateFlow()
    private val _prodParamModalVisible = MutableStateFlow(false)
    val prodParamModalVisible = _prodParamModalVisible.asStateFlow()
    private val _bottomBarVisible = MutableStateFlow(false)
    val bottomBarVisible = _bottomBarVisible.asStateFlow()
    val _productAdded = MutableStateFlow(false)
    val productAdded = _productAdded.asStateFlow()
    /**
     * With a buffer of one, tryEmit succeeds without suspending; with no subscriber the message is
     * dropped, and it fails while an earlier message is still buffered.
     */
    private val _toastMessage = MutableSharedFlow<String>(extraBufferCapacity = 1)
    val toastMessage = _toastMessage.asSharedFlow()

    /**
     * Reloading runs the same detail request again, and a success passes through onDataLoaded as
     * before.
     */
    fun retryRequest() = reload()

    fun showSpecModal() {
        _specModalVisible.value = true
    }

    fun hideSpecModal() {
        _specModalVisible.value = false
    }

    fun showProdParamModal() {
        _prodParamModalVisible.value = true
    }

    fun hideProdParamModal() {
        _prodParamModalVisible.value = false
    }

    /**
     * Each call flips the value, so two calls restore the original state.
     */
    fun triggerAnimation() {
        _bottomBarVisible.value = !_bottomBarVisible.value
    }

    /** The star: POST product/productCollection toggles it; the reply's data 1 means collected. */
    fun isCollection() {
        // The id comes from dataId. When the reply has a msg, it is shown through toastMessage; on
        // error, collected stays as it was.
        CategoryPager.launchRequest<Int>(
            viewModelScope,
            productRepository.addCollect(Collect(productId = dataId())).asResult(),
            onSuccess = { response ->
                _collected.value = response.data == 1
                response.msg?.let { _toastMessage.tryEmit(it) }
            },
            // A failed star (the logged-out user) opens the login page.
            onError = { message, error -> LoginActionHandler(this)(message, error) }
        )
    }

    /**
     * Without a SKU or package the spec sheet opens; otherwise POST user/addCar, and a success sets
     * productAdded (the body is the bound reference's, ViewModelActionRef 0).
     */
    fun addToCart(selected: SelectedProduct) {
        // Builds a ViewModelActionRef around this instance and the addToCart name, then invokes it
        // with the selection.
        ViewModelActionRef(1, this, ProductDetailViewModel::class.java, "addToCart", "", 0, 0)(selected)
    }

    fun onPackageSelection(packageId: Long) {
        // copy keeps the SKU, quantity and activity already chosen.
        _selectedProduct.value = _selectedProduct.value.copy(packageId = packageId)
    }

    /** The typed quantity, kept as text and as a number (0 while it is not one). */
    fun onQuantityChanged(text: String, done: Boolean) {
        // For example, "12" gives 12, while "" or "1a" gives 0 and keeps the raw text.
        _selectedProduct.value = _selectedProduct.value.copy(quantityStr = text, quantity = text.toIntOrNull() ?: 0)
    }

    fun toCartPage() = navigateTo("main/cart")

    /**
     * Reads the productId that onDataLoaded set in the selection.
     */
    fun toInquiryAddPage() = navigateTo("inquiry/add?product_id=" + selectedProduct.value.productId)

    fun toChatPage() = navigateTo("cs/chat?bussType=10&sessionId=0")
}
