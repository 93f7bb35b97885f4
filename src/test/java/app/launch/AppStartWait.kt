/*
 * Test helpers that poll the app under Robolectric. Each pass settles compose, drains the main
 * looper and sleeps 10 ms, and the wait fails with "timed out" once 20 s have passed.
 */
package app.launch

import android.os.Looper
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.onAllNodesWithText
import org.robolectric.Shadows.shadowOf

/**
 * Runs compose and the main looper (where the app's requests answer) until [done] holds, at most
 * 20 s; the launch and auth tests from the app's start wait with it.
 */
fun ComposeTestRule.awaitApp(done: () -> Boolean) {
    val end = System.currentTimeMillis() + 20_000
    while (!done()) {
        check(System.currentTimeMillis() < end) { "timed out" }
        waitForIdle()
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(10)
    }
}

/**
 * The wait is over once at least one node shows exactly this text.
 */
fun ComposeTestRule.awaitText(text: String) = awaitApp { onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }
