/*
 * Runs one of four short coroutine actions against a ShopCarViewModel: refresh if stale, refresh
 * and reset the cart state, navigate to order confirmation for the cart's keys, or fetch a page.
 * invoke builds a fresh instance through create with the caller's continuation and runs
 * invokeSuspend on that copy, so the receiving instance never runs the body itself. No branch
 * suspends; each finishes in one call and yields Unit.
 */
package app.shop.ui;

import app.cart.ShopCarViewModel;
import kotlin.ResultKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import java.util.Map;

public final class CartActionsSuspendLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ShopCarViewModel viewModel;
    // Selects which cart action this coroutine runs.
    public final int variant;

    /**
     * The continuation goes to SuspendLambda with arity 2, and every copy made by create shares
     * the same viewModel.
     */
    public CartActionsSuspendLambda(ShopCarViewModel shopCarViewModel, Continuation continuation, int i) {
        super(2, continuation);
        this.variant = i;
        this.viewModel = shopCarViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Copies the variant into a new instance bound to the given continuation. Any variant
        // outside 0 to 2 becomes 3, which invokeSuspend also treats as its default.
        switch (this.variant) {
            case 0:
                return new CartActionsSuspendLambda(this.viewModel, continuation, 0);
            case 1:
                return new CartActionsSuspendLambda(this.viewModel, continuation, 1);
            case 2:
                return new CartActionsSuspendLambda(this.viewModel, continuation, 2);
            default:
                return new CartActionsSuspendLambda(this.viewModel, continuation, 3);
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.variant;
        CoroutineScope coroutineScope = (CoroutineScope) obj;
        Continuation continuation = (Continuation) obj2;
        switch (i) {
            case 0:
                CartActionsSuspendLambda cartActionsSuspendLambda = (CartActionsSuspendLambda) create(coroutineScope, continuation);
                Unit unit = Unit.INSTANCE;
                // The result of invokeSuspend is dropped, which holds up because every branch
                // returns Unit and none returns the suspended marker.
                cartActionsSuspendLambda.invokeSuspend(unit);
                return unit;
            case 1:
                CartActionsSuspendLambda cartActionsSuspendLambda2 = (CartActionsSuspendLambda) create(coroutineScope, continuation);
                Unit unit2 = Unit.INSTANCE;
                cartActionsSuspendLambda2.invokeSuspend(unit2);
                return unit2;
            case 2:
                CartActionsSuspendLambda cartActionsSuspendLambda3 = (CartActionsSuspendLambda) create(coroutineScope, continuation);
                Unit unit3 = Unit.INSTANCE;
                cartActionsSuspendLambda3.invokeSuspend(unit3);
                return unit3;
            default:
                CartActionsSuspendLambda cartActionsSuspendLambda4 = (CartActionsSuspendLambda) create(coroutineScope, continuation);
                Unit unit4 = Unit.INSTANCE;
                cartActionsSuspendLambda4.invokeSuspend(unit4);
                return unit4;
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        int i = this.variant;
        Unit unit = Unit.INSTANCE;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ShopCarViewModel shopCarViewModel = this.viewModel;
        switch (i) {
            case 0:
                // Rethrows if the value the coroutine was resumed with is a failure, before any
                // view-model call runs.
                ResultKt.throwOnFailure(obj);
                shopCarViewModel.refreshIfStale();
                return unit;
            // Refreshes first, then resets shopCarState to the empty map, and clears loadingState last.
            // Any observer of loadingState therefore sees the reset cart state before loading
            // turns false.
            case 1:
                ResultKt.throwOnFailure(obj);
                shopCarViewModel.refreshIfStale();
                MutableStateFlow shopCarState = shopCarViewModel.getShopCarState();
                shopCarState.getClass();
                shopCarState.setValue(MapsKt.emptyMap());
                MutableStateFlow loadingState = shopCarViewModel.getLoadingState();
                Boolean bFalse = Boolean.FALSE;
                loadingState.getClass();
                loadingState.setValue(bFalse);
                return unit;
            case 2:
                ResultKt.throwOnFailure(obj);
                // The flow's current value must be a Map, and its keys become the car id list.
                Map map = (Map) shopCarViewModel.getShopCarFlow().getValue();
                // An empty cart makes no navigation call. For keys 5 and 9 the route is
                // order/confirm?car_ids=5,9: keys joined by commas, with no prefix or suffix and
                // no limit, since the limit is -1.
                if (!map.isEmpty()) {
                    shopCarViewModel.navigateTo("order/confirm?car_ids=" + CollectionsKt.joinToString((Iterable) map.keySet(), ",", "", "", -1, "...", null));
                }
                return unit;
            default:
                ResultKt.throwOnFailure(obj);
                // Reached for variant 3 and for any other value outside 0 to 2.
                shopCarViewModel.fetchPage();
                return unit;
        }
    }
}
