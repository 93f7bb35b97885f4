// Stand-in for the EngageLab SDK's process helpers the app calls at start-up (no public registry
// serves the SDK).
package process

import android.app.Application
import android.content.Context

object ProcessUtils {
    @JvmStatic
    var isDebugTestChannel = false

    @JvmStatic
    fun isMainProcess(context: Context): Boolean = Application.getProcessName() == context.packageName

    @JvmStatic
    fun isThePushProcess(context: Context): Boolean = Application.getProcessName() == context.packageName + ":remote"
}
