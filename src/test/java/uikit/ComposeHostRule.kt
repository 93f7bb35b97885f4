/*
 * Wraps a Compose test rule in a RuleChain whose outer rule, before each test, adds
 * ComponentActivity to Robolectric's shadow package manager with a MAIN/LAUNCHER intent filter.
 * The outer rule's before() runs ahead of the compose rule's own setup, so the activity is known
 * by the time the compose rule launches it.
 */
package uikit

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import androidx.activity.ComponentActivity
import androidx.compose.ui.test.junit4.ComposeContentTestRule
import androidx.test.core.app.ApplicationProvider
import org.junit.rules.ExternalResource
import org.junit.rules.RuleChain
import org.robolectric.Shadows.shadowOf

/** The compose rule, after registering the activity it starts (the app's manifest lacks it). */
fun withComposeHost(compose: ComposeContentTestRule): RuleChain =
    RuleChain.outerRule(object : ExternalResource() {
        override fun before() {
            val app = ApplicationProvider.getApplicationContext<android.app.Application>()
            val host = ComponentName(app, ComponentActivity::class.java)
            // An entry already present is left as it is, so repeated setup does not add a second
            // one.
            shadowOf(app.packageManager).addActivityIfNotPresent(host)
            shadowOf(app.packageManager).addIntentFilterForActivity(
                host,
                IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) }
            )
        }
    }).around(compose)
