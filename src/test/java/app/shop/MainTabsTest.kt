package app.shop

import androidx.lifecycle.SavedStateHandle
import app.cart.HomeTabViewModel
import app.inquiry.flow.KotlinClassLocator
import app.inquiry.flow.UserInfoRepository
import app.navigation.Navigator
import app.shop.ShopTestSupport.app
import app.shop.ShopTestSupport.awaitUntil
import app.shop.ShopTestSupport.component
import app.shop.ShopTestSupport.routes
import freely.FreelyNetworkDataSource
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// The main tabs' view model (mainTabsScreen of main/{tab}): the tab from the route, the unread
// badge, the pager's page changes and the login dialog the app state raises.
@RunWith(RobolectricTestRunner::class)
class MainTabsTest : ShopStubTest() {
    @Test
    fun mainTabsFollowTheRouteTabTheBadgeAndTheLoginDialog() {
        ShopTestSupport.logIn()
        server.sessions.clear()
        server.messages.clear()
        server.sessions += mutableMapOf<String, Any?>("sessionId" to 60L, "consumerId" to 7L, "bussType" to 1, "formId" to 0L, "createTime" to "2026-01-02 10:00:00")
        server.messages += mutableMapOf<String, Any?>("msgId" to 1L, "sessionId" to 60L, "msgType" to 1, "read" to false, "msgContent" to "hi")
        val navigator = Navigator()
        val vm = HomeTabViewModel(navigator, app.appState, SavedStateHandle(mapOf("tab" to "cart")),
            KotlinClassLocator(component.addressSubmitCallProvider.get() as FreelyNetworkDataSource),
            component.authStoreHolderProvider.get(), UserInfoRepository(component.networkProvider.get()))
        assertEquals(3, vm.pageIndex.value)
        assertEquals(true, vm.isAnimating.value)
        awaitUntil { vm.unreadCount.value == 1 }

        vm.notifyAnimationCompleted()
        vm.updatePageIndex(1)
        assertEquals("category" to false, vm.destination.value to vm.isAnimating.value)

        app.appState.dialogState.value = 2
        awaitUntil { vm.isLoginDialogVisible.value }
        vm.toLoginPage()
        assertEquals(false, vm.isLoginDialogVisible.value)
        assertEquals(listOf("auth/account-login"), routes(navigator, 1))
    }
}
