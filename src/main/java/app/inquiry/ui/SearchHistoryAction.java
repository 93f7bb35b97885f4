/*
 * Ties one search-history entry to a callback, so that calling this with no arguments reports that
 * entry.
 */
package app.inquiry.ui;

import com.fenvedor.autopartsmall.core.model.v1.entity.SearchHistory;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.Unit;

public final class SearchHistoryAction implements Function0 {
    // 0: passes the entry itself; otherwise its id
    public final int variant;
    public final Function1 $onProductClick;
    public final SearchHistory $searchHistory;

    public SearchHistoryAction(Function1 function1, SearchHistory searchHistory, int i) {
        this.variant = i;
        this.$onProductClick = function1;
        this.$searchHistory = searchHistory;
    }

    @Override
    public final Object invoke() {
        // The callback is a raw Function1, so variant 0 hands it the SearchHistory and every other
        // value hands it the Long from getId. The receiver must accept whichever type its variant
        // sends.
        switch (this.variant) {
            case 0: {
                this.$onProductClick.invoke(this.$searchHistory);
                break;
            }
            default: {
                Long id = this.$searchHistory.getId();
                this.$onProductClick.invoke(id);
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
