package app.binding;

import app.shop.ui.PagerScrollCoroutine;

import dn.a0_2;
import dn.x_2;

import fk.Function1;

import rj.Unit;

public final class LaunchAction implements Function1 {
    public final int $variant;
    public final Function1 $onTabSelect;
    public final x_2 $pagerState;
    public final l0.x_2 $scope;

    public LaunchAction(Function1 onTabSelect, x_2 pagerState, l0.b_2 scope, int variant) {
        super();
        this.$variant = variant;
        this.$onTabSelect = onTabSelect;
        this.$pagerState = pagerState;
        this.$scope = scope;
    }

    @Override
    public final Object invoke(Object pageArg) {
        int variant = this.$variant;
        Integer page = (Integer) pageArg;
        switch (variant) {
            case 0: {
                // Unboxing here throws NullPointerException on a null page before onTabSelect is
                // reached.
                int index = page;
                this.$onTabSelect.invoke(page);
                // The two branches differ only in this final argument: 2 for variant 0, 3
                // otherwise.
                PagerScrollCoroutine coroutine = new PagerScrollCoroutine(this.$scope, index, null, 2);
                a0_2.w(this.$pagerState, null, coroutine, 3);
                break;
            }
            default: {
                int index = page;
                this.$onTabSelect.invoke(page);
                PagerScrollCoroutine coroutine = new PagerScrollCoroutine(this.$scope, index, null, 3);
                a0_2.w(this.$pagerState, null, coroutine, 3);
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
