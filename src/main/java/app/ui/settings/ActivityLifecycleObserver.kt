/*
 * Reacts to a Boolean result. On true, it resets the saved-state key named by the shared string
 * reference to false in the back-stack entry, then launches a SuspendTask in the
 * I18nConfigViewModel's scope. On false, it does nothing.
 */
package app.ui.settings

import android.app.Activity
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import app.cart.SuspendTask
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import androidx.navigation.NavBackStackEntry

/**
 * 观察布尔结果：为 true 时把 savedStateHandle 中对应键重置为 false，
 * 并在 i18nConfigViewModel 的作用域中启动后续任务
 */
class ActivityLifecycleObserver(
    private val kPropertyName: NavBackStackEntry,
    private val isActivityPaused: Ref.ObjectRef<String>,
    private val i18nConfigViewModel: I18nConfigViewModel,
    private val topActivity: Activity
) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        if ((value as Boolean)) {
            kPropertyName.savedStateHandle[(isActivityPaused.element as String)] = false
            i18nConfigViewModel.viewModelScope.launch(block = SuspendTask(i18nConfigViewModel, topActivity, null, 4) as suspend CoroutineScope.() -> Unit)
        }
    }
}
