/*
 * Checks three inquiry rules under Robolectric, with a stub server shared by the whole class:
 * drafts kept per client id in the key-value store, the cancel action of the inquiry list, and how
 * a typed quantity reaches the product list. The view models are built by hand from the app's
 * generated component, each with a fresh Navigator and SavedStateHandle, so no screen is launched.
 */
package app.inquiry

import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import app.di.AppComponent
import app.dispatch2.LoginApi
import app.inquiry.flow.UserInfoRepository
import app.inquiry.ui.ViewModelActionRef
import app.navigation.Navigator
import app.storage.MmkvStore
import com.fenvedor.autopartsmall.Application
import com.fenvedor.autopartsmall.R
import com.fenvedor.autopartsmall.core.model.v1.entity.Inquiry
import com.fenvedor.autopartsmall.core.model.v1.entity.InquiryProduct
import handler.HandlerHolder
import inquiry.cache.InquiryCache
import kotlinx.coroutines.runBlocking
import layout.LayoutBoundsAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stubserver.TestServer

/** The rules under the inquiry jobs: drafts, the cancel rule, typed quantities. */
@RunWith(RobolectricTestRunner::class)
class InquiryRulesTest {
    /**
     * The stub server is a class rule, so one instance serves every test in this class and is
     * running before the first one.
     */
    companion object {
        @get:ClassRule
        @JvmStatic
        val stub = TestServer()
    }

    private val app get() = ApplicationProvider.getApplicationContext<Application>()
    private val component get() = app.generatedComponent() as AppComponent
    /**
     * This is a getter, so every access wraps the provider's current cache in a new HandlerHolder.
     */
    private val cache get() = HandlerHolder(component.inquiryCacheProvider.get())

    @Test
    fun draftsAreKeptPerClientAndABrokenOneReadsAsEmpty() = runBlocking {
        // This local InquiryCache shadows the class property, so the draft test runs on its own
        // instance rather than the provider's.
        val cache = InquiryCache()
        val draft = Inquiry(remark = "asap", cusProdList = listOf(InquiryProduct(inquiryOrderItemId = 1, productName = "Hose", quantity = 2)))
        cache.saveTempInfo(7L, draft)
        assertEquals(draft, cache.fetchTempInfo(7L))
        // A client with nothing saved reads back as a default Inquiry, not null.
        assertEquals(Inquiry(), cache.fetchTempInfo(8L))
        // Unparseable text written straight under client 9's key must also read back as the
        // default Inquiry instead of throwing.
        MmkvStore.putString("inquiry_temp_info_9", "{broken")
        assertEquals(Inquiry(), cache.fetchTempInfo(9L))
    }

    @Test
    fun onlyAPendingInquiryAsksToCancelAnyOtherShowsTheError() {
        val vm = InquiryListViewModel(Navigator(), app.appState, SavedStateHandle(), LayoutBoundsAdapter(component.orderNetworkDataSourceProvider.get()),
            UserInfoRepository(component.networkProvider.get()), cache)
        vm.context.value = app
        // The list's cancel button: the bound reference the screen hands on (ViewModelActionRef 16).
        val cancelClick = ViewModelActionRef(1, vm, vm.javaClass, "showCancelDialog", "", 0, 16)
        cancelClick(Inquiry(inquiryOrderId = 2L, orderStatus = InquiryStatus.PROCESSED.statusCode))
        // Runs what the click posted to the main looper, so the toast exists before its text is
        // read.
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(vm._showCancelDialog.value)
        assertEquals(app.getString(R.string.cancel_inquiry_error), ShadowToast.getTextOfLatestToast())
        // A pending inquiry opens the dialog and records its id as the selected order; both values
        // are read without idling the looper again.
        cancelClick(Inquiry(inquiryOrderId = 1L, orderStatus = InquiryStatus.PENDING.statusCode))
        assertTrue(vm._showCancelDialog.value)
        assertEquals(1L, vm._selectedOrderId.value)
    }

    @Test
    fun aTypedQuantityAppliesOnlyWhenPositive() = runBlocking {
        val vm = InquiryViewModel2(Navigator(), app.appState, SavedStateHandle(), LoginApi(component.localScreenViewModelProvider.get()), cache)
        vm.inquiryProducts.value = listOf(InquiryProduct(inquiryOrderItemId = 1L, quantity = 20))
        // With true, the typed "35" is only kept as the pending text, and the quantity stays 20.
        UpdateQuantityContinuation(vm, true, "35", 1L)(this)
        assertEquals(20 to "35", vm.inquiryProducts.value.single().let { it.quantity to it.tempQuantityStr })
        // A zero is refused, so the earlier quantity of 20 stays.
        UpdateQuantityContinuation(vm, false, "0", 1L)(this)
        assertEquals(20, vm.inquiryProducts.value.single().quantity)
        UpdateQuantityContinuation(vm, false, "35", 1L)(this)
        assertEquals(35, vm.inquiryProducts.value.single().quantity)
    }
}
