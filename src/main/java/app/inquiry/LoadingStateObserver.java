package app.inquiry;

import androidx.lifecycle.i0_2;

import app.route.BaseViewModel;

import app.inquiry.model.InquiryStatus;

import app.order.OrderDetailViewModel;
import app.order.OrderListViewModel;

import app.order.model.OrderStatus;

import r5.i_2;

/**
 * Observer for a Boolean refresh signal. On true it reloads the screen's data, then stores false
 * under "refresh".
 */
public final class LoadingStateObserver implements i0_2 {
    // 0: inquiry list, 1: order detail, other: order list
    public final int mode;
    public final BaseViewModel viewModel;
    public final i_2 backStackEntry;

    public LoadingStateObserver(BaseViewModel baseViewModel, i_2 backStackEntry, int mode) {
        this.mode = mode;
        this.viewModel = baseViewModel;
        this.backStackEntry = backStackEntry;
    }

    @Override
    public final void b(Object obj) {
        switch (this.mode) {
            case 0: {
                // Unboxing fails with NullPointerException if a null value is delivered.
                boolean booleanValue = (Boolean) obj;
                InquiryListViewModel inquiryListViewModel = (InquiryListViewModel) this.viewModel;
                if (booleanValue) {
                    inquiryListViewModel.requestUserInfo();
                    // Only the pages for status ALL are invalidated. Pages for other statuses keep
                    // their data.
                    inquiryListViewModel.invalidatePages(sj.p_2.J0(o8.b_2.u(InquiryStatus.ALL)));
                    // Writing false under "refresh" stops the same request from triggering another
                    // reload.
                    this.backStackEntry.b().c(Boolean.FALSE, "refresh");
                }
                return;
            }
            case 1: {
                boolean booleanValue = (Boolean) obj;
                OrderDetailViewModel orderDetailViewModel = (OrderDetailViewModel) this.viewModel;
                if (booleanValue) {
                    orderDetailViewModel.reload();
                    // refreshed is set only after reload has been called, and only on a true
                    // signal.
                    orderDetailViewModel.refreshed = true;
                    this.backStackEntry.b().c(Boolean.FALSE, "refresh");
                }
                return;
            }
            default: {
                boolean booleanValue = (Boolean) obj;
                OrderListViewModel orderListViewModel = (OrderListViewModel) this.viewModel;
                if (booleanValue) {
                    orderListViewModel.requestUserInfo();
                    orderListViewModel.invalidatePages(sj.p_2.J0(o8.b_2.u(OrderStatus.ALL)));
                    this.backStackEntry.b().c(Boolean.FALSE, "refresh");
                }
                return;
            }
        }
    }
}
