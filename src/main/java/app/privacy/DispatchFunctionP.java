/*
 * Replays one of three text composables, each taking a single Function1 callback. Kind 0 calls
 * PrivacyComposables.PrivacyPolicyText, kind 1 calls UserAgreementText and kind 2 calls
 * AuthScreenComponentsKt.verificationCodeFieldPreview. The three-argument constructor always sets
 * kind 2. The four-argument constructor takes the kind explicitly.
 */
package app.privacy;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import app.login.AuthScreenComponentsKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class DispatchFunctionP implements Function2 {
    public final int kind;
    public final Function1 owner;
    public final int offset;

    public DispatchFunctionP(int offset, int flags, Function1 callback) {
        this.kind = 2;
        this.owner = callback;
        this.offset = offset;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        Composer composer = (Composer) obj;
        Integer num = (Integer) obj2;
        switch (i) {
            case 0:
                num.intValue();
                // For kinds 0 and 1, offset is the caller's changed bits, with 1 added to force
                // recomposition.
                int i2 = RecomposeScopeImplKt.updateChangedFlags(this.offset | 1);
                PrivacyComposables.PrivacyPolicyText(owner, composer, i2);
                break;
            case 1:
                num.intValue();
                int i3 = RecomposeScopeImplKt.updateChangedFlags(this.offset | 1);
                PrivacyComposables.UserAgreementText(owner, composer, i3);
                break;
            default:
                num.getClass();
                int i4 = RecomposeScopeImplKt.updateChangedFlags(1);
                // Kind 2 passes offset as an ordinary first argument and uses only the force bit
                // as its flags.
                AuthScreenComponentsKt.verificationCodeFieldPreview(this.offset, i4, owner, composer);
                break;
        }
        return Unit.INSTANCE;
    }

    public DispatchFunctionP(Function1 callback, int offset, int kind, byte marker) {
        this.kind = kind;
        this.owner = callback;
        this.offset = offset;
    }
}
