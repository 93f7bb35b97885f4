/*
 * Holds one MarketApi, set at construction and never reassigned.
 */
package app.base;

import app.api.MarketApi;

public final class BaseViewModel {
    public final MarketApi viewModel;

    public BaseViewModel(MarketApi viewModel) {
        this.viewModel = viewModel;
    }
}
