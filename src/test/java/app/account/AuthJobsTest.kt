/*
 * Drives the account screens from the app's start under Robolectric, working the UI by its visible
 * texts and then checking the stub server's users, sent codes and tokens, the MmkvStore keys, or
 * the app state's user and login flows. The private helpers build on each other: skipSplash
 * reaches main, loginScreen opens the login route over it with the agreement ticked, and emailStep
 * submits an email there, so each test starts at the depth it needs. Tests that depend on stored
 * users or tokens seed them before any screen runs.
 */
package app.account

import android.app.Activity
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTextInput
import app.launch.awaitApp
import app.launch.awaitText
import app.storage.MmkvStore
import com.fenvedor.autopartsmall.MainActivity
import com.fenvedor.autopartsmall.R
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import signin.FacebookSignInStandIn
import signin.GoogleSignInStandIn
import stubserver.AppStart
import stubserver.awaitStartup
import stubserver.logInAsTestUser
import stubserver.open
import stubserver.texts

/** The auth jobs from the app's start: MainActivity, its NavHost and the stub server. */
@RunWith(RobolectricTestRunner::class)
class AuthJobsTest : AppStart() {
    private fun waitUntil(done: () -> Boolean) = compose.awaitApp(done)

    private fun waitFor(text: String) = compose.awaitText(text)

    private fun addUser(id: Long, email: String) {
        stub.server.users += mutableMapOf<String, Any?>("consumerId" to id, "email" to email, "password" to "abcd1234", "nickname" to email.substringBefore("@"))
    }

    /**
     * Clicks through the semantics action on the single node that has both the text and a click
     * action, so a text that also appears on a label without a click is not matched.
     */
    private fun tap(text: String) = compose.onNode(hasText(text) and hasClickAction()).performSemanticsAction(SemanticsActions.OnClick)

    /**
     * With substring set, a node matches when its text only contains the given text, so a label
     * that carries extra text still counts.
     */
    private fun shown(text: String, substring: Boolean = false) =
        compose.onAllNodesWithText(text, substring).fetchSemanticsNodes().isNotEmpty()

    /**
     * Waits before clicking, so it can be called before the node exists. When several nodes match,
     * only the first is clicked.
     */
    private fun tapFirst(text: String, substring: Boolean = false) {
        waitUntil { shown(text, substring) }
        compose.onAllNodesWithText(text, substring).onFirst().performClick()
    }

    /** The app's start as its user goes on: the splash skipped, on main. */
    private fun skipSplash() {
        // Trimmed, as the label is matched as a substring and the string resource may carry spaces
        // around it.
        val skip = app.getString(R.string.skip).trim()
        val me = app.getString(R.string.main_tab_me)
        // Skip, unless the splash's countdown has already replaced it with main.
        waitUntil { shown(skip, substring = true) || shown(me) }
        // Checked again, since the countdown may have put main in the splash's place after the
        // wait returned.
        if (shown(skip, substring = true)) tapFirst(skip, substring = true)
        waitUntil { shown(me) }
    }

    private fun meTab() {
        skipSplash()
        tapFirst(app.getString(R.string.main_tab_me))
    }

    /**
     * The login screen over main, with the agreement ticked. The me tab's login button opens it too, but
     * the me tab shown again right after a login can meet the login state before the user
     * (UserHeader's `nickname!!`), so the login jobs start over the home tab.
     */
    private fun loginScreen() {
        app.awaitStartup()
        skipSplash()
        app.open("auth/account-login")
        waitFor("Log in or sign up")
        // Taken as the agreement box: the last toggleable node on the login screen.
        compose.onAllNodes(isToggleable()).let { it[it.fetchSemanticsNodes().size - 1] }.performClick()
    }

    private fun emailStep(email: String) {
        loginScreen()
        // The first text field on the email step is the email field.
        compose.onAllNodes(hasSetTextAction())[0].performTextInput(email)
        tap("Continue")
    }


    @Test
    fun passwordLoginStoresTheTokenFetchesTheUserAndKeepsTheEmailButNoPassword() {
        addUser(20, "lia@example.com")
        emailStep("lia@example.com")
        waitFor("Enter your password")
        // On the password step the email field stays first, so index 1 is the password field.
        compose.onAllNodes(hasSetTextAction())[1].performTextInput("abcd1234")
        // A password that an earlier login kept in plain text.
        MmkvStore.putString("saved_password", "abcd1234")
        // The kept password is written after typing and before Log in, so only the login itself
        // can remove it.
        tap("Log in")
        waitUntil { ShadowToast.getTextOfLatestToast() == "Login successful" }
        assertEquals(20L, app.appState.userFlow.value?.consumerId)
        assertEquals("lia@example.com", MmkvStore.getString("saved_email"))
        // The removed key reads back from MmkvStore as an empty string.
        assertEquals("", MmkvStore.getString("saved_password"))
    }

    @Test
    fun anUnregisteredEmailGoesOnToRegisterWithTheCodeSentAndItsCountdown() {
        val email = "bo@example.com"
        emailStep(email)
        waitFor("This email is not registered yet. Create an account.")
        tap("Get code")
        // The code is read from the stub's sentCodes once it is there, so the test never needs to
        // know its value in advance.
        waitUntil { stub.server.sentCodes[email] != null }
        waitFor("59S")
        val fields = compose.onAllNodes(hasSetTextAction())
        fields[0].performTextInput(stub.server.sentCodes[email]!!)
        // Fields in order: code, phone, password and its repeat. The phone is checked on the
        // stub's user afterwards.
        fields[1].performTextInput("600100200")
        fields[2].performTextInput("abcd1234")
        fields[3].performTextInput("abcd1234")
        tap("Register")
        waitUntil { ShadowToast.getTextOfLatestToast() == "Registration successful" }
        assertEquals("600100200", stub.server.users.first { it["email"] == email }["phone"])
    }

    @Test
    fun resetPasswordFromThePasswordStep() {
        val email = "dee@example.com"
        addUser(21, email)
        emailStep(email)
        waitFor("Enter your password")
        tap("Forgot password?")
        waitUntil { stub.server.sentCodes[email] != null }
        compose.onAllNodes(hasSetTextAction())[0].performTextInput(stub.server.sentCodes[email]!!)
        waitFor("Set a new password")
        compose.onAllNodes(hasSetTextAction())[0].performTextInput("fresh2024")
        compose.onAllNodes(hasSetTextAction())[1].performTextInput("fresh2024")
        tap("Complete and log in")
        // Success is read from the stub's stored password, not from any screen.
        waitUntil { stub.server.users.first { it["email"] == email }["password"] == "fresh2024" }
    }

    @Test
    fun theLoginSheetsPrivacyLinkOpensItsPolicyPage() {
        loginScreen()
        tap("Privacy Policy")
        // Searched in the texts under the window's decor view rather than in the compose semantics
        // tree.
        waitUntil { texts(compose.activity.window.decorView).contains("Your login email is kept only to sign you in") }
    }

    @Test
    fun googleSignInRunsThroughMainActivityToGoogleLogin() {
        loginScreen()
        tap("Google")
        // The sign-in intent went out through MainActivity's launcher; the stand-in answers it.
        val started = shadowOf(compose.activity).nextStartedActivityForResult
        shadowOf(compose.activity).receiveResult(started.intent, Activity.RESULT_OK, GoogleSignInStandIn.signedIn("gus@example.com", "google-id-token"))
        // Done once the user flow holds a consumer with the signed-in email.
        waitUntil { app.appState.userFlow.value?.consumer?.email == "gus@example.com" }
    }

    @Test
    fun facebookSignInRunsThroughMainActivityToFacebookLogin() {
        loginScreen()
        tap("Facebook")
        // LoginManager started the login activity; MainActivity hands its result to the callback manager.
        val started = shadowOf(compose.activity).nextStartedActivityForResult
        shadowOf(compose.activity).receiveResult(started.intent, Activity.RESULT_OK, FacebookSignInStandIn.signedIn(started.intent, "fay@example.com"))
        waitUntil { app.appState.userFlow.value?.consumer?.email == "fay@example.com" }
    }

    /** The settings (profile's screen) from the me tab's settings icon. */
    private fun settings() {
        meTab()
        tapFirst(app.getString(R.string.icon_shezhi))
        waitFor("Log out")
    }

    @Test
    fun logoutFromTheSettingsClearsTheSession() {
        // The session exists before the me tab is opened, so settings is reached logged in.
        app.logInAsTestUser()
        settings()
        tap("Log out")
        waitUntil { !app.appState.loggedInFlow.value }
        // Logout empties the stored auth_info.
        assertEquals("", MmkvStore.getString("auth_info"))
    }

    @Test
    fun accountDeletionFromTheSettingsWritesOffTheUser() {
        addUser(22, "eve@example.com")
        // Token t-22 maps to user 22 on the stub. With auth_info holding it,
        // loadCachedProfileOrFetch sets up user 22 before settings opens, without any login
        // screen.
        stub.server.tokens["t-22"] = 22L
        app.awaitStartup()
        MmkvStore.putString("auth_info", """{"token":"t-22"}""")
        runBlocking { app.appState.loadCachedProfileOrFetch() }
        settings()
        tap("Delete account")
        waitFor("Delete this account and all its data?")
        tap(app.getString(R.string.sure))
        waitUntil { !app.appState.loggedInFlow.value }
        // The stub no longer holds any user with consumerId 22.
        assertFalse(stub.server.users.any { it["consumerId"] == 22L })
    }

    @Test
    fun aLoggedOutUsersGuardedRouteOpensTheLogin() {
        app.awaitStartup()
        meTab()
        // With no session, tapping All on the me tab must bring up the login screen.
        tapFirst("All")
        waitFor("Log in or sign up")
    }
}
