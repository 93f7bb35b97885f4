// Library branches of app.anim.MultiReceiver (EngageLab in-app orientation refresh, Facebook
// CustomTab activities, appcompat auto-night, Facebook Bolts measurement events, WorkManager
// constraint proxy), moved unchanged out of MultiReceiver.kt and kept out of the build: the real
// libraries make these receivers.
package app.anim

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.facebook.CustomTabActivity
import com.facebook.CustomTabMainActivity
import java.util.UUID

/**
 * One receiver serves several unrelated broadcasts. kind picks the branch, and target is cast to
 * that branch's type on every delivery, so a kind paired with a target of another type throws
 * ClassCastException on the first broadcast.
 */
private class MultiReceiverLibrary(val kind: Int, var target: Any?) : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        // Kind 1 and every value not listed fall to the last branch, which passes the whole intent
        // to target's h.
        when (kind) {
            0 -> {
                val manager = target as ca.z0_2
                // The non-null assertion throws NullPointerException for an intent with no action,
                // and any action other than a configuration change is ignored.
                if (intent.action!! == Intent.ACTION_CONFIGURATION_CHANGED) {
                    val orientation = context.resources.configuration.orientation
                    // manager.g holds the last orientation seen. For example, stored 1 and current
                    // 2 refresh once and then store 2, and a later broadcast with 2 does nothing.
                    if (orientation != manager.g) {
                        if (manager.a != null) {
                            qa.a_2.a("MTInAppManager", "orientation change refresh view")
                            manager.a.l()
                        }
                        manager.g = orientation
                    }
                }
            }
            2 -> (target as CustomTabActivity).finish()
            3 -> {
                val activity = target as CustomTabMainActivity
                // The new intent carries only the refresh action and the URL copied from the
                // broadcast. With CLEAR_TOP and SINGLE_TOP, an instance already on top receives it
                // instead of a second one being stacked.
                val refreshIntent = Intent(activity, CustomTabMainActivity::class.java)
                val unusedValue = CustomTabMainActivity.c
                refreshIntent.action = "CustomTabMainActivity.action_refresh"
                refreshIntent.putExtra("CustomTabMainActivity.extra_url", intent.getStringExtra("CustomTabMainActivity.extra_url"))
                refreshIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                activity.startActivity(refreshIntent)
            }
            4 -> (target as i.u_2).j()
            5 -> {
                val logger = gb.m_2.g(context)
                // Concatenation accepts null, so a broadcast without event_name still logs, under
                // the name bf_null.
                val eventName = "bf_" + intent.getStringExtra("event_name")
                val eventArgs = intent.getBundleExtra("event_args")
                val bundle = Bundle()
                // Each value is cast to String?, so a value of any other type throws
                // ClassCastException.
                for (key in eventArgs!!.keySet()) {
                    // For example, " -a.b- " has its dot replaced by a hyphen and its outer spaces
                    // and hyphens trimmed, leaving "a-b". Keys that clean to the same text
                    // overwrite one another, and the later one wins.
                    bundle.putString(
                        key.replace(Regex("[^0-9a-zA-Z _-]"), "-").replace(Regex("^[ -]*"), "").replace(Regex("[ -]*$"), ""),
                        eventArgs.get(key) as String?,
                    )
                }
                logger.e(
                    eventName,
                    null,
                    bundle,
                    false,
                    if (jb.b_2.e != null) jb.b_2.e.f as UUID? else null,
                )
            }
            else -> {
                (target as y6.d_2).h(intent)
            }
        }
    }

    /**
     * When the receiver is collected, only kind 5 does any work. It passes this receiver to d on
     * what q5.b_2.a returns for target, so target must be a Context or null.
     */
    @Throws(Throwable::class)
    fun finalize() {
        when (kind) {
            5 -> q5.b_2.a(target as Context?).d(this)
            else -> {}
        }
    }

}
