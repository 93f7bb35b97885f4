/*
 * Robolectric tests of the login and registration view models, run against a stub server that the
 * whole class shares. Each test builds a view model from the app's generated DI component, drives
 * its inputs and methods directly, and checks the message state, UI event or toast it leaves
 * behind. Steps that go through the network finish on the main looper, so those tests poll with
 * until, which idles the looper between checks. The Facebook SDK is initialised before every test.
 */
package app.account

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityOptionsCompat
import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import app.di.AppComponent
import app.dispatch2.LoginApi
import app.storage.MmkvStore
import auth.result.ErrorResult
import callback.LoginCallback
import com.facebook.FacebookSdk
import com.fenvedor.autopartsmall.Application
import com.fenvedor.autopartsmall.R
import com.fenvedor.autopartsmall.core.model.v1.entity.Auth
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stubserver.TestServer

/** The rules under the auth jobs: the form checks, the Google sign-in's errors and a failed user fetch. */
@RunWith(RobolectricTestRunner::class)
class AuthRulesTest {
    companion object {
        @get:ClassRule
        @JvmStatic
        val stub = TestServer()
    }

    /**
     * These are getters, not stored values, so each use reads the current application context and
     * its generated component.
     */
    private val app get() = ApplicationProvider.getApplicationContext<Application>()
    private val component get() = app.generatedComponent() as AppComponent

    @Before
    fun start() = FacebookSdk.sdkInitialize(app)

    private fun loginApi() = LoginApi(component.wrapperHolderProvider.get())

    /**
     * Each call builds a new view model with an empty SavedStateHandle and its own LoginApi, so no
     * state carries over between tests.
     */
    private fun loginViewModel() =
        LoginViewModel(component.navigatorProvider.get(), app.appState, SavedStateHandle(), loginApi()).also { it.setContext(app) }

    /** Runs the main looper until [done] holds (requests run on IO and answer on main). */
    private fun until(done: () -> Boolean) {
        // The deadline is ten seconds. Each pass idles the main looper, fails with "timed out"
        // once the deadline has passed, and sleeps 10 ms so that IO work can post its answer.
        val end = System.currentTimeMillis() + 10_000
        while (!done()) {
            shadowOf(Looper.getMainLooper()).idle()
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(10)
        }
    }

    @Test
    fun untickedAgreementOrBadEmailStopsTheEmailStep() {
        val vm = loginViewModel()
        vm.emailInput.value = "ana@example.com"
        // The agreement is checked before the email, so a well-formed address is still refused
        // while the agreement is unticked.
        vm.onLoginOrRegClick()
        assertEquals(R.string.unchecked_agreement, vm.messageResState.value)
        // Once agreementClick ticks the agreement, a malformed address gets the format message.
        // stepState stays 0 in both cases, so the form never moves on.
        vm.agreementClick()
        vm.emailInput.value = "ana@"
        vm.onLoginOrRegClick()
        assertEquals(R.string.invalid_email_format, vm.messageResState.value)
        assertEquals(0, vm.stepState.value)
    }

    @Test
    fun registerStopsAtAMismatchedConfirmation() {
        // The email arrives through the SavedStateHandle, as a navigation argument would. The
        // confirmation differs from the password only by one trailing character.
        val vm = RegisterViewModel(component.navigatorProvider.get(), app.appState, SavedStateHandle(mapOf("email" to "cy@example.com")), loginApi())
        vm.setContext(app)
        vm.codeInput.value = "123456"
        vm.passwordInput.value = "abcd1234"
        vm.updateConfirmPassword("abcd12345")
        vm.register()
        // A mismatch is reported as a toast rather than as message state, and it can appear only
        // after a main-looper turn, hence the wait.
        until { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(app.getString(R.string.password_not_match), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun googleSignInLaunchesTheSignInIntentOnlyWithALauncher() {
        val vm = loginViewModel()
        vm.agreementClick()
        // With no signInLauncher set, googleLogin emits a fixed error result instead of launching
        // anything.
        vm.googleLogin()
        assertEquals(ErrorResult("登录处理器未初始化"), vm.uiEvent.value)

        var launched: Intent? = null
        // This fake launcher only records the intent it is given. With it set, the same
        // googleLogin call must hand over a sign-in intent.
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
        val vm = loginViewModel()
        // Code 12501 is turned into its own fixed error event. Any other code, such as 7, is
        // toasted with the code number inside the text.
        vm.showLoginError(12501)
        assertEquals(ErrorResult("用户取消登录"), vm.uiEvent.value)
        vm.showLoginError(7)
        until { ShadowToast.getTextOfLatestToast() == "登录失败（错误码：7）" }
    }

    @Test
    fun aFailedUserFetchAfterLoginClearsTheSession() {
        val vm = loginViewModel()
        // This saves an auth whose token is not a real one, so the user fetch that follows the
        // login fails.
        runBlocking { app.appState.saveAuth(Auth("not-a-token")) }
        vm.authRepository.launchWhenLoggedIn(LoginCallback(vm, 1), LoginCallback(vm, 2), true)
        // The failed fetch ends the session: loggedInFlow turns false and the stored auth_info
        // becomes empty.
        until { !app.appState.loggedInFlow.value }
        assertEquals("", MmkvStore.getString("auth_info"))
    }
}
