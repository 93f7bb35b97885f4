// Stand-in for the EngageLab push SDK entry the app calls at start-up (no public registry serves the
// SDK): it logs the start request; no push channel is opened.
package push

import android.content.Context
import android.os.Bundle
import android.util.Log

object PushBusiness {
    @JvmStatic
    fun initializePushChannels2(context: Context, appKeyId: Int, config: Bundle) {
        Log.i("PushBusiness", "push start for ${context.packageName} ($appKeyId), $config")
    }
}
