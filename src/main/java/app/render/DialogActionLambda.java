/*
 * One Function2 type that replays one of six composable calls, chosen by kind; the four Object
 * fields hold different types per kind, and each private handler casts them back before its call.
 * Three constructors fix kind at 5, 3 or 1, and the general one takes kind from the caller, so
 * kinds 0, 2 and 4 come only from it. A field of the wrong type for the chosen kind fails with
 * ClassCastException when invoke runs.
 */
package app.render;

import app.action.SearchComponents;
import app.order.ui2.OrderScreenComposables;
import app.result3.LoadMoreState;
import app.state2.SearchBarState;
import com.fenvedor.autopartsmall.core.model.v1.entity.MarketCoupon;
import com.fenvedor.autopartsmall.core.model.v1.entity.Order;

public final class DialogActionLambda implements lambdas.Function2 {
    public final int kind;
    public final Object title;
    public final Object subtitle;
    public final Object icon;
    public final Object onAction;
    /**
     * For most kinds a saved flag word; for kind 5 it instead selects which search bar is drawn.
     */
    public final int changedFlags;

    /**
     * Kind 5, the search-bar handler; changedFlags comes first here and acts as the bar selector,
     * not as a flag word.
     */
    public DialogActionLambda(int changedFlags, String title, String subtitle,
                              lambdas.Function1 icon, SearchBarState onAction) {
        this.kind = 5;
        this.changedFlags = changedFlags;
        this.title = title;
        this.subtitle = subtitle;
        this.icon = icon;
        this.onAction = onAction;
    }

    public DialogActionLambda(Object title, Object subtitle, Object icon,
                       Object onAction, int changedFlags, int kind) {
        this.kind = kind;
        this.title = title;
        this.subtitle = subtitle;
        this.icon = icon;
        this.onAction = onAction;
        this.changedFlags = changedFlags;
    }

    /**
     * Kind 3: onAction is the lambda that gets invoked, and the other three values are handed to
     * it as its own arguments.
     */
    public DialogActionLambda(composables.ComposableLambda onAction, Object title, Object subtitle,
                       Object icon, int changedFlags) {
        this.kind = 3;
        this.onAction = onAction;
        this.title = title;
        this.subtitle = subtitle;
        this.icon = icon;
        this.changedFlags = changedFlags;
    }

    public DialogActionLambda(input.InputValue title, composables.ComposableLambda onAction,
                       ContentStyle subtitle, composables.ComposableLambda icon, int changedFlags) {
        this.kind = 1;
        this.title = title;
        this.onAction = onAction;
        this.subtitle = subtitle;
        this.icon = icon;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object a1, Object a2) {
        // Any kind other than 0 to 4, including 5, goes to the search-bar handler.
        switch (kind) {
            case 0: return invokeDialogActionLambda((runtime.Composer) a1, a2);
            case 1: return invokeBottomSheetRelated((runtime.Composer) a1, a2);
            case 2: return invokeListBind((runtime.Composer) a1, a2);
            case 3: return invokeOstTitle((runtime.Composer) a1, a2);
            case 4: return invokeOrderHistoryScreen((runtime.Composer) a1, a2);
            default: return invokeSearchBarState((runtime.Composer) a1, a2);
        }
    }

    private Object invokeDialogActionLambda(runtime.Composer composer, Object a2) {
        ColorScheme title = (ColorScheme) this.title;
        Shapes subtitle = (Shapes) this.subtitle;
        Typography icon = (Typography) this.icon;
        composables.ComposableLambda onAction = (composables.ComposableLambda) this.onAction;
        // Null check only; the second argument's value is not used.
        a2.getClass();
        Themes.theme(title, subtitle, icon, onAction, composer,
                runtime.ComposeUtils.updateChangedFlags(changedFlags | 1));
        return base.Unit.INSTANCE;
    }

    private Object invokeBottomSheetRelated(runtime.Composer composer, Object a2) {
        input.InputValue title = (input.InputValue) this.title;
        composables.ComposableLambda onAction = (composables.ComposableLambda) this.onAction;
        ContentStyle subtitle = (ContentStyle) this.subtitle;
        composables.ComposableLambda icon = (composables.ComposableLambda) this.icon;
        a2.getClass();
        containers.ContainerContent.provide(title, onAction, subtitle, icon, composer,
                runtime.ComposeUtils.updateChangedFlags(changedFlags | 1));
        return base.Unit.INSTANCE;
    }

    private Object invokeListBind(runtime.Composer composer, Object a2) {
        app.product.Modifier3 title = (app.product.Modifier3) this.title;
        LoadMoreState subtitle = (LoadMoreState) this.subtitle;
        lazylist.ListState icon = (lazylist.ListState) this.icon;
        lambdas.Action0 onAction = (lambdas.Action0) this.onAction;
        a2.getClass();
        app.task.FlowHelper.show(title, subtitle, icon, onAction, composer,
                runtime.ComposeUtils.updateChangedFlags(changedFlags | 1));
        return base.Unit.INSTANCE;
    }

    private Object invokeOstTitle(runtime.Composer composer, Object a2) {
        composables.ComposableLambda onAction = (composables.ComposableLambda) this.onAction;
        int changedFlags = this.changedFlags;
        ((Integer) a2).intValue();
        // The second argument is cast to Integer first, so null or a non-Integer throws; unlike
        // the other kinds, bit 1 is set after updateChangedFlags rather than before, and title,
        // subtitle and icon are passed uncast.
        onAction.invoke(title, subtitle, icon,
                composer, runtime.ComposeUtils.updateChangedFlags(changedFlags) | 1);
        return base.Unit.INSTANCE;
    }

    private Object invokeOrderHistoryScreen(runtime.Composer composer, Object a2) {
        Order title = (Order) this.title;
        lambdas.Action0 subtitle = (lambdas.Action0) this.subtitle;
        lambdas.Action0 icon = (lambdas.Action0) this.icon;
        MarketCoupon onAction = (MarketCoupon) this.onAction;
        ((Integer) a2).intValue();
        // composer2 is the flag word for showOrderFooter, not a composer.
        int composer2 = runtime.ComposeUtils.updateChangedFlags(
                changedFlags | 1);
        OrderScreenComposables.showOrderFooter(
                title, subtitle, icon, onAction, composer, composer2);
        return base.Unit.INSTANCE;
    }

    private Object invokeSearchBarState(runtime.Composer composer, Object a2) {
        String title = (String) this.title;
        String subtitle = (String) this.subtitle;
        lambdas.Function1 icon = (lambdas.Function1) this.icon;
        SearchBarState onAction = (SearchBarState) this.onAction;
        // Here the second argument is used: it is the caller's changed mask.
        int changed = ((Number) a2).intValue();
        // The second test is false only when the low two bits of changed are exactly 2: changed 6
        // gives 2 and may skip, changed 3 gives 3 and runs.
        if (composer.shouldExecute(changed & 1,
                (changed & 3) != 2)) {
            // changedFlags equal to 1 draws SearchOrdersBar; every other value draws SearchBar
            // with null, false and 0L in the slots this class does not supply.
            if (changedFlags == 1) {
                // Distinct group keys keep the two bars' composition slots apart.
                composer.startReplaceGroup(364747936);
                SearchComponents.SearchOrdersBar(
                        title, subtitle, icon, onAction, composer, 0);
                composer.endGroup(false);
            } else {
                composer.startReplaceGroup(365017729);
                SearchComponents.SearchBar(
                        title, subtitle, icon, null, false, 0L,
                        onAction, composer, 0, 56);
                composer.endGroup(false);
            }
        } else {
            composer.skipToGroupEnd();
        }
        return base.Unit.INSTANCE;
    }
}
