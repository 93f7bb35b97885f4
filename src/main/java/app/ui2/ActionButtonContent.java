/*
 * Adapts an action button call to a two-argument Compose function: invoke casts the first argument
 * to a Composer and redraws CommerceScreensKt.ActionButton with the captured title and enabled
 * flag.
 */
package app.ui2;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ActionButtonContent implements Function2 {

    public final String title;
    public final boolean enabled;
    public final int width;
    public final int height;


    public ActionButtonContent(int width, int height, String title, boolean b) {
        this.title = title;
        this.enabled = b;
        this.width = width;
        this.height = height;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = ((Composer)p1);
        int changedFlags = (Integer) p2;
        // The incoming flags in p2 are discarded; the stored width is ORed with 1 and passed
        // through updateChangedFlags, while height travels as the last argument.
        changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.width | 1);
        CommerceScreensKt.ActionButton(this.title, this.enabled, composer, changedFlags, this.height);
        return Unit.INSTANCE;
    }

}
