package app.order.ui2;

import fk.k_2;

import g1.g1_2;

import o3.l_2;

import rj.g0_2;

/**
 * Writes the upper half of the l_2's packed long into target, as a float.
 */
public final class GeometryAction implements k_2 {
    public final int packed;
    public final g1_2 target;

    public GeometryAction(g1_2 target, int x) {
        this.packed = x;
        this.target = target;
    }

    @Override
    public Object invoke(Object a) {
        int i = this.packed;
        l_2 size = (l_2) a;
        // Every packed value takes the same path.
        switch (i) {
            case 0:
                // upper 32 bits of the packed value
                int value = (int) (size.a >> 32);
                // A value of (100L << 32) | 50 gives 100 here, then 100.0f. The arithmetic shift
                // keeps negative halves negative.
                float floatValue = (float) value;
                this.target.j(floatValue);
                break;
            default:
                value = (int) (size.a >> 32);
                floatValue = (float) value;
                this.target.j(floatValue);
                break;
        }

        return g0_2.a;
    }

}
