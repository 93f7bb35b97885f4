package com.fenvedor.autopartsmall.start

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.test.core.app.ApplicationProvider
import com.facebook.FacebookSdk
import com.fenvedor.autopartsmall.Application
import com.fenvedor.autopartsmall.MainActivity
import org.junit.Assert.assertSame
import org.junit.ClassRule
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubserver.TestServer

@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    companion object {
        @get:ClassRule
        @JvmStatic
        val stub = TestServer()
    }

    // The Facebook SDK starts from its own content provider in a merged manifest; Robolectric
    // creates no providers, so the test starts it before the activity.
    @get:Rule
    val compose = createAndroidComposeRule<MainActivity>().also {
        FacebookSdk.sdkInitialize(ApplicationProvider.getApplicationContext())
    }

    @Test
    fun mainActivityStartsOnTheSplashWithTheServersBanner() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        assertSame(app.appState, compose.activity.appState)
        // launch/splash: MainViewModel (from the activity's view-model container) loads the
        // splash carousel (type 2) from the stub server; the banner's link is shown.
        compose.waitUntil(10_000) {
            compose.onAllNodesWithText("https://shop.example/welcome").fetchSemanticsNodes().isNotEmpty()
        }
    }
}
