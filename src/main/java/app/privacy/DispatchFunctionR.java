/*
 * Restart lambda for three composables that each take two Function0 callbacks. Kind 0 calls
 * PrivacyComposables.AgreementButtons, kind 1 calls ShopComposables.showInquiryBar, and any other
 * kind calls ShopComposables.showLoginDialog. The first constructor always sets kind 1 and stores
 * its leading int in offset. The second constructor takes both offset and kind explicitly.
 */
package app.privacy;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import app.shop.ui.ShopComposables;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class DispatchFunctionR implements Function2 {
    public final int kind;
    public final Function0 first;
    public final Function0 second;
    public final int offset;

    public DispatchFunctionR(int i, Function0 action0, Function0 action2, int offset) {
        this.kind = 1;
        this.offset = i;
        this.first = action0;
        this.second = action2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        Composer composer = (Composer) obj;
        Integer num = (Integer) obj2;
        switch (i) {
            case 0:
                num.intValue();
                // Kinds 0 and 2 use offset as the caller's changed bits, with the force bit ORed
                // in.
                int i2 = RecomposeScopeImplKt.updateChangedFlags(offset | 1);
                PrivacyComposables.AgreementButtons(first, second, composer, i2);
                break;
            case 1:
                num.getClass();
                int i3 = RecomposeScopeImplKt.updateChangedFlags(1);
                // Kind 1 passes offset as showInquiryBar's leading argument and uses only the
                // force bit as its flags.
                ShopComposables.showInquiryBar(offset, first, second, composer, i3);
                break;
            default:
                num.intValue();
                int i4 = RecomposeScopeImplKt.updateChangedFlags(offset | 1);
                ShopComposables.showLoginDialog(first, second, composer, i4);
                break;
        }
        return Unit.INSTANCE;
    }

    public DispatchFunctionR(Function0 action0, Function0 action2, int offset, int kind) {
        this.kind = kind;
        this.first = action0;
        this.second = action2;
        this.offset = offset;
    }
}
