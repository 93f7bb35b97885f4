/*
 * Holds every argument of ProductScreens.HomeContent and replays that call each time it is invoked
 * with a composer. The lists, flags, order state, user, selected id, tab index and callbacks are
 * passed through in constructor order. Only the three trailing int arguments are handled
 * differently.
 */
package app.shop.ui;

import app.state.OrderState;
import com.fenvedor.autopartsmall.core.model.v1.entity.User;
import fk.Function0;
import fk.Function1;
import fk.Function2;
import g1.b_2;
import g1.s_2;
import rj.Unit;

import java.util.List;

public final class OrderScreenContent implements Function2<s_2, Integer, Unit> {
    /**
     * The four lists fill the first four HomeContent arguments in this order, so swapping them
     * changes which slot each list lands in.
     */
    public final List items;
    public final List pageItems;
    public final List suggestions;
    public final List followUps;
    public final boolean loading;
    public final OrderState state;
    public final Function0 onRefresh;
    public final Function0 onApply;
    public final Function2 topBar;
    public final Function0 onReset;
    public final Function1 onSelect;
    public final Function2 content;
    public final Function0 onShow;
    public final boolean refreshing;
    public final User user;
    public final long selectedId;
    public final Function1 onRetry;
    public final Function0 onConfirm;
    public final Function0 onCancel;
    public final int tabIndex;
    public final Function1 onItemClick;
    public final Function0 onHide;
    /**
     * Second flags word, passed through updateChangedFlags without setting any extra bit.
     */
    public final int changedHigh;
    /**
     * Passed unchanged as the last argument of HomeContent.
     */
    public final int defaults;

    public OrderScreenContent(List items, List pageItems, List suggestions, List followUps, boolean loading, OrderState state, Function0 onRefresh, Function0 onApply, Function2 topBar, Function0 onReset, Function1 onSelect, Function2 content, Function0 onShow, boolean refreshing, User user, long selectedId, Function1 onRetry, Function0 onConfirm, Function0 onCancel, int tabIndex, Function1 onItemClick, Function0 onHide, int changed, int changedHigh, int defaults) {
        this.items = items;
        this.pageItems = pageItems;
        this.suggestions = suggestions;
        this.followUps = followUps;
        this.loading = loading;
        this.state = state;
        this.onRefresh = onRefresh;
        this.onApply = onApply;
        this.topBar = topBar;
        this.onReset = onReset;
        this.onSelect = onSelect;
        this.content = content;
        this.onShow = onShow;
        this.refreshing = refreshing;
        this.user = user;
        this.selectedId = selectedId;
        this.onRetry = onRetry;
        this.onConfirm = onConfirm;
        this.onCancel = onCancel;
        this.tabIndex = tabIndex;
        this.onItemClick = onItemClick;
        this.onHide = onHide;
        this.changedHigh = changedHigh;
        this.defaults = defaults;
    }

    @Override
    public final Unit invoke(s_2 composer, Integer num) {
        // The Integer argument is read and discarded, and the flags come only from constants and
        // stored fields.
        num.intValue();
        // Built from 1 on every call, so the changed value given to the constructor never reaches
        // HomeContent.
        int iUpdateChangedFlags = b_2.updateChangedFlags(1);
        int iUpdateChangedFlags2 = b_2.updateChangedFlags(this.changedHigh);
        ProductScreens.HomeContent(this.items, this.pageItems, this.suggestions, this.followUps, this.loading, this.state, this.onRefresh, this.onApply, this.topBar, this.onReset, this.onSelect, this.content, this.onShow, this.refreshing, this.user, this.selectedId, this.onRetry, this.onConfirm, this.onCancel, this.tabIndex, this.onItemClick, this.onHide, composer, iUpdateChangedFlags, iUpdateChangedFlags2, this.defaults);
        return Unit.INSTANCE;
    }
}
