package app.shop.ui;

import fk.Function0;
import fk.Function2;

import g1.s_2;

import rj.Unit;

public final class ConditionalContentLambda implements Function2 {
    public final boolean firstFlag;
    public final boolean secondFlag;
    public final int firstNumber;
    public final double doubleValue;
    public final Function0 firstAction;
    public final Function0 secondAction;
    public final int secondNumber;
    public final String text;

    public ConditionalContentLambda(boolean firstFlag, boolean secondFlag, int firstNumber, double doubleValue, Function0 firstAction, Function0 secondAction, int secondNumber, String text) {
        this.firstFlag = firstFlag;
        this.secondFlag = secondFlag;
        this.firstNumber = firstNumber;
        this.doubleValue = doubleValue;
        this.firstAction = firstAction;
        this.secondAction = secondAction;
        this.secondNumber = secondNumber;
        this.text = text;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The second argument must be a non-null Integer. Its low two bits decide, through O,
        // whether any content is drawn.
        s_2 composer = (s_2) obj;
        int intValue = ((Integer) obj2).intValue();
        // For example, 2 gives O(0, false) and 3 gives O(1, true).
        if (composer.O(intValue & 1, (intValue & 3) != 2)) {
            // Every path through this if calls X exactly once before the shared q(false). The
            // price bar appears only when firstFlag is false.
            if (!this.firstFlag) {
                composer.X(1485479404);
                // Passes null for the modifier and 0 for the flag value.
                ShopComposables.showCartPriceBar(this.secondFlag, this.firstNumber, this.doubleValue, this.firstAction, this.secondAction, null, this.secondNumber, this.text, composer, 0);
            } else {
                composer.X(1478064762);
            }
            composer.q(false);
        } else {
            com.fenvedor.autopartsmall.R();
        }
        return Unit.INSTANCE;
    }
}
