/*
 * Defers a call to MarketSectionKt.CouponMarketScreen until it is invoked with a composer. The
 * constructor captures seventeen screen values, from the item, tab and coupon lists, selected ids
 * and click callbacks to the refresh and load-more state, search callback, keyword and close
 * action, plus a defaults bitmask. invoke passes the seventeen in the same order, then the
 * composer, g1.b_2.B(1) and $$default, and returns Unit.
 */
package app.binding;

import app.result3.LoadMoreState;

import fk.Function0;
import fk.Function1;
import fk.Function2;

import java.util.List;

import rj.Unit;

public final class ListScreenLambda implements Function2 {
    public final List $items;
    public final Function0 $onBack;
    public final List $tabs;
    /**
     * Tab and coupon selections are held as long ids rather than list positions and are passed on
     * as they are.
     */
    public final long $selectedTabId;
    public final Function1 $onTabSelect;
    public final List $coupons;
    public final long $selectedCouponId;
    public final Function1 $onCouponClick;
    public final Function1 $onCouponReceive;
    public final boolean $refreshing;
    public final LoadMoreState $loadMoreState;
    public final Function0 $onRefresh;
    public final Function0 $onLoadMore;
    public final Function2 $content;
    public final Function1 $onSearch;
    public final String $keyword;
    public final Function0 $onClose;
    /**
     * Passed through unchanged as the last argument; unlike the flags value it is neither combined
     * nor converted.
     */
    public final int $$default;

    public ListScreenLambda(List items, Function0 onBack, List tabs, long selectedTabId, Function1 onTabSelect, List coupons, long selectedCouponId, Function1 onCouponClick, Function1 onCouponReceive, boolean refreshing, LoadMoreState loadMoreState, Function0 onRefresh, Function0 onLoadMore, Function2 content, Function1 onSearch, String keyword, Function0 onClose, int changed, int defaults) {
        super();
        this.$items = items;
        this.$onBack = onBack;
        this.$tabs = tabs;
        this.$selectedTabId = selectedTabId;
        this.$onTabSelect = onTabSelect;
        this.$coupons = coupons;
        this.$selectedCouponId = selectedCouponId;
        this.$onCouponClick = onCouponClick;
        this.$onCouponReceive = onCouponReceive;
        this.$refreshing = refreshing;
        this.$loadMoreState = loadMoreState;
        this.$onRefresh = onRefresh;
        this.$onLoadMore = onLoadMore;
        this.$content = content;
        this.$onSearch = onSearch;
        this.$keyword = keyword;
        this.$onClose = onClose;
        this.$$default = defaults;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        g1.s_2 composer = (g1.s_2) composerArg;
        int flags = g1.b_2.B(1);
        MarketSectionKt.CouponMarketScreen(this.$items, this.$onBack, this.$tabs, this.$selectedTabId, this.$onTabSelect, this.$coupons, this.$selectedCouponId, this.$onCouponClick, this.$onCouponReceive, this.$refreshing, this.$loadMoreState, this.$onRefresh, this.$onLoadMore, this.$content, this.$onSearch, this.$keyword, this.$onClose, composer, flags, this.$$default);
        return Unit.INSTANCE;
    }
}
