/*
 * A no-argument action that sends one fixed value, chosen by kind, to a one-argument callback and
 * returns Unit. Kinds 0 to 3 send the integers 1 to 4, and kinds 4 to 6 send 1 to 3. Kinds 7 and 8
 * send title strings, 9 sends a MediaType and 10 a SortType. Kind 11 sends false, and every larger
 * kind sends true.
 */
package app.shop.ui;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import media.MediaType;
import kotlin.Unit;
import app.search.SortType;

public final class SettingsActionLambda implements Function0 {
    public final int kind;

    public final Function1 onResult;

    public SettingsActionLambda(int i, Function1 function1) {
        this.kind = i;
        this.onResult = function1;
    }

    @Override
    public final Object invoke() {
        // Because onResult is raw, the type of the value depends only on kind. For example,
        // pairing kind 7 with a callback that casts its argument to Boolean fails with
        // ClassCastException when the action runs.
        switch (this.kind) {
            case 0:
                onResult.invoke(1);
                return Unit.INSTANCE;
            case 1:
                onResult.invoke(2);
                return Unit.INSTANCE;
            case 2:
                onResult.invoke(3);
                return Unit.INSTANCE;
            case 3:
                onResult.invoke(4);
                return Unit.INSTANCE;
            case 4:
                onResult.invoke(1);
                return Unit.INSTANCE;
            case 5:
                onResult.invoke(2);
                return Unit.INSTANCE;
            case 6:
                onResult.invoke(3);
                return Unit.INSTANCE;
            case 7:
                onResult.invoke("User Agreement");
                return Unit.INSTANCE;
            case 8:
                onResult.invoke("Privacy Policy");
                return Unit.INSTANCE;
            case 9:
                onResult.invoke(MediaType.Gallery);
                return Unit.INSTANCE;
            case 10:
                onResult.invoke(SortType.RECOMMEND);
                return Unit.INSTANCE;
            case 11:
                onResult.invoke(Boolean.FALSE);
                return Unit.INSTANCE;
            default:
                onResult.invoke(Boolean.TRUE);
                return Unit.INSTANCE;
        }
    }
}
