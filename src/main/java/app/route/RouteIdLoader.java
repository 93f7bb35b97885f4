/*
 * Supplies one of three results for a ProductBaseViewModel, chosen by the variant given at
 * construction. Variant 0 reads the route id from the saved-state handle. Variant 1 demands the id
 * from getRouteId() and throws IllegalStateException when it is absent. Any other value resets the
 * login flow to LoadState.IDLE and returns Unit.
 */
package app.route;

import androidx.lifecycle.SavedStateHandle;

import app.result3.LoadState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class RouteIdLoader implements Function0<Object> {
    public final int variant;
    public final ProductBaseViewModel state;

    public RouteIdLoader(ProductBaseViewModel productBaseViewModel, int variant) {
        this.variant = variant;
        this.state = productBaseViewModel;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                ProductBaseViewModel state = this.state;
                SavedStateHandle store = state.preferenceStore;
                // Returns null when either the store or the key is missing. A stored value that is
                // not a Long makes the cast throw ClassCastException.
                if (store != null) {
                    String routeKey = state.routeKey;
                    if (routeKey != null) {
                        return (Long) store.get(routeKey);
                    }
                }
                return null;
            case 1:
                Long routeId = (Long) this.state.getRouteId().getValue();
                if (routeId == null) {
                    throw new IllegalStateException("必须的路由参数ID不存在，请确保传入了正确的SavedStateHandle和idKey");
                }
                return Long.valueOf(routeId.longValue());
            default:
                ProductBaseViewModel viewModel = this.state;
                viewModel.getClass();
                viewModel.getLoginFlow().setValue(LoadState.IDLE);
                return Unit.INSTANCE;
        }
    }
}
