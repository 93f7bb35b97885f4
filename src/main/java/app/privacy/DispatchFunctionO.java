/*
 * Restart lambda for two privacy composables that take the same arguments. Kind 0 replays
 * PrivacyComposables.PrivacyDialog and kind 1 replays PrivacyComposables.PrivacyContent. Both
 * constructors store the same two Function0 callbacks, the Function1 and offset, and differ only
 * in argument order and kind.
 */
package app.privacy;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class DispatchFunctionO implements Function2 {
    public final int kind;
    public final int offset;
    public final Function0 owner;
    public final Function0 second;
    public final Function1 first;

    public DispatchFunctionO(Function0 owner, Function0 second, Function1 first, int offset) {
        this.kind = 0;
        this.owner = owner;
        this.second = second;
        this.first = first;
        this.offset = offset;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int kind = this.kind;
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        switch (kind) {
            case 0:
                // offset carries the caller's changed bits and has 1 ORed in to force
                // recomposition. Here the flags come first in the argument list.
                PrivacyComposables.PrivacyDialog(RecomposeScopeImplKt.updateChangedFlags(this.offset | 1), owner, second, first, composer);
                break;
            default:
                PrivacyComposables.PrivacyContent(RecomposeScopeImplKt.updateChangedFlags(this.offset | 1), owner, second, first, composer);
                break;
        }
        return Unit.INSTANCE;
    }

    public DispatchFunctionO(Function1 first, Function0 owner, Function0 second, int offset) {
        this.kind = 1;
        this.first = first;
        this.second = second;
        this.owner = owner;
        this.offset = offset;
    }
}
