/*
 * Tab-selection handler that reports the chosen page and then scrolls a pager to it. invoke
 * unboxes the page, passes the boxed value to $onTabSelect first, then launches a
 * PagerScrollCoroutine on the coroutine scope held in $pagerState, giving it the PagerState held
 * in $scope and the page index. The two variants differ only in the last coroutine constructor
 * argument, 2 for variant 0 and 3 otherwise.
 */
package app.binding;

import app.shop.ui.PagerScrollCoroutine;

import androidx.compose.foundation.pager.PagerState;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

public final class LaunchAction implements Function1<Integer, Unit> {
    public final int $variant;
    public final Function1 $onTabSelect;
    public final CoroutineScope $pagerState;
    public final PagerState $scope;

    public LaunchAction(Function1 onTabSelect, CoroutineScope pagerState, PagerState scope, int variant) {
        super();
        this.$variant = variant;
        this.$onTabSelect = onTabSelect;
        this.$pagerState = pagerState;
        this.$scope = scope;
    }

    @Override
    public final Unit invoke(Integer pageArg) {
        int variant = this.$variant;
        Integer page = (Integer) pageArg;
        switch (variant) {
            case 0: {
                // Unboxing comes before the callback, so a null page throws NullPointerException
                // and neither the callback nor the scroll runs.
                int index = page;
                this.$onTabSelect.invoke(page);
                PagerScrollCoroutine coroutine = new PagerScrollCoroutine(this.$scope, index, null, 2);
                // launch does not wait for the coroutine, so invoke returns Unit before the scroll
                // has finished.
                BuildersKt.launch(this.$pagerState, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, coroutine);
                break;
            }
            default: {
                int index = page;
                this.$onTabSelect.invoke(page);
                PagerScrollCoroutine coroutine = new PagerScrollCoroutine(this.$scope, index, null, 3);
                BuildersKt.launch(this.$pagerState, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, coroutine);
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
