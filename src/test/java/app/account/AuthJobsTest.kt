package app.account

import app.account.AuthTestSupport.EMAIL
import app.account.AuthTestSupport.PASSWORD
import app.account.AuthTestSupport.RESET_EMAIL
import app.account.AuthTestSupport.server
import app.account.AuthTestSupport.app
import app.account.AuthTestSupport.until
import app.route.BackEvent
import app.route.NavigateEvent
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityOptionsCompat
import app.storage.MmkvStore
import auth.result.ErrorResult
import auth.result.SuccessResult
import callback.LoginCallback
import com.fenvedor.autopartsmall.core.model.v1.entity.Auth
import kotlinx.coroutines.runBlocking
import com.fenvedor.autopartsmall.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class AuthJobsTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun pointAtServer() = AuthTestSupport.pointAtServer()

        @JvmStatic
        @AfterClass
        fun giveBackSetting() = AuthTestSupport.giveBackSetting()
    }

    @Before
    fun start() = AuthTestSupport.startApp()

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

    @Test
    fun registerStopsAtAMismatchedConfirmation() {
        val vm = AuthTestSupport.registerViewModel("cy@example.com")
        vm.updateVerificationCode("123456")
        vm.updatePassword("abcd1234")
        vm.updateConfirmPassword("abcd12345")
        vm.register()
        until { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(AuthTestSupport.app.getString(com.fenvedor.autopartsmall.R.string.password_not_match), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun googleSignInLaunchesTheSignInIntentOnlyWithALauncher() {
        val vm = AuthTestSupport.loginViewModel()
        vm.agreementClick()
        vm.googleLogin()
        assertEquals(ErrorResult("登录处理器未初始化"), vm.uiEvent.value)

        var launched: Intent? = null
        vm.signInLauncher = object : ActivityResultLauncher<Intent>() {
            override fun launch(input: Intent, options: ActivityOptionsCompat?) { launched = input }
            override fun unregister() {}
            override val contract: ActivityResultContract<Intent, *> get() = ActivityResultContracts.StartActivityForResult()
        }
        vm.googleLogin()
        assertTrue(launched != null)
    }

    @Test
    fun googleSignInErrorsAreToastedByCode() {
        val vm = AuthTestSupport.loginViewModel()
        vm.showLoginError(12501)
        assertEquals(ErrorResult("用户取消登录"), vm.uiEvent.value)
        vm.showLoginError(7)
        until { ShadowToast.getTextOfLatestToast() == "登录失败（错误码：7）" }
    }

    @Test
    fun aFailedUserFetchAfterLoginClearsTheSession() {
        val vm = AuthTestSupport.loginViewModel()
        runBlocking { app.appState.saveAuth(Auth("not-a-token")) }
        vm.authRepository.launchWhenLoggedIn(LoginCallback(vm, 1), LoginCallback(vm, 2), true)
        until { !app.appState.loggedInFlow.value }
        assertEquals("", MmkvStore.getString("auth_info"))
    }
}
