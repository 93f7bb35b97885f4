// Stand-in for the EngageLab push SDK's registration id (no public registry serves the SDK): the
// stand-in push start opens no channel, so there is no registration and the id is empty.
package app.push

import android.content.Context

object PushRegistration {
    @JvmStatic
    fun getRegistrationId(context: Context): String = ""
}
