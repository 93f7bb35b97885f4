/*
 * Stores nineteen values and three int masks and forwards them to ShopComposables.cartContent on
 * each two-argument invoke, adding the first argument cast to s_2. The low mask has its lowest bit
 * forced on before b_2.B, and the high mask goes to b_2.B as is. Defaults is passed straight
 * through as the last argument. The second argument is only checked to be a non-null Integer.
 */
package app.shop.ui;

import fk.Function0;
import fk.Function1;
import fk.Function2;
import fk.p_2;

import g1.b_2;
import g1.s_2;

import java.util.List;
import java.util.Map;

import rj.Unit;

public final class ProductSectionLambda implements Function2 {
    public final List list;
    public final boolean firstFlag;
    public final boolean secondFlag;
    public final int firstNumber;
    public final double doubleValue;
    public final Map map;
    public final Function0 firstAction;
    public final Function1 firstHandler;
    /**
     * Typed p_2 from fk; forwarded unread to cartContent.
     */
    public final p_2 callback;
    public final Function0 secondAction;
    public final Function0 thirdAction;
    public final Function1 secondHandler;
    public final int secondNumber;
    public final Function0 fourthAction;
    public final boolean thirdFlag;
    public final Function0 fifthAction;
    public final Function0 sixthAction;
    public final Function0 seventhAction;
    public final String text;
    public final int changed;
    public final int changedHigh;
    public final int defaults;

    /**
     * Seven Function0 and two Function1 parameters are interleaved with same-typed neighbours, so
     * keep their order in step with the call in invoke.
     */
    public ProductSectionLambda(List list, boolean firstFlag, boolean secondFlag, int firstNumber, double doubleValue, Map map, Function0 firstAction, Function1 firstHandler, p_2 callback, Function0 secondAction, Function0 thirdAction, Function1 secondHandler, int secondNumber, Function0 fourthAction, boolean thirdFlag, Function0 fifthAction, Function0 sixthAction, Function0 seventhAction, String text, int changed, int changedHigh, int defaults) {
        this.list = list;
        this.firstFlag = firstFlag;
        this.secondFlag = secondFlag;
        this.firstNumber = firstNumber;
        this.doubleValue = doubleValue;
        this.map = map;
        this.firstAction = firstAction;
        this.firstHandler = firstHandler;
        this.callback = callback;
        this.secondAction = secondAction;
        this.thirdAction = thirdAction;
        this.secondHandler = secondHandler;
        this.secondNumber = secondNumber;
        this.fourthAction = fourthAction;
        this.thirdFlag = thirdFlag;
        this.fifthAction = fifthAction;
        this.sixthAction = sixthAction;
        this.seventhAction = seventhAction;
        this.text = text;
        this.changed = changed;
        this.changedHigh = changedHigh;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        s_2 composer = (s_2) obj;
        ((Integer) obj2).getClass();
        // For example, changed 4 becomes 5 and changed 5 stays 5 before reaching b_2.B.
        int updateChangedFlags = b_2.B(this.changed | 1);
        int updateChangedFlags2 = b_2.B(this.changedHigh);
        // The stored values come first in constructor order, then the s_2 value, the two ints and
        // defaults.
        ShopComposables.cartContent(this.list, this.firstFlag, this.secondFlag, this.firstNumber, this.doubleValue, this.map, this.firstAction, this.firstHandler, this.callback, this.secondAction, this.thirdAction, this.secondHandler, this.secondNumber, this.fourthAction, this.thirdFlag, this.fifthAction, this.sixthAction, this.seventhAction, this.text, composer, updateChangedFlags, updateChangedFlags2, this.defaults);
        return Unit.INSTANCE;
    }
}
