/*
 * A two-argument callback that either clears an InquiryViewModel's loading flag or renders its
 * inquiry content, depending on which constructor built it.
 */
package app.inquiry;

import app.inquiry.ui2.InquiryScreenKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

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
                this.viewModel.isLoading.setValue(Boolean.FALSE);
                break;
            default:
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) o;
                InquiryScreenKt.InquiryContent(this.viewModel, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1));
                break;
        }
        return Unit.INSTANCE;
    }

    /**
     * variant is not read: every instance from this constructor gets mode 1.
     */
    public ResetFlagCallback(InquiryViewModel viewModel, int variant) {
        this.mode = 1;
        this.viewModel = viewModel;
    }
}
