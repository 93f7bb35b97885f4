package app.chat

import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ApplicationProvider
import app.chat2.productChatViewModel
import app.result2.ConnectionState
import com.fenvedor.autopartsmall.Application
import org.junit.ClassRule
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubserver.TestServer
import stubserver.logInAsTestUser
import uikit.withComposeHost

@RunWith(RobolectricTestRunner::class)
class ImChatScreenTest {
    companion object { @JvmField @ClassRule val stub = TestServer() }

    private val compose = createComposeRule()

    @get:Rule
    val rules: RuleChain = withComposeHost(compose)

    @Test
    fun chatScreenShowsTheSentMessageAndTheServiceDesksAnswer() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        app.logInAsTestUser()
        val vm = productChatViewModel(app)
        compose.setContent { imChatScreen(vm) }
        compose.waitUntil(20_000) { vm.connectionState.value == ConnectionState.Connected }

        compose.onNode(hasSetTextAction()).performTextInput("hello there")
        // The list fills the column, so the input row lies at the bottom edge with no height: click by its action.
        compose.onNode(hasText("Send") and hasClickAction()).performSemanticsAction(SemanticsActions.OnClick)
        compose.waitUntil(20_000) { compose.onAllNodesWithText("received your message", substring = true).fetchSemanticsNodes().isNotEmpty() }
        compose.waitUntil(2_000) { compose.onAllNodesWithText("hello there").fetchSemanticsNodes().isNotEmpty() }
    }
}
