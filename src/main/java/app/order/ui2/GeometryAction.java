package app.order.ui2;

import androidx.compose.runtime.MutableFloatState;
import androidx.compose.ui.unit.IntSize;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Writes the upper half of the IntSize's packed long (its width) into target, as a float.
 */
public final class GeometryAction implements Function1<IntSize, Unit> {
    public final int packed;
    public final MutableFloatState target;

    public GeometryAction(MutableFloatState target, int x) {
        this.packed = x;
        this.target = target;
    }

    @Override
    public Unit invoke(IntSize a) {
        int i = this.packed;
        IntSize size = a;
        // Every packed value takes the same path.
        switch (i) {
            case 0:
                // upper 32 bits of the packed value
                int value = (int) (size.getPackedValue() >> 32);
                // A value of (100L << 32) | 50 gives 100 here, then 100.0f. The arithmetic shift
                // keeps negative halves negative.
                float floatValue = (float) value;
                this.target.setFloatValue(floatValue);
                break;
            default:
                value = (int) (size.getPackedValue() >> 32);
                floatValue = (float) value;
                this.target.setFloatValue(floatValue);
                break;
        }

        return Unit.INSTANCE;
    }

}
