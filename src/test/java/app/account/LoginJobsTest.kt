package app.account

import app.account.AuthTestSupport.EMAIL
import app.account.AuthTestSupport.PASSWORD
import app.account.AuthTestSupport.app
import app.account.AuthTestSupport.until
import app.route.BackEvent
import app.route.NavigateEvent
import app.storage.MmkvStore
import com.fenvedor.autopartsmall.R
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LoginJobsTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun pointAtServer() = AuthTestSupport.pointAtServer()
    }

    @Before
    fun start() = AuthTestSupport.startApp()

    @Test
    fun registeredEmailThenPasswordLogsInAndGoesBackWithChangeLanguage() {
        val vm = AuthTestSupport.loginViewModel()
        vm.agreementClick()
        vm.updateEmail(EMAIL)
        vm.onLoginOrRegClick()
        until { vm.stepState.value == 1 }

        vm.updatePassword(PASSWORD)
        vm.login()
        val back = AuthTestSupport.nextEvent() as BackEvent
        assertEquals(mapOf("changeLanguage" to true), back.results)
        assertEquals(7L, app.appState.userFlow.value?.consumerId)
        assertEquals(EMAIL, MmkvStore.getString("saved_email"))
        // Next time the form starts filled in.
        assertEquals(PASSWORD, AuthTestSupport.loginViewModel().passwordState.value)
    }

    @Test
    fun unregisteredEmailOpensRegistration() {
        val vm = AuthTestSupport.loginViewModel()
        vm.agreementClick()
        vm.updateEmail("new@example.com")
        vm.onLoginOrRegClick()
        assertEquals("auth/register?email=new@example.com", (AuthTestSupport.nextEvent() as NavigateEvent).route)
    }

    @Test
    fun untickedAgreementOrBadEmailStopsTheEmailStep() {
        val vm = AuthTestSupport.loginViewModel()
        vm.updateEmail(EMAIL)
        vm.onLoginOrRegClick()
        assertEquals(R.string.unchecked_agreement, vm.messageResState.value)
        vm.agreementClick()
        vm.updateEmail("ana@")
        vm.onLoginOrRegClick()
        assertEquals(R.string.invalid_email_format, vm.messageResState.value)
        assertEquals(0, vm.stepState.value)
    }
}
