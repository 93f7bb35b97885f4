/*
 * Keeps eight values for ShopComposables.showCartPriceBar and passes them each time the
 * two-argument invoke runs, along with the s_2 argument and b_2.B(1). The second argument is only
 * checked to be a non-null Integer.
 */
package app.shop.ui;

import fk.Function0;
import fk.Function2;

import g1.b_2;
import g1.s_2;

import rj.Unit;

import s1.r;

public final class ValueLambda implements Function2 {
    public final boolean flag;
    public final int firstNumber;
    public final double doubleValue;
    public final Function0 firstAction;
    public final Function0 secondAction;
    /**
     * Typed r from s1; handed through unread as the sixth argument of showCartPriceBar.
     */
    public final r modifier;
    public final int secondNumber;
    public final String text;

    public ValueLambda(boolean flag, int firstNumber, double doubleValue, Function0 firstAction, Function0 secondAction, r modifier, int secondNumber, String text, int changed) {
        this.flag = flag;
        this.firstNumber = firstNumber;
        this.doubleValue = doubleValue;
        this.firstAction = firstAction;
        this.secondAction = secondAction;
        this.modifier = modifier;
        this.secondNumber = secondNumber;
        this.text = text;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        s_2 composer = (s_2) obj;
        ((Integer) obj2).getClass();
        int updateChangedFlags = b_2.B(1);
        // The arguments follow the constructor's order, then come the s_2 value and the int.
        ShopComposables.showCartPriceBar(this.flag, this.firstNumber, this.doubleValue, this.firstAction, this.secondAction, this.modifier, this.secondNumber, this.text, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
