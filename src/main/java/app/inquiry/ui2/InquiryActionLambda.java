/*
 * Binds an Inquiry and a one-argument callback. On invoke it passes the callback either the
 * inquiry itself or one of its ids, as chosen by kind.
 */
package app.inquiry.ui2;

import com.fenvedor.autopartsmall.core.model.v1.entity.Inquiry;

import kotlin.Unit;

public final class InquiryActionLambda implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final kotlin.jvm.functions.Function1 onAction;
    public final Inquiry inquiry;

    public InquiryActionLambda(kotlin.jvm.functions.Function1 onAction, Inquiry inquiry, int kind) {
        this.kind = kind;
        this.onAction = onAction;
        this.inquiry = inquiry;
    }

    @Override
    public final Object invoke() {
        // Kind 0, and any value outside 0 to 4, passes the Inquiry; kinds 1 and 4 pass
        // getOrderId(), and kinds 2 and 3 pass getInquiryOrderId(). For example, kind 3 with an
        // inquiry order id of 42 calls onAction with the Long 42 as the getter returned it.
        switch (this.kind) {
            case 0:
                this.onAction.invoke(this.inquiry);
                return Unit.INSTANCE;
            case 1:
                Long orderId = this.inquiry.getOrderId();
                this.onAction.invoke(orderId);
                return Unit.INSTANCE;
            case 2:
                Long inquiryOrderId = this.inquiry.getInquiryOrderId();
                this.onAction.invoke(inquiryOrderId);
                return Unit.INSTANCE;
            case 3:
                Long sameInquiryOrderId = this.inquiry.getInquiryOrderId();
                this.onAction.invoke(sameInquiryOrderId);
                return Unit.INSTANCE;
            case 4:
                this.onAction.invoke(this.inquiry.getOrderId());
                return Unit.INSTANCE;
        }
        this.onAction.invoke(this.inquiry);
        return Unit.INSTANCE;
    }
}
