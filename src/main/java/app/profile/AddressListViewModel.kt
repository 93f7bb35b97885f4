/*
 * Shows the user's saved addresses as a paged list and handles delete, select, edit and chat from
 * it. PagedViewModel does the paging. pageFlow supplies one page for the current pageId and
 * itemsPerPage. The base class's list, refresh, load and load-more flows are exposed as addresses,
 * isRefreshing, uiState and loadMoreState. Deleting takes two steps: the id waits in
 * pendingDeleteId until deleteAddress sends it or hideDialog clears it. Navigation to the editor
 * and back to a caller goes through helper objects that receive this view model.
 */
package app.profile

import kotlinx.coroutines.flow.FlowCollector
import androidx.lifecycle.n0_2
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavBackStackEntry
import layout.LayoutBoundsAdapter
import app.result3.InquiryUiState
import app.result3.LoadMoreState
import app.route.PagedViewModel
import app.task.FlowHelper
import com.fenvedor.autopartsmall.core.model.v1.entity.Address
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import app.coroutines.ActionHandler
import app.coroutine.SuspendTask
import app.ui2.ProfileResultHandler
import navigation.Navigator
import net.rentarex.CategoryPager
import session.SessionManager

/**
 * Address list VM: the paged addresses (user/addressList), delete with confirm, select mode
 * (back with "selected_address"), add/edit and chat.
 */
class AddressListViewModel(
    savedStateHandle: SavedStateHandle,
    navigator: Navigator,
    val addressRepository: LayoutBoundsAdapter,
    appState: SessionManager
) : PagedViewModel<Address>(navigator, appState) {

    /** A missing "is_select_mode" means false. */
    val isSelectMode: Boolean = savedStateHandle.get<Boolean>("is_select_mode") ?: false

    /**
     * These are the base class's own flow objects under address-specific names, so they are not
     * copies and always show the same values.
     */
    val addresses = listFlow
    val isRefreshing = refreshFlow

    /**
     * The PagedStates helpers start both of these eagerly in viewModelScope, so each one holds a
     * value before the screen collects it.
     */
    val uiState: StateFlow<InquiryUiState> = uiStateFlow()
    val loadMoreState: StateFlow<LoadMoreState> = loadMoreStateFlow()

    /** The address waiting for the delete confirm, and whether that dialog shows. */
    val pendingDeleteId = MutableStateFlow<Long?>(null)
    val isDialogShowing = MutableStateFlow(false)
    /**
     * showDeleteDialog, selectedState and isDialogShowing are one flow, and pendingDeleteState and
     * pendingDeleteId are another. Only showDeleteDialog is typed read-only; the other names stay
     * mutable, so a write through one name changes them all.
     */
    val showDeleteDialog: StateFlow<Boolean> = isDialogShowing
    val pendingDeleteState = pendingDeleteId
    val selectedState = isDialogShowing

    init {
        // The first load starts at construction, through the same reset that retry and
        // retryRequest use.
        reset()
    }

    override fun pageFlow(): Flow<Any?> {
        // pageNum and pageSize are read from the base class when the flow is built, so each call
        // describes the page the base class is on at that moment.
        val params = HashMap<String, Any>()
        params["pageNum"] = pageId
        params["pageSize"] = itemsPerPage
        // flowOn moves the request body to Dispatchers.IO, while the collector keeps its own
        // context.
        return flow(n0_2(addressRepository, params, null, 11) as suspend FlowCollector<Any?>.() -> Unit).flowOn(Dispatchers.IO)
    }

    /**
     * onRefresh and reload both call refresh, onLoadMore and loadMore both call loadNextPage, and
     * retryRequest and retry both call reset.
     */
    fun onRefresh() = refresh()

    fun onLoadMore() = loadNextPage()

    fun loadMore() = loadNextPage()

    fun shouldTriggerLoadMore(index: Int, size: Int): Boolean = shouldLoadMore(index, size)

    fun retryRequest() = reset()

    fun retry() = reset()

    /** Opens the editor in create mode, with the edit flag off and an empty address id. */
    fun toAddressDetailPage() {
        // The id is an empty string here but a Long in edit mode, which is why the params map is
        // typed Map<String, Any?>.
        openDetail(mapOf("is_edit_mode" to false, "address_id" to ""))
    }

    fun toAddressDetailEditPage(addressId: Long) = openEditor(addressId)

    fun openEditor(addressId: Long) {
        openDetail(mapOf("is_edit_mode" to true, "address_id" to addressId))
    }

    /** The editor's route with [params] as its query (app.cart.SuspendTask case 15). */
    private fun openDetail(params: Map<String, Any?>) {
        // The navigation runs in viewModelScope, so it is cancelled if the view model is cleared
        // first.
        viewModelScope.launch(block = app.cart.SuspendTask(this, params, null, 15) as suspend CoroutineScope.() -> Unit)
    }

    fun toChatPage() {
        navigateTo("cs/chat?bussType=11&sessionId=0")
    }

    /** Marks the address as pending and shows the confirm dialog. */
    fun onDeleteClick(addressId: Long) {
        // pendingDeleteId and isDialogShowing, set from here, are the state that deleteAddress and
        // hideDialog later read.
        ProfileResultHandler(this, 0).invoke(addressId)
    }

    fun reload() = refresh()

    /** Clearing the pending id here means a later delete confirm sends nothing. */
    fun hideDialog() {
        isDialogShowing.value = false
        pendingDeleteId.value = null
    }

    /** With no pending id, nothing is sent. The id goes to the request as its string form. */
    fun deleteAddress() {
        // The id is read once into a local, so the null check and the request use the same value
        // even if hideDialog runs in between.
        val value = pendingDeleteId.value
        if (value != null) {
            val addressIds = value.toString()
            // launchRequest runs the delete in viewModelScope. Only the success path is handled
            // here, and pendingDeleteId is left as it is.
            CategoryPager.launchRequest<Unit>(
                viewModelScope,
                FlowHelper.asResult(flow(n0_2(addressRepository, addressIds, null, 12) as suspend FlowCollector<Any?>.() -> Unit).flowOn(Dispatchers.IO)),
                onSuccess = { response -> ProfileResultHandler(this, 1).invoke(response) }
            )
        }
    }

    /** In select mode the chosen address goes back as JSON under "selected_address"; otherwise it opens in the editor. */
    fun selectAddressForReturn(addressId: Long, navBackStackEntry: NavBackStackEntry?) {
        // The id is looked up only in the pages loaded so far, so an address that has not been
        // loaded is ignored.
        val address = listFlow.value.firstOrNull { it.addressId == addressId } ?: return
        ActionHandler(this, 9, navBackStackEntry).invoke(address)
    }

    /** A "refresh" result left by the editor reloads the list once, then is cleared (SuspendTask kind 7). */
    suspend fun handleBackStackEntry(navBackStackEntry: NavBackStackEntry?) {
        SuspendTask(7, this, navBackStackEntry).run()
    }
}
