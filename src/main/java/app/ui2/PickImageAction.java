package app.ui2;

import app.glue.g_2;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class PickImageAction implements Function0 {

    public final int kind;
    public final g_2 launcher;

    public PickImageAction(g_2 launcher,int kind) {
        this.kind = kind;
        this.launcher = launcher;
    }

    @Override
    public final Object invoke() {

        switch (kind) {

            case 0: {
                this.launcher.a("image/*");
                break;
            }

            case 1: {
                this.launcher.a("image/*");
                break;

            }

            case 2: {
                this.launcher.a("image/*");
                break;
            }
            default: {
                this.launcher.a("image/*");
            }
        }
            return Unit.INSTANCE;
    }
}
