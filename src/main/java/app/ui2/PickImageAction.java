package app.ui2;

import androidx.activity.result.ActivityResultLauncher;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class PickImageAction implements Function0 {

    public final int kind;
    public final ActivityResultLauncher launcher;

    public PickImageAction(ActivityResultLauncher launcher,int kind) {
        this.kind = kind;
        this.launcher = launcher;
    }

    @Override
    public final Object invoke() {

        // Each kind, including unknown ones, runs the same launch, so kind changes nothing. Any
        // picked result comes back through the launcher's own callback, not through this method,
        // which returns Unit.
        switch (kind) {

            case 0: {
                this.launcher.launch("image/*");
                break;
            }

            case 1: {
                this.launcher.launch("image/*");
                break;

            }

            case 2: {
                this.launcher.launch("image/*");
                break;
            }
            default: {
                this.launcher.launch("image/*");
            }
        }
            return Unit.INSTANCE;
    }
}
