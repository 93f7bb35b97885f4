/*
 * Replays a composable that shows a title and subtitle pair, with the kind given by the
 * constructor. Kind 0 calls PrivacyComposables.PermissionItem, kind 1 calls
 * CommonUtils.showLabeledValue, and any other kind calls RalveLioContent.LabeledValueRow.
 */
package app.privacy;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import app.util4.CommonUtils;
import ralvelio.RalveLioContent;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class DispatchFunctionQ implements Function2 {
    public final int kind;
    public final String title;
    public final String subtitle;

    public DispatchFunctionQ(String title, int i, int kind, String subtitle) {
        this.kind = kind;
        this.title = title;
        this.subtitle = subtitle;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int kind = this.kind;
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        switch (kind) {
            case 0:
                // Kind 0 starts from a fixed flags value of 55 instead of 1, so PermissionItem
                // gets different changed bits from the other two targets.
                int i = RecomposeScopeImplKt.updateChangedFlags(55);
                PrivacyComposables.PermissionItem(title, this.subtitle, composer, i);
                break;
            case 1:
                int i2 = RecomposeScopeImplKt.updateChangedFlags(1);
                CommonUtils.showLabeledValue(title, this.subtitle, composer, i2);
                break;
            default:
                // The default branch covers kind 2 and any larger value.
                int i3 = RecomposeScopeImplKt.updateChangedFlags(1);
                RalveLioContent.LabeledValueRow(title, this.subtitle, composer, i3);
                break;
        }
        return Unit.INSTANCE;
    }
}
