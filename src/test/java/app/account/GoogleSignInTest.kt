package app.account

import android.app.Activity
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import app.route.NavigateEvent
import com.fenvedor.autopartsmall.Application
import com.fenvedor.autopartsmall.MainActivity
import org.junit.ClassRule
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import signin.GoogleSignInStandIn
import stubserver.TestServer

@RunWith(RobolectricTestRunner::class)
class GoogleSignInTest {
    companion object {
        @get:ClassRule
        @JvmStatic
        val stub = TestServer()
    }

    @get:Rule
    val compose = createAndroidComposeRule<MainActivity>().also { AuthTestSupport.startApp() }

    @Test
    fun googleButtonsResultRunsThroughMainActivityToGoogleLogin() {
        val activity = compose.activity
        activity.navigator.events.trySend(NavigateEvent("auth/account-login", null))
        compose.waitUntil(10_000) { compose.onAllNodesWithText("Google").fetchSemanticsNodes().isNotEmpty() }
        compose.onAllNodes(isToggleable()).let { it[it.fetchSemanticsNodes().size - 1] }.performClick()
        compose.onNodeWithText("Google").performClick()
        compose.waitForIdle()

        // The sign-in intent went out through MainActivity's launcher; the stand-in answers it.
        val started = shadowOf(activity).nextStartedActivityForResult
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, GoogleSignInStandIn.signedIn("gus@example.com", "google-id-token"))
        val app = ApplicationProvider.getApplicationContext<Application>()
        AuthTestSupport.until { app.appState.userFlow.value?.consumer?.email == "gus@example.com" }
    }
}
