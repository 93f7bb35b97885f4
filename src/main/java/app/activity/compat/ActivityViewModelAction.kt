/*
 * Runs one bound view-model method per caseId, so a single function-reference class can stand in
 * for many no-argument callbacks from address, user, settings and launch screens. The receiver
 * given to FunctionReferenceImpl is cast to the view model that each case expects, and invoke
 * returns Unit whatever branch runs.
 */
package app.activity.compat

import androidx.lifecycle.viewModelScope
import com.hjq.toast.ToastParams
import com.hjq.toast.Toaster
import com.hjq.toast.style.CustomToastStyle
import com.fenvedor.autopartsmall.R
import com.fenvedor.autopartsmall.core.model.v1.entity.Address
import flows.toResultFlow
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import app.profile.AddressEditViewModel
import app.profile.AddressListViewModel
import app.profile.CurrencyViewModel
import app.profile.FootprintViewModel
import app.profile.LanguageViewModel
import app.profile.RegionSelectViewModel
import profile.SuspendCallFlow
import app.profile.UserPageViewModel
import app.profile.UserProfileViewModel
import app.viewmodel.LoadingViewModel
import app.viewmodel.MainViewModel
import app.viewmodel.WelcomeViewModel

/**
 * Arity, receiver, owner, name, signature and flags go to FunctionReferenceImpl unchanged, and
 * only caseId picks the behavior. A receiver of the wrong type for its case throws
 * ClassCastException.
 */
class ActivityViewModelAction(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    val caseId: Int,
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), () -> Any? {
    /**
     * Ids 0 and 1 have no branch of their own. Like 29 and every other unlisted id, they fall to
     * else and call MainViewModel.toMainPage.
     */
    override fun invoke(): Any? {
        when (caseId) {
            2 -> (receiver as AddressEditViewModel).saveAddress()

            3 -> (receiver as AddressEditViewModel).loadAddress()
            4 -> (receiver as AddressEditViewModel).fetchRegion()
            5 -> (receiver as AddressListViewModel).refresh()
            6 -> (receiver as AddressListViewModel).toChatPage()
            7 -> (receiver as AddressListViewModel).deleteAddress()

            // Case 8 dismisses the delete dialog inline instead of through a view-model method. It
            // clears the showing flag and the pending delete id together.
            8 -> (receiver as AddressListViewModel).run {
                isDialogShowing.value = false
                pendingDeleteId.value = null
            }

            9 -> (receiver as AddressListViewModel).loadMore()
            10 -> (receiver as AddressListViewModel).toAddressDetailPage()

            11 -> (receiver as AddressListViewModel).reset()
            12 -> (receiver as AddressListViewModel).retry()
            13 -> (receiver as UserPageViewModel).refresh()
            14 -> (receiver as UserPageViewModel).loadNextPage()
            15 -> (receiver as UserPageViewModel).reset()
            16 -> (receiver as CurrencyViewModel).requestPage()
            17 -> (receiver as FootprintViewModel).initialize()
            18 -> (receiver as FootprintViewModel).clearAllFootprints()

            19 -> (receiver as LanguageViewModel).requestPage()
            20 -> (receiver as UserProfileViewModel).initialize()
            21 -> (receiver as RegionSelectViewModel).requestPage()
            // Cases 22 to 29 are the launch screens' bound view-model methods.
            22 -> (receiver as WelcomeViewModel).skipGuide()

            23 -> (receiver as LoadingViewModel).onAgreeClick()

            24 -> (receiver as LoadingViewModel).onDisagreeClick()

            25 -> (receiver as LoadingViewModel).showDisagreeDialogClick()

            26 -> (receiver as MainViewModel).checkUpdate()

            27 -> (receiver as MainViewModel).hideDialog()

            28 -> (receiver as MainViewModel).updateApp()

            else -> (receiver as MainViewModel).toMainPage()
        }
        // The when is used as a statement, so branch results are discarded and callers see only
        // Unit.
        return Unit
    }
}
