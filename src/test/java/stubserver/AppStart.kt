/*
 * Base class for tests that start the whole app. Its class rule runs the stub server, and its
 * compose rule launches MainActivity after starting the Facebook SDK. texts flattens a view
 * hierarchy into one string.
 */
package stubserver

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.test.core.app.ApplicationProvider
import com.facebook.FacebookSdk
import com.fenvedor.autopartsmall.Application
import com.fenvedor.autopartsmall.MainActivity
import org.junit.ClassRule
import org.junit.Rule

/** A test class of jobs run from the app's start: MainActivity under the compose rule, on the class's stub server. */
abstract class AppStart {
    /**
     * As a class rule, the server is up and the URL properties are set before the compose rule
     * launches the activity.
     */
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

    /**
     * This is the Application Robolectric created for the current test.
     */
    val app: Application get() = ApplicationProvider.getApplicationContext()
}

/** The texts of the TextViews under [view] (a policy page shows its HTML in one). */
fun texts(view: android.view.View): String = (view as? android.widget.TextView)?.text?.toString()
    ?: (view as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).joinToString { texts(g.getChildAt(it)) } }.orEmpty()
