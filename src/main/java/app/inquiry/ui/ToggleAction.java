/*
 * Replays a ProductScreens.TriangleIcon call with a stored int and boolean.
 */
package app.inquiry.ui;

import fk.Function2;

import rj.Unit;

public final class ToggleAction implements Function2 {
    public final int $orientation;
    public final boolean $enabled;

    public ToggleAction(int i, boolean z, int $changed) {
        this.$orientation = i;
        this.$enabled = z;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        g1.s_2 composer = (g1.s_2) obj;
        ((Integer) obj2).intValue();
        // Argument order differs from the other actions here: the flag comes second and the
        // composer third, before the boolean.
        ProductScreens.TriangleIcon(this.$orientation, g1.b_2.B(1), composer, this.$enabled);
        return Unit.INSTANCE;
    }
}
