/*
 * Handles a Boolean flag from a back stack entry's saved state: when the flag is true, it runs one
 * action chosen by key and sets that flag to false. Key 0 recreates an Activity from a
 * HomeViewModel2 scope and clears "changeLanguage". Key 1 starts an I18nConfigTask and clears the
 * key held in a Ref.ObjectRef. Key 2 refreshes a PagedViewModel, and any other key reloads a
 * ProductBaseViewModel. The binding and task arguments must have the types each key casts them to,
 * or onChanged throws ClassCastException.
 */
package app.cart

import android.app.Activity
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavBackStackEntry
import app.route.BaseViewModel
import app.route.PagedViewModel
import app.route.ProductBaseViewModel
import app.ui.settings.I18nConfigTask
import app.ui.settings.I18nConfigViewModel
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch

class HomeResultObserver(
    private val binding: BaseViewModel,
    private val sqLiteSwitch: NavBackStackEntry,

    private val task: Any,
    private val key: Int
) : Observer<Any?> {

    /**
     * This form is for key 0 and takes the HomeViewModel2 and Activity that branch casts to.
     */
    constructor(sqLiteSwitch: NavBackStackEntry, binding: HomeViewModel2, task: Activity)
            : this(binding, sqLiteSwitch, task, 0)

    override fun onChanged(result: Any?) {
        when(key){
            0->{
                val bindingParam = binding as HomeViewModel2
                val taskParam = task as Activity
                // The cast is not nullable, so a null or non-Boolean result throws here instead of
                // being ignored.
                val isBooleanFlag = result as Boolean
                if (isBooleanFlag) {
                    // The flag is cleared before the recreate is launched, so a later read of this
                    // entry's saved state sees false rather than the same true value.
                    sqLiteSwitch.savedStateHandle["changeLanguage"] = false
                    bindingParam.viewModelScope.launch {
                        taskParam.recreate()
                    }
                }
            }
            1->{
                val bindingParam = binding as I18nConfigViewModel
                val refKey = task as Ref.ObjectRef<*>
                val isBooleanFlag = result as Boolean
                if (isBooleanFlag) {
                    bindingParam.viewModelScope.launch {
                        I18nConfigTask(bindingParam)
                    }
                    // The saved-state key is read from the Ref's element, which must hold a
                    // String.
                    sqLiteSwitch.savedStateHandle[refKey.element as String] = false
                }
            }
            2->{
                val bindingParam = binding as PagedViewModel<*>
                val nameKey = task as String
                val isBooleanFlag = result as Boolean
                if(isBooleanFlag) {
                    bindingParam.refresh()
                    sqLiteSwitch.savedStateHandle[nameKey] = false
                }
            }
            else->{
                val bindingParam = binding as ProductBaseViewModel<*>
                val nameKey = task as String
                val isBooleanFlag = result as Boolean
                if(isBooleanFlag) {
                    bindingParam.reload()
                    sqLiteSwitch.savedStateHandle[nameKey] = false
                }
            }
        }
    }

}
