package app.shop

import android.content.ClipboardManager
import android.content.Context
import android.net.Uri
import androidx.lifecycle.SavedStateHandle
import app.inquiry.flow.UserInfoRepository
import app.navigation.Navigator
import app.order.BankAccountViewModel
import app.shop.ShopTestSupport.app
import app.shop.ShopTestSupport.awaitUntil
import app.shop.ShopTestSupport.component
import app.shop.ShopTestSupport.routes
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import viewmodel.VoucherListViewModel

// The pay and voucher routes are not reachable from the app's start yet (MainActivity is not in
// the build): their view models are driven directly.
@RunWith(RobolectricTestRunner::class)
class PaymentTest : ShopStubTest() {
    private fun repository() = UserInfoRepository(component.networkProvider.get())

    private fun image(name: String): Uri =
        Uri.fromFile(File(app.cacheDir, name).apply { writeBytes(byteArrayOf(1, 2, 3)) })

    private fun pay(): Pair<BankAccountViewModel, Navigator> {
        ShopTestSupport.logIn()
        server.orders.clear()
        server.vouchers.clear()
        server.orders += mutableMapOf("orderId" to 77L, "consumerId" to 7L, "orderStatus" to 1, "payAmount" to 64.0)
        val navigator = Navigator()
        val vm = BankAccountViewModel(navigator, app.appState, SavedStateHandle(mapOf("order_id" to 77L, "from" to "confirm")), repository())
        vm.initialize(app)
        return vm to navigator
    }

    @Test
    fun bankTransferCopiesUploadsAndSubmitsTheVoucher() {
        val (vm, navigator) = pay()
        vm.accountClick(2, null)
        awaitUntil { vm.bankAccount.value.accountId == 2L }
        assertEquals(64.0, vm.bankAccount.value.depositAmount, 0.0)
        assertTrue(vm.isEnabled.value)

        val clipboard = app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        vm.copyClick(clipboard, "SWIFT code: ${vm.bankAccount.value.swiftCode}")
        assertEquals("SWIFT code: ${vm.bankAccount.value.swiftCode}", clipboard.primaryClip!!.getItemAt(0).text)
        awaitUntil { ShadowToast.getTextOfLatestToast() == "Copied" }

        vm.payClick(1)
        assertEquals(2, vm.selectedPayData.value)
        vm.addImg(image("a.png"))
        vm.addImg(image("b.png"))
        awaitUntil { vm.uploadedUrls.value.size == 2 && vm.isEnabled.value }
        vm.payClick(2)
        assertEquals(listOf("order/list?tab=0&from=order/pay"), routes(navigator, 1))
        assertEquals(2, server.orders.single()["orderStatus"])
        assertEquals(vm.uploadedUrls.value.joinToString(","), server.vouchers.single()["imgPath"])

        val vouchers = VoucherListViewModel(Navigator(), app.appState, SavedStateHandle(mapOf("order_id" to 77L)), repository())
        awaitUntil { vouchers.vouchers.value.size == 1 }
        assertEquals(2, vouchers.vouchers.value.single().imgPath.split(",").size)
    }

    @Test
    fun atMostFourImagesAndRemovalDropsTheUpload() {
        val (vm, _) = pay()
        repeat(5) {
            vm.addImg(image("i$it.png"))
            awaitUntil { !vm.uploading.value }
        }
        assertEquals(4, vm.uploadedUrls.value.size)
        assertEquals(4, vm.fileUris.value.size)
        val second = vm.uploadedUrls.value[1]
        vm.delImg(0)
        assertEquals(3, vm.fileUris.value.size)
        assertEquals(second, vm.uploadedUrls.value.first())
    }
}
