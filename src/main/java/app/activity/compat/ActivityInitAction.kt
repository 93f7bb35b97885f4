/*
 * Builds, by caseId, one of several objects an activity uses: case 0 reports fully drawn, case 1
 * creates a FullyDrawnReporter, case 2 creates a SavedStateViewModelFactory and any other id
 * creates an OnBackPressedDispatcher. Case 1 passes a case-0 action so the reporter can call
 * reportFullyDrawn on the same activity.
 */
package app.activity.compat

import android.os.Build
import android.os.Handler
import android.os.Looper
import androidx.fragment.app.h0_2
import androidx.lifecycle.SavedStateViewModelFactory
import app.activity.compat.ActivityCallbackFactory

class ActivityInitAction(
    val activity: h0_2,
    val caseId: Int,
) : () -> Any {
    override fun invoke(): Any =
        when (caseId) {
            0 -> activity.reportFullyDrawn()
            1 -> FullyDrawnReporter(activity.o_3, ActivityInitAction(activity, 0))
            2 -> {
                val intent = activity.intent
                SavedStateViewModelFactory(
                    activity.application,
                    activity,
                    intent?.extras,
                )
            }

            else -> {
                // On API 33 and later the dispatcher is wired to the activity on the main thread.
                // When called from another thread, that wiring is posted to the main looper
                // instead of done inline.
                OnBackPressedDispatcher(ActivityRunnable(activity, 1)).also { dispatcher ->
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        if (Looper.myLooper() != Looper.getMainLooper()) {
                            Handler(Looper.getMainLooper()).post(ActivityCallbackFactory(activity, 1, dispatcher))
                        } else {
                            activity.a.a(BackDispatcherLifecycleObserver(dispatcher, activity))
                        }
                    }
                }
            }
        }
}
