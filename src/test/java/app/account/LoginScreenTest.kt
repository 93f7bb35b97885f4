package app.account

import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import app.auth.LoginScreen
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import uikit.withComposeHost

@RunWith(RobolectricTestRunner::class)
class LoginScreenTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun pointAtServer() = AuthTestSupport.pointAtServer()
    }

    private val compose = createComposeRule()

    @get:Rule
    val rules: RuleChain = withComposeHost(compose)

    @Test
    fun theEmailStepOnTheLoginScreenOpensThePasswordStep() {
        AuthTestSupport.startApp()
        val vm = AuthTestSupport.loginViewModel()
        compose.setContent { LoginScreen(vm) }

        compose.onAllNodes(hasSetTextAction())[0].performTextInput(AuthTestSupport.EMAIL)
        compose.onAllNodes(isToggleable()).fetchSemanticsNodes().size.let { count ->
            compose.onAllNodes(isToggleable())[count - 1].performClick()
        }
        compose.onNode(hasText("Log in or sign up") and hasClickAction()).performClick()
        compose.waitUntil(10_000) { compose.onAllNodesWithText("Enter your password").fetchSemanticsNodes().isNotEmpty() }
    }
}
