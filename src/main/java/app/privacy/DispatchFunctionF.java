/*
 * Holds the arguments of one call to a composable so that Compose can run that call again with a
 * fresh Composer. The constructor that takes two Function1 values sets kind 0, and invoke then
 * calls PrivacyComposables.GuidePager. The other constructor sets kind 1, and invoke then calls
 * ValidationResult.validate. The fields first and second are typed as plain Function, so the same
 * slots can hold Function1 values for kind 0 and Function0 values for kind 1.
 */
package app.privacy;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import app.validation.ValidationResult;
import java.util.List;
import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class DispatchFunctionF implements Function2 {
    public final int kind;
    public final int count;
    /**
     * Holds a Function1 for kind 0 and a Function0 for kind 1. invoke casts it to the matching
     * type, so it must only be filled by the constructor for that kind.
     */
    public final Function first;
    public final boolean flag;
    public final Function0 action;
    public final List items;
    public final int offset;
    public final Function second;

    public DispatchFunctionF(List items, int count, boolean flag, Function1 first, Function1 second, Function0 action, int i, int offset) {
        this.kind = 0;
        this.items = items;
        this.action = action;
        this.first = first;
        this.second = second;
        this.flag = flag;
        this.count = count;
        this.offset = offset;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                // The Integer argument is only cast and touched, so a null or non-Integer value
                // there throws before the call.
                Function1 contentBlock = (Function1) this.first;
                Function1 onNavigate = (Function1) this.second;
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                // Kind 0 passes only the force bit 1 as its changed flags, and count goes to
                // GuidePager as an ordinary argument.
                int i = RecomposeScopeImplKt.updateChangedFlags(1);
                PrivacyComposables.GuidePager(this.items, this.count, this.flag, contentBlock, onNavigate, this.action, composer, i, this.offset);
                break;
            default:
                Function0 list = (Function0) this.first;
                Function0 onNavigate2 = (Function0) this.second;
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).getClass();
                // Kind 1 uses count as the caller's changed bits and ORs in 1 to force
                // recomposition. For example, count 4 gives 5 before updateChangedFlags.
                int i2 = RecomposeScopeImplKt.updateChangedFlags(this.count | 1);
                ValidationResult.validate(this.items, this.action, list, onNavigate2, this.flag, composer2, i2, this.offset);
                break;
        }
        // Function2 must return an object, so Unit is returned after either call.
        return Unit.INSTANCE;
    }

    public DispatchFunctionF(List items, Function0 action, Function0 list, Function0 onNavigate, boolean flag, int count, int offset) {
        this.kind = 1;
        this.items = items;
        this.action = action;
        this.first = list;
        this.second = onNavigate;
        this.flag = flag;
        this.count = count;
        this.offset = offset;
    }
}
