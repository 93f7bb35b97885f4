package app.inquiry;

import app.inquiry.ui2.InquiryScreenKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Callback with two behaviours: the constructor used fixes the mode, and it always returns Unit.
 */
public final class ResetFlagCallback implements Function2 {
    // 0: clears the loading flag after a failed load, 1: renders the inquiry content
    public final int mode;
    public final InquiryViewModel viewModel;

    public ResetFlagCallback(InquiryViewModel viewModel) {
        this.mode = 0;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        switch (this.mode) {
            case 0:
                this.viewModel.isLoading.j(null, Boolean.FALSE);
                break;
            default:
                // In render mode the first argument must be the composer; the second argument is
                // ignored.
                g1.s_2 composer = (g1.s_2) o;
                InquiryScreenKt.InquiryContent(this.viewModel, composer, g1.b_2.B(1));
                break;
        }
        return Unit.INSTANCE;
    }

    /**
     * The int argument is never read. Choosing this overload is what selects mode 1.
     */
    public ResetFlagCallback(InquiryViewModel viewModel, int variant) {
        this.mode = 1;
        this.viewModel = viewModel;
    }
}
