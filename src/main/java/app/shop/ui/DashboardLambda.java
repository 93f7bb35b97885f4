/*
 * Feeds twenty stored values to ProfilePageKt.HomeContent in one of two ways, picked by which
 * constructor built the object. The twenty-argument constructor sets variant 0. Its invoke reads
 * the Integer argument's low bits and passes them to the s_2 object's O method, then either
 * renders with a zero int or calls R. The twenty-one-argument constructor sets variant 1, whose
 * invoke always renders, using b_2.B(1) as the int. Both variants share the same fields and return
 * Unit.INSTANCE.
 */
package app.shop.ui;

import app.result3.LoadMoreState;

import com.fenvedor.autopartsmall.core.model.v1.entity.CouponCount;
import com.fenvedor.autopartsmall.core.model.v1.entity.OrderCount;
import com.fenvedor.autopartsmall.core.model.v1.entity.User;

import fk.Function0;
import fk.Function1;
import fk.Function2;

import g1.b_2;
import g1.s_2;

import java.util.List;

import rj.Unit;

public final class DashboardLambda implements Function2 {
    /**
     * Fixed by the constructor: 0 for the overload without the trailing int, 1 for the overload
     * with it. No other value is ever stored.
     */
    public final int variant;
    public final boolean firstFlag;
    public final LoadMoreState loadMoreState;
    public final Function0 firstAction;
    public final Function0 secondAction;
    public final Function2 biHandler;
    public final boolean secondFlag;
    public final User user;
    public final Function0 thirdAction;
    public final Function0 fourthAction;
    public final OrderCount orderCount;
    public final Function0 fifthAction;
    public final Function1 firstHandler;
    public final Function0 sixthAction;
    public final Function1 secondHandler;
    public final List firstList;
    public final Function1 thirdHandler;
    public final List secondList;
    public final Function1 fourthHandler;
    public final CouponCount couponCount;
    public final Function0 seventhAction;

    /**
     * Parameter order matches the argument order HomeContent receives in both branches of invoke.
     */
    public DashboardLambda(boolean firstFlag, LoadMoreState loadMoreState, Function0 firstAction, Function0 secondAction, Function2 biHandler, boolean secondFlag, User user, Function0 thirdAction, Function0 fourthAction, OrderCount orderCount, Function0 fifthAction, Function1 firstHandler, Function0 sixthAction, Function1 secondHandler, List firstList, Function1 thirdHandler, List secondList, Function1 fourthHandler, CouponCount couponCount, Function0 seventhAction) {
        this.variant = 0;
        this.firstFlag = firstFlag;
        this.loadMoreState = loadMoreState;
        this.firstAction = firstAction;
        this.secondAction = secondAction;
        this.biHandler = biHandler;
        this.secondFlag = secondFlag;
        this.user = user;
        this.thirdAction = thirdAction;
        this.fourthAction = fourthAction;
        this.orderCount = orderCount;
        this.fifthAction = fifthAction;
        this.firstHandler = firstHandler;
        this.sixthAction = sixthAction;
        this.secondHandler = secondHandler;
        this.firstList = firstList;
        this.thirdHandler = thirdHandler;
        this.secondList = secondList;
        this.fourthHandler = fourthHandler;
        this.couponCount = couponCount;
        this.seventhAction = seventhAction;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Only 0 and 1 are possible, so default handles exactly the variant 1 objects.
        switch (this.variant) {
            case 0:
                s_2 composer = (s_2) obj;
                int intValue = ((Integer) obj2).intValue();
                // Two values are derived from the Integer: intValue & 1, and whether the low two
                // bits differ from 2. For 2 this gives O(0, false); for 3, O(1, true); for 0, O(0,
                // true).
                if (composer.O(intValue & 1, (intValue & 3) != 2)) {
                    // On this path HomeContent gets 0 as its final int, not a value from b_2.B.
                    ProfilePageKt.HomeContent(this.firstFlag, this.loadMoreState, this.firstAction, this.secondAction, this.biHandler, this.secondFlag, this.user, this.thirdAction, this.fourthAction, this.orderCount, this.fifthAction, this.firstHandler, this.sixthAction, this.secondHandler, this.firstList, this.thirdHandler, this.secondList, this.fourthHandler, this.couponCount, this.seventhAction, composer, 0);
                } else {
                    // Reached only when O returned false; HomeContent is not called at all on this
                    // path.
                    composer.R();
                }
                return Unit.INSTANCE;
            default:
                s_2 composer2 = (s_2) obj;
                ((Integer) obj2).getClass();
                // This branch ignores the Integer's value after the null and type check and always
                // calls HomeContent.
                int updateChangedFlags = b_2.B(1);
                ProfilePageKt.HomeContent(this.firstFlag, this.loadMoreState, this.firstAction, this.secondAction, this.biHandler, this.secondFlag, this.user, this.thirdAction, this.fourthAction, this.orderCount, this.fifthAction, this.firstHandler, this.sixthAction, this.secondHandler, this.firstList, this.thirdHandler, this.secondList, this.fourthHandler, this.couponCount, this.seventhAction, composer2, updateChangedFlags);
                return Unit.INSTANCE;
        }
    }

    /**
     * The field assignments are identical to the first constructor; only the variant differs. The
     * presence of the trailing int, not its value, decides which invoke branch runs.
     */
    public DashboardLambda(boolean firstFlag, LoadMoreState loadMoreState, Function0 firstAction, Function0 secondAction, Function2 biHandler, boolean secondFlag, User user, Function0 thirdAction, Function0 fourthAction, OrderCount orderCount, Function0 fifthAction, Function1 firstHandler, Function0 sixthAction, Function1 secondHandler, List firstList, Function1 thirdHandler, List secondList, Function1 fourthHandler, CouponCount couponCount, Function0 seventhAction, int changed) {
        this.variant = 1;
        this.firstFlag = firstFlag;
        this.loadMoreState = loadMoreState;
        this.firstAction = firstAction;
        this.secondAction = secondAction;
        this.biHandler = biHandler;
        this.secondFlag = secondFlag;
        this.user = user;
        this.thirdAction = thirdAction;
        this.fourthAction = fourthAction;
        this.orderCount = orderCount;
        this.fifthAction = fifthAction;
        this.firstHandler = firstHandler;
        this.sixthAction = sixthAction;
        this.secondHandler = secondHandler;
        this.firstList = firstList;
        this.thirdHandler = thirdHandler;
        this.secondList = secondList;
        this.fourthHandler = fourthHandler;
        this.couponCount = couponCount;
        this.seventhAction = seventhAction;
    }
}
