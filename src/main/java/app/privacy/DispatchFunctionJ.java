/*
 * Re-invokes one of two composables with a fresh Composer. The four-argument constructor sets kind
 * 0, which replays PrivacyComposables.ActionButton with x, y and the modifier. The Modifier-first
 * constructor sets kind 1, which replays ApiBridge.render.
 */
package app.privacy;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import app.anim.ApiBridge;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class DispatchFunctionJ implements Function2 {
    public final int kind;
    public final int x;
    public final int y;
    public final Modifier modifier;

    public DispatchFunctionJ(int x, int y, Modifier modifier, int offset) {
        this.kind = 0;
        this.x = x;
        this.y = y;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int kind = this.kind;
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        switch (kind) {
            case 0:
                int i = RecomposeScopeImplKt.updateChangedFlags(1);
                PrivacyComposables.ActionButton(this.x, this.y, modifier, composer, i);
                break;
            default:
                // Kind 1 treats x as changed bits with the force bit added, and passes y as the
                // trailing argument.
                int i2 = RecomposeScopeImplKt.updateChangedFlags(this.x | 1);
                ApiBridge.render(modifier, composer, i2, this.y);
                break;
        }
        return Unit.INSTANCE;
    }

    public DispatchFunctionJ(Modifier modifier, int x, int y) {
        this.kind = 1;
        this.modifier = modifier;
        this.x = x;
        this.y = y;
    }
}
