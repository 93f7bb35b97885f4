package app.account

import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTextInput
import app.auth.LoginScreen
import app.auth.RegisterScreen
import org.robolectric.shadows.ShadowToast
import app.auth.ResetPasswordScreen
import app.route.BackEvent
import org.junit.Assert.assertEquals
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import uikit.withComposeHost

@RunWith(RobolectricTestRunner::class)
class AuthScreensTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun pointAtServer() = AuthTestSupport.pointAtServer()

        @JvmStatic
        @AfterClass
        fun giveBackSetting() = AuthTestSupport.giveBackSetting()
    }

    private val compose = createComposeRule()

    @get:Rule
    val rules: RuleChain = withComposeHost(compose)

    @Test
    fun emailThenPasswordLoginOnTheLoginScreen() {
        AuthTestSupport.startApp()
        val vm = AuthTestSupport.loginViewModel()
        compose.setContent { LoginScreen(vm) }

        compose.onAllNodes(hasSetTextAction())[0].performTextInput(AuthTestSupport.EMAIL)
        compose.onAllNodes(isToggleable()).fetchSemanticsNodes().size.let { count ->
            compose.onAllNodes(isToggleable())[count - 1].performClick()
        }
        compose.onNode(hasText("Continue") and hasClickAction()).performClick()
        compose.waitUntil(10_000) { compose.onAllNodesWithText("Enter your password").fetchSemanticsNodes().isNotEmpty() }

        compose.onAllNodes(hasSetTextAction())[1].performTextInput(AuthTestSupport.PASSWORD)
        compose.onNode(hasText("Log in") and hasClickAction()).performClick()
        assertEquals(mapOf("changeLanguage" to true), (AuthTestSupport.nextEvent() as BackEvent).results)
        assertEquals(7L, AuthTestSupport.app.appState.userFlow.value?.consumerId)
        // Next time the form starts filled in.
        assertEquals(AuthTestSupport.PASSWORD, AuthTestSupport.loginViewModel().passwordState.value)
    }

    @Test
    fun resetPasswordOnItsScreen() {
        AuthTestSupport.startApp()
        val email = AuthTestSupport.RESET_EMAIL
        val vm = AuthTestSupport.resetViewModel(email)
        compose.setContent { ResetPasswordScreen(vm) }
        compose.waitUntil(10_000) { AuthTestSupport.server.sentCodes[email] != null }

        compose.onAllNodes(hasSetTextAction())[0].performTextInput(AuthTestSupport.server.sentCodes[email]!!)
        compose.waitUntil(10_000) { compose.onAllNodesWithText("Set a new password").fetchSemanticsNodes().isNotEmpty() }
        compose.onAllNodes(hasSetTextAction())[0].performTextInput("fresh2024")
        compose.onAllNodes(hasSetTextAction())[1].performTextInput("fresh2024")
        // The button sits below the sheet's visible part on the test screen: its click action is run.
        compose.onNode(hasText("Complete and log in") and hasClickAction()).performSemanticsAction(SemanticsActions.OnClick)
        assertEquals(null, (AuthTestSupport.nextEvent() as BackEvent).results)
        assertEquals("fresh2024", AuthTestSupport.server.users.first { it["email"] == email }["password"])
    }

    @Test
    fun registerOnItsScreenWithTheCodeSentAndCountdown() {
        AuthTestSupport.startApp()
        val email = "bo@example.com"
        val vm = AuthTestSupport.registerViewModel(email)
        compose.setContent { RegisterScreen(vm) }

        compose.onNode(hasText("Get code") and hasClickAction()).performClick()
        compose.waitUntil(10_000) { AuthTestSupport.server.sentCodes[email] != null }
        compose.waitUntil(3_000) { compose.onAllNodesWithText("59S").fetchSemanticsNodes().isNotEmpty() }

        val fields = compose.onAllNodes(hasSetTextAction())
        fields[0].performTextInput(AuthTestSupport.server.sentCodes[email]!!)
        fields[1].performTextInput("600100200")
        fields[2].performTextInput("abcd1234")
        fields[3].performTextInput("abcd1234")
        compose.onNode(hasText("Register") and hasClickAction()).performSemanticsAction(SemanticsActions.OnClick)
        assertEquals(null, (AuthTestSupport.nextEvent() as BackEvent).results)
        assertEquals("Registration successful", ShadowToast.getTextOfLatestToast())
        assertEquals("600100200", AuthTestSupport.server.users.first { it["email"] == email }["phone"])
    }
}
