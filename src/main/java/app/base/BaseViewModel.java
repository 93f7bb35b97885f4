package app.base;

import app.api.MarketApi;
import app.util.AppUtils;

public final class BaseViewModel extends AppUtils {
    public final MarketApi viewModel;

    /**
     * Stores the given MarketApi as is; null is not rejected.
     */
    public BaseViewModel(MarketApi viewModel) {
        this.viewModel = viewModel;
    }
}
