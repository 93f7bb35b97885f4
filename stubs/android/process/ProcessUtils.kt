// Stand-in for the EngageLab SDK's process helpers the app calls at start-up (no public registry
// serves the SDK).
package process

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Build
import android.os.Process

object ProcessUtils {
    @JvmStatic
    var isDebugTestChannel = false

    @JvmStatic
    fun isMainProcess(context: Context): Boolean = processName(context) == context.packageName

    @JvmStatic
    fun isThePushProcess(context: Context): Boolean = processName(context) == context.packageName + ":remote"

    // Application.getProcessName() is API 28; the app runs from API 24.
    private fun processName(context: Context): String? =
        if (Build.VERSION.SDK_INT >= 28) Application.getProcessName()
        else context.getSystemService(ActivityManager::class.java)?.runningAppProcesses
            ?.firstOrNull { it.pid == Process.myPid() }?.processName
}
