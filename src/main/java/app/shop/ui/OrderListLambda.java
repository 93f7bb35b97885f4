/*
 * Holds seventeen values for HomeScreenKt.RefreshableList and supplies them, in stored order, on
 * every two-argument invoke. Along with them go the first argument cast to s_2 and two ints from
 * b_2.B: the first always comes from the constant 1, the second from the stored changedHigh. The
 * second argument must be a non-null Integer and is otherwise unread.
 */
package app.shop.ui;

import app.result3.LoadMoreState;

import f0.d1_2;

import fk.Function0;
import fk.Function1;
import fk.Function2;

import g1.b_2;
import g1.s_2;

import java.util.ArrayList;
import java.util.List;

import rj.Unit;

public final class OrderListLambda implements Function2 {
    public final List firstList;
    public final List secondList;
    public final List thirdList;
    /**
     * Declared as ArrayList, not List, so callers must pass an ArrayList instance, and
     * RefreshableList receives it under that static type.
     */
    public final ArrayList fourthList;
    public final List fifthList;
    public final boolean flag;
    public final LoadMoreState loadMoreState;
    public final Function0 firstAction;
    public final Function0 secondAction;
    public final Function2 firstBiHandler;
    public final Function1 firstHandler;
    public final Function2 secondBiHandler;
    public final Function0 thirdAction;
    public final long longValue;
    public final Function1 secondHandler;
    /**
     * Typed d1_2; passed through without being read here.
     */
    public final d1_2 state;
    public final Function1 thirdHandler;
    /**
     * The only mask kept; it feeds the second b_2.B call.
     */
    public final int changedHigh;

    public OrderListLambda(List firstList, List secondList, List thirdList, ArrayList fourthList, List fifthList, boolean flag, LoadMoreState loadMoreState, Function0 firstAction, Function0 secondAction, Function2 firstBiHandler, Function1 firstHandler, Function2 secondBiHandler, Function0 thirdAction, long longValue, Function1 secondHandler, d1_2 state, Function1 thirdHandler, int changed, int changedHigh) {
        this.firstList = firstList;
        this.secondList = secondList;
        this.thirdList = thirdList;
        this.fourthList = fourthList;
        this.fifthList = fifthList;
        this.flag = flag;
        this.loadMoreState = loadMoreState;
        this.firstAction = firstAction;
        this.secondAction = secondAction;
        this.firstBiHandler = firstBiHandler;
        this.firstHandler = firstHandler;
        this.secondBiHandler = secondBiHandler;
        this.thirdAction = thirdAction;
        this.longValue = longValue;
        this.secondHandler = secondHandler;
        this.state = state;
        this.thirdHandler = thirdHandler;
        this.changedHigh = changedHigh;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        s_2 composer = (s_2) obj;
        ((Integer) obj2).getClass();
        int updateChangedFlags = b_2.B(1);
        int updateChangedFlags2 = b_2.B(this.changedHigh);
        // Seventeen stored values come first, then the s_2 value and the two ints. The long sits
        // between thirdAction and secondHandler, matching the constructor.
        HomeScreenKt.RefreshableList(this.firstList, this.secondList, this.thirdList, this.fourthList, this.fifthList, this.flag, this.loadMoreState, this.firstAction, this.secondAction, this.firstBiHandler, this.firstHandler, this.secondBiHandler, this.thirdAction, this.longValue, this.secondHandler, this.state, this.thirdHandler, composer, updateChangedFlags, updateChangedFlags2);
        return Unit.INSTANCE;
    }
}
