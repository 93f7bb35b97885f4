/*
 * Builds one composable body from the stored fields. The stored onClick is wrapped and attached to
 * a modifier. The width, height and onAction go into a PreviewDialogContent that becomes the
 * content of a layout call.
 */
package app.shop.ui;

import fk.Function0;
import fk.Function2;
import g1.s_2;
import rj.Unit;
import s1.Modifier;

public final class ActionButtonLambda implements Function2<s_2, Integer, Unit> {
    public final Function0 onClick;
    public final float width;
    public final float height;
    public final Function0 onAction;

    public ActionButtonLambda(Function0 onClick, float f, float f2, Function0 onAction) {
        this.onClick = onClick;
        this.width = f;
        this.height = f2;
        this.onAction = onAction;
    }

    @Override
    public final Unit invoke(s_2 composer, Integer num) {
        int iIntValue = num.intValue();
        // Passes the low bit of the flags and whether the two low bits differ from 2, so flags 2
        // give 0 and false. When the call returns false, the whole body is skipped through
        // skipToGroupEnd.
        if (composer.O(iIntValue & 1, (iIntValue & 3) != 2)) {
            s1.h_2 alignment = s1.c_2.w;
            Modifier modifier = androidx.compose.foundation.layout.a_2.h(s1.o_2.a, 0.0f, -20, 1);
            Function0 onClick = this.onClick;
            // The wrapper is rebuilt only when onClick changed or nothing is stored yet.
            // Recompositions with the same callback keep one wrapper instance, and its variant 0
            // just runs onClick.
            boolean zChanged = composer.g(onClick);
            Object objRememberedValue = composer.rememberedValue();
            if (zChanged || objRememberedValue == g1.n_2.a) {
                objRememberedValue = new SafeListProvider(0, onClick);
                composer.updateRememberedValue(objRememberedValue);
            }
            android.support.v4.media.session.a_2.i(androidx.compose.foundation.a_2.d(modifier, false, null, (Function0) objRememberedValue, 15), alignment, false, 0.0f, o1.c_2.d(-185152036, new PreviewDialogContent(this.width, this.height, this.onAction), composer), composer, 24624, 12);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
