/*
 * Coroutine lambda over a cart item list and a map keyed by cart id, with three computations
 * chosen by the mode fixed at construction. Mode 0 reports whether the list is non-empty and the
 * same size as the map. Mode 1 sums item quantities. Any other mode sums (price plus package
 * price) times quantity. Modes other than 0 count an item only when the map holds a value above
 * zero for its id. invoke builds a fresh instance and runs invokeSuspend straight away, which
 * returns without suspending.
 */
package app.cart;

import kotlin.ResultKt;

import com.fenvedor.autopartsmall.core.model.v1.entity.ShopCar;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function3;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class CartTotalSuspend extends SuspendLambda implements Function3<Object, Object, Object, Object> {

    public List cartItems;
    public Map quantities;

    /**
     * invoke keeps modes 0 and 1 and maps every other value to 2, which invokeSuspend handles in
     * its default branch.
     */
    public final int mode;

    public CartTotalSuspend(int i, Continuation continuationCallback, int m) {
        super(i, continuationCallback);
        this.mode = m;

    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        int mode = this.mode;
        List list = (List) obj;
        Map map = (Map) obj2;
        return switch (mode) {
            case 0 -> {
                CartTotalSuspend cartTotalSuspend = new CartTotalSuspend(3, (Continuation) obj3, 0);
                cartTotalSuspend.cartItems = list;
                cartTotalSuspend.quantities = map;
                yield cartTotalSuspend.invokeSuspend(Unit.INSTANCE);
            }
            case 1 -> {
                CartTotalSuspend cartTotalSuspend1 = new CartTotalSuspend(3, (Continuation) obj3, 1);
                cartTotalSuspend1.cartItems = list;
                cartTotalSuspend1.quantities = map;
                yield cartTotalSuspend1.invokeSuspend(Unit.INSTANCE);
            }
            default -> {
                CartTotalSuspend cartTotalSuspend2 = new CartTotalSuspend(3, (Continuation) obj3, 2);
                cartTotalSuspend2.cartItems = list;
                cartTotalSuspend2.quantities = map;
                yield cartTotalSuspend2.invokeSuspend(Unit.INSTANCE);
            }
        };
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        int mode = this.mode;
        int cartTotalQuantity;
        return switch (mode) {
            case 0 -> {
                List list = this.cartItems;
                Map quantities = this.quantities;
                ResultKt.throwOnFailure(obj);
                // Only sizes are compared, not keys. A list of 3 items with a map of 3 unrelated
                // ids still gives true. An empty list gives false even when the map is also empty.
                yield !list.isEmpty() ? Boolean.valueOf(list.size() == quantities.size()) : Boolean.valueOf(false);
            }
            case 1 -> {
                cartTotalQuantity = 0;
                List list2 = this.cartItems;
                Map quantities = this.quantities;
                ResultKt.throwOnFailure(obj);
                Iterator it = list2.iterator();
                cartTotalQuantity = 0;
                while (it.hasNext()) {
                    ShopCar item = (ShopCar) it.next();
                    long currentQuantity = item.getShopCarId();
                    // A missing id counts as 0, so an item absent from the map is skipped, as is
                    // one mapped to zero or a negative value. Example: items A (quantity 2) and B
                    // (quantity 5), with only A mapped to 1, give 2.
                    Long l = (Long) quantities.get(new Long(currentQuantity));
                    if ((l != null ? l.longValue() : 0L) > 0L) {
                        cartTotalQuantity = cartTotalQuantity + item.getQuantity();
                    }
                }
                yield new Integer(cartTotalQuantity);
            }
            default -> {
                double cartTotal = 0.0d;
                List list3 = this.cartItems;
                Map quantities = this.quantities;
                ResultKt.throwOnFailure(obj);
                Iterator it2 = list3.iterator();
                cartTotal = 0.0d;
                while (it2.hasNext()) {
                    ShopCar car = (ShopCar) it2.next();
                    long shopCarId = car.getShopCarId();
                    Long l2 = (Long) quantities.get(new Long(shopCarId));
                    if ((l2 != null ? l2.longValue() : 0L) > 0) {
                        double itemPrice = car.getPrice();
                        double packagePrice = car.getPackagePrice();
                        // The package price is added per unit before multiplying. Example: price
                        // 10.0, package price 2.0 and quantity 3 add 36.0 to the total.
                        double itemTotal = itemPrice + packagePrice;
                        cartTotal = cartTotal + itemTotal * car.getQuantity();
                    }
                }
                yield new Double(cartTotal);
            }
        };
    }
}
