/*
 * Forwards a stored value to one of two composables: a MessageViewModel goes to loadSessions when
 * the variant is 0, otherwise an Inquiry goes to inquiryDialogContent.
 */
package app.shop.ui;

import app.cart.MessageViewModel;
import app.inquiry.ui2.InquiryScreenKt;
import com.fenvedor.autopartsmall.core.model.v1.entity.Inquiry;
import fk.Function2;
import g1.b_2;
import g1.s_2;
import rj.Unit;

public final class DetailScreenLambda implements Function2<s_2, Integer, Unit> {
    // Selects which composable this lambda forwards to.
    public final int variant;
    public final Object value;
    public final int changed;

    /**
     * Argument order differs from field order: the first int is the changed flags and the second
     * is the variant.
     */
    public DetailScreenLambda(int i, int i2, Object value) {
        this.variant = i2;
        this.value = value;
        this.changed = i;
    }

    @Override
    public final Unit invoke(s_2 composer, Integer num) {
        switch (this.variant) {
            case 0:
                num.intValue();
                MessageViewModel messageViewModel = (MessageViewModel) this.value;
                // ORs in the low bit before passing the flags through updateChangedFlags, so
                // changed 4 becomes 5.
                ShopComposables.loadSessions(messageViewModel, composer, b_2.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            default:
                num.intValue();
                Inquiry inquiry = (Inquiry) this.value;
                int iUpdateChangedFlags = b_2.updateChangedFlags(this.changed | 1);
                InquiryScreenKt.inquiryDialogContent(inquiry, composer, iUpdateChangedFlags);
                return Unit.INSTANCE;
        }
    }
}
