// Stand-in for the EngageLab SDK's start-up hook the app calls from Application.onCreate (no public
// registry serves the SDK); it has nothing to start here.
package startup

import android.content.Context

object AppStartup {
    @JvmStatic
    fun news(context: Context) {
    }
}
