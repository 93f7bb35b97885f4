/*
 * Reacts to a Boolean refresh signal for one of three screens. When the value is true, it makes
 * the view model reload and then writes false back under the "refresh" key of the back-stack
 * entry's saved state, so each signal leads to one reload. A false value does nothing. mode
 * decides which view model type viewModel is cast to.
 */
package app.inquiry;

import androidx.lifecycle.Observer;

import app.route.BaseViewModel;


import app.order.OrderDetailViewModel;
import app.order.OrderListViewModel;

import app.order.OrderStatus;

import androidx.navigation.NavBackStackEntry;

public final class LoadingStateObserver implements Observer {
    // 0: inquiry list, 1: order detail, other: order list
    public final int mode;
    public final BaseViewModel viewModel;
    /**
     * Owner of the saved state whose "refresh" entry is cleared after each handled signal.
     */
    public final NavBackStackEntry backStackEntry;

    public LoadingStateObserver(BaseViewModel baseViewModel, NavBackStackEntry backStackEntry, int mode) {
        this.mode = mode;
        this.viewModel = baseViewModel;
        this.backStackEntry = backStackEntry;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.mode) {
            case 0: {
                // Unboxing means a null value throws NullPointerException, and a viewModel that
                // does not match mode throws ClassCastException.
                boolean booleanValue = (Boolean) obj;
                InquiryListViewModel inquiryListViewModel = (InquiryListViewModel) this.viewModel;
                if (booleanValue) {
                    inquiryListViewModel.requestUserInfo();
                    // Only the ALL status pages are invalidated, after user info is requested.
                    inquiryListViewModel.invalidatePages(kotlin.collections.CollectionsKt.listOf(InquiryStatus.ALL));
                    this.backStackEntry.getSavedStateHandle().set("refresh", Boolean.FALSE);
                }
                return;
            }
            case 1: {
                boolean booleanValue = (Boolean) obj;
                OrderDetailViewModel orderDetailViewModel = (OrderDetailViewModel) this.viewModel;
                if (booleanValue) {
                    orderDetailViewModel.reload();
                    // The detail screen is reloaded and marked loaded before the flag is cleared.
                    orderDetailViewModel.setLoaded(true);
                    this.backStackEntry.getSavedStateHandle().set("refresh", Boolean.FALSE);
                }
                return;
            }
            default: {
                boolean booleanValue = (Boolean) obj;
                OrderListViewModel orderListViewModel = (OrderListViewModel) this.viewModel;
                if (booleanValue) {
                    orderListViewModel.requestUserInfo();
                    orderListViewModel.invalidatePages(kotlin.collections.CollectionsKt.mutableListOf(OrderStatus.ALL));
                    this.backStackEntry.getSavedStateHandle().set("refresh", Boolean.FALSE);
                }
                return;
            }
        }
    }
}
