package app.inquiry

import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.lifecycle.SavedStateHandle
import app.inquiry.ui2.AddExistingProductScreen
import app.inquiry.flow.UserInfoRepository
import app.navigation.Navigator
import app.dispatch2.LoginApi
import app.shop.ShopTestSupport
import app.shop.ShopTestSupport.app
import app.shop.ShopTestSupport.awaitUntil
import app.shop.ShopTestSupport.component
import app.shop.ShopTestSupport.routes
import com.fenvedor.autopartsmall.R
import com.fenvedor.autopartsmall.core.model.response.NetworkResponse
import com.fenvedor.autopartsmall.core.model.v1.entity.Inquiry
import com.fenvedor.autopartsmall.core.model.v1.entity.InquiryProduct
import handler.HandlerHolder
import kotlinx.coroutines.runBlocking
import layout.LayoutBoundsAdapter
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import stubserver.ShopStubServer
import uikit.withComposeHost

// The inquiry routes are not reachable from the app's start yet (MainActivity, the NavHost's
// inquiry routes and InquiryScreenKt are not in the build): the view models are driven directly,
// built as SwitchingProvider builds them; the list screen is hosted as its route hosts it.
@RunWith(RobolectricTestRunner::class)
class InquiryJobsTest {
    companion object {
        private lateinit var server: ShopStubServer

        @JvmStatic
        @BeforeClass
        fun start() {
            server = ShopTestSupport.startServer()
        }

        @JvmStatic
        @AfterClass
        fun stop() = server.close()
    }

    private val compose = createComposeRule()

    @get:Rule
    val rules: RuleChain = withComposeHost(compose)

    private val navigator = Navigator()
    private val cache get() = HandlerHolder(component.inquiryCacheProvider.get())
    private val orders get() = LayoutBoundsAdapter(component.orderNetworkDataSourceProvider.get())

    @Before
    fun logIn() {
        ShopTestSupport.logIn()
        awaitUntil { app.appState.userFlow.value != null }
        server.inquiries.clear()
        server.addresses.clear()
        server.addresses += mutableMapOf<String, Any?>("addressId" to 601L, "consumerId" to 7L, "area" to "China", "icon" to "",
            "contact" to "Bo", "phone" to "1", "address" to "Road 2", "postcode" to "", "isDefault" to 1L)
        runBlocking { cache.cache.saveTempInfo(7L, Inquiry()) }
    }

    private fun seed(id: Long, status: Int, vararg items: Pair<String, Long>) {
        server.inquiries += mutableMapOf("inquiryOrderId" to id, "consumerId" to 7L, "orderStatus" to status, "inquiryOrderNo" to "IQ$id",
            "createTime" to "2026-01-01 10:00:00", "addressId" to 601L, "remark" to "",
            "items" to items.map { (name, type) -> mutableMapOf<String, Any?>("inquiryOrderItemId" to id * 10 + type, "productName" to name,
                "image" to "", "quantity" to 2, "oeCode" to "OE1", "productType" to type) })
    }

    @Test
    fun inquiryListPagesTabsSearchesAndCancelsOnlyPending() {
        seed(1L, 1, "Brake pad" to 0L)
        seed(2L, 3, "Spark plug" to 0L)
        val vm = InquiryListViewModel(navigator, app.appState, SavedStateHandle(mapOf("tab" to 0)), orders,
            UserInfoRepository(component.networkProvider.get()), cache)
        vm.loadData(app)
        awaitUntil { vm.itemLists[0].value.size == 2 }
        vm.invalidatePages(listOf(InquiryStatus.PENDING))
        awaitUntil { vm.itemLists[1].value.map { it.inquiryOrderId } == listOf(1L) }

        vm.searchKeyword.value = "spark"
        vm.loadInquiries(InquiryStatus.entries)
        awaitUntil { vm.itemLists[0].value.map { it.inquiryOrderId } == listOf(2L) }

        vm.showCancelDialog(vm.itemLists[0].value.single())
        assertEquals(false, vm._showCancelDialog.value)
        awaitUntil { ShadowToast.getTextOfLatestToast() == app.getString(R.string.cancel_inquiry_error) }

        vm.showCancelDialog(Inquiry(inquiryOrderId = 1L, orderStatus = InquiryStatus.PENDING.statusCode))
        assertTrue(vm._showCancelDialog.value)
        vm.cancelInquiry()
        awaitUntil { server.inquiries.first { it["inquiryOrderId"] == 1L }["orderStatus"] == 4 }

        vm.toInquiryDetailPage(2L)
        assertEquals(listOf("inquiry/detail/2"), routes(navigator, 1))
    }

    @Test
    fun inquiryDetailSplitsProductsAndSparesCancelsAndOpensTheChat() {
        seed(3L, 1, "Oil filter" to 0L, "Custom hose" to 1L)
        val vm = InquiryDetailViewModel(navigator, app.appState, SavedStateHandle(mapOf("inquiry_id" to 3L)), orders, cache)
        awaitUntil { vm.currentData.value != null }
        val inquiry = vm.currentData.value!!
        assertEquals(listOf("Oil filter"), inquiry.exiProdList.map { it.productName })
        assertEquals(listOf("Custom hose"), inquiry.cusProdList.map { it.productName })

        runBlocking { ChatRedirectAction(vm, 7L, 3L, inquiry, 0)() }
        assertEquals(listOf("cs/chat?bussType=6&formId=3"), routes(navigator, 1))
        assertEquals("IQ3", runBlocking { cache.cache.fetchInfo(7L, 3L) }.inquiryOrderNo)

        vm.cancelInquiry()
        awaitUntil { vm.currentData.value?.orderStatus == 4 }
        assertTrue(vm.edited)
    }

    @Test
    fun inquiryFormLoadsProductAndAddressKeepsTheDraftAndSubmits() {
        val vm = InquiryViewModel3(navigator, app.appState, SavedStateHandle(mapOf("product_id" to 1001L)),
            LoginApi(component.localScreenViewModelProvider.get()), orders,
            LayoutBoundsAdapter(component.addressNetworkDataSourceProvider.get()), cache)
        vm.loadData(app)
        awaitUntil { vm.inquiry.value.exiProdList.isNotEmpty() && vm.inquiry.value.address != null }
        assertEquals(1001L, vm.inquiry.value.exiProdList.single().productId)
        assertEquals(601L, vm.inquiry.value.address!!.addressId)
        awaitUntil { runBlocking { cache.cache.fetchTempInfo(7L) }.exiProdList.size == 1 }

        vm.submitInquiry()
        awaitUntil { server.inquiries.size == 1 }
        assertEquals(601L, server.inquiries.single()["addressId"])
        awaitUntil { runBlocking { cache.cache.fetchTempInfo(7L) } == Inquiry() }
        assertEquals(listOf("back {refresh=true}"), routes(navigator, 1))

        // An inquiry with an id is sent as an update.
        val id = server.inquiries.single()["inquiryOrderId"] as Long
        vm.inquiry.value = Inquiry(inquiryOrderId = id, addressId = 601L, remark = "urgent",
            exiProdList = listOf(InquiryProduct(productId = 1001L, quantity = 3)))
        vm.submitInquiry()
        awaitUntil { server.inquiries.single()["remark"] == "urgent" }
    }

    @Test
    fun addExistingProductsSearchesAddsAndSetsQuantities() {
        val vm = InquiryViewModel2(navigator, app.appState, SavedStateHandle(),
            LoginApi(component.localScreenViewModelProvider.get()), cache)
        vm.searchKeyword.value = "oil filter"
        vm.reload()
        awaitUntil { vm.listState.value.any { it.productId == 1001L } }

        vm.context.value = app
        vm.addProduct(1001L)
        vm.addProduct(1001L)
        assertEquals(20, vm.inquiryProducts.value.single().quantity)
        awaitUntil { ShadowToast.getTextOfLatestToast() == app.getString(R.string.added_successfully) }

        val itemId = vm.inquiryProducts.value.single().inquiryOrderItemId
        runBlocking { UpdateQuantityContinuation(vm, true, "35", itemId)(this) }
        assertEquals(20, vm.inquiryProducts.value.single().quantity)
        runBlocking { UpdateQuantityContinuation(vm, false, "0", itemId)(this) }
        assertEquals(20, vm.inquiryProducts.value.single().quantity)
        runBlocking { UpdateQuantityContinuation(vm, false, "35", itemId)(this) }
        assertEquals(35, vm.inquiryProducts.value.single().quantity)
        awaitUntil { runBlocking { cache.cache.fetchTempInfo(7L) }.exiProdList.singleOrNull()?.quantity == 35 }
    }

    @Test
    fun customProductRowsTakeFieldsImagesAndDeleteAfterConfirm() {
        val vm = InquiryViewModel(navigator, app.appState, UserInfoRepository(component.networkProvider.get()), cache)
        vm.updateProductField(0L, "Hose", "productName")
        vm.updateProductField(1L, "3", "quantity")
        vm.updateProductField(1L, "OE-9", "oeCode")
        vm.updateProductField(0L, "Clamp", "productName")
        awaitUntil { vm.products.value.size == 2 }
        InquiryCallback(0, 1L, vm).invoke(NetworkResponse(data = "a.png"))
        InquiryCallback(0, 1L, vm).invoke(NetworkResponse(data = "b.png"))
        assertEquals("a.png,b.png", vm.products.value.first().image)

        vm.selectedItemId.value = 2L
        vm.showConfirmDialog.value = true
        vm.deleteSelectedProduct()
        assertEquals(listOf("Hose"), vm.products.value.map { it.productName })

        vm.filterValidProducts()
        awaitUntil { runBlocking { cache.cache.fetchTempInfo(7L) }.cusProdList.map { it.oeCode } == listOf("OE-9") }
    }

    @Test
    fun inquiryCartSheetDeletesAndClearsTheSelectedProducts() {
        val vm = InquiryViewModel2(navigator, app.appState, SavedStateHandle(),
            LoginApi(component.localScreenViewModelProvider.get()), cache)
        awaitUntil { vm.listState.value.size >= 2 }
        vm.addProduct(vm.listState.value[0].productId)
        vm.addProduct(vm.listState.value[1].productId)
        compose.setContent { AddExistingProductScreen(vm) }
        compose.onNodeWithText(app.getString(R.string.inquiry_cart_count, 2)).performClick()
        compose.onNodeWithText(app.getString(R.string.clear_all)).performClick()
        compose.waitForIdle()
        assertEquals(emptyList<Any>(), vm.inquiryProducts.value)
        awaitUntil { runBlocking { cache.cache.fetchTempInfo(7L) }.exiProdList.isEmpty() }
    }
}
