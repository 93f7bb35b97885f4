package app.inquiry.ui;

import fk.Function0;

import z.e1_2;

public final class CountCheck implements Function0 {
    // 0: current value; 1: whether it is below the maximum; otherwise: whether it is above zero
    public final int variant;
    public final e1_2 $state;

    public CountCheck(e1_2 state, int i) {
        this.variant = i;
        this.$state = state;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return this.$state.a.i();
            case 1: {
                e1_2 state = this.$state;
                // The comparison is strict, so a value equal to the bound gives false.
                return state.a.i() < state.d.i();
            }
            default:
                // Zero gives false, and so would a negative value.
                return this.$state.a.i() > 0;
        }
    }
}
