/*
 * Keeps eighteen values plus three int masks and replays them into AuthScreensKt.LoginContent on
 * each two-argument invoke, passing the first argument cast to s_2. Unlike the wrappers that pass
 * a fixed constant, it derives its two int arguments from the stored changed and changedHigh masks
 * and forwards defaults as given. The second argument must be a non-null Integer but is not
 * otherwise read.
 */
package app.auth;

import fk.Function0;
import fk.Function1;
import fk.Function2;

import g1.b_2;
import g1.s_2;

import rj.Unit;

public final class PanelContentLambda implements Function2 {
    public final String firstText;
    public final String secondText;
    public final boolean firstFlag;
    public final Function1 firstHandler;
    public final Function1 secondHandler;
    public final Function0 firstAction;
    public final Function0 secondAction;
    public final Function0 thirdAction;
    public final boolean secondFlag;
    public final Function0 fourthAction;
    public final Function1 thirdHandler;
    public final Function0 fifthAction;
    public final boolean thirdFlag;
    public final int firstNumber;
    public final String thirdText;
    public final int secondNumber;
    public final Function0 sixthAction;
    public final Function0 seventhAction;
    /**
     * Low mask; invoke sets its lowest bit before handing it to b_2.B.
     */
    public final int changed;
    /**
     * High mask; handed to b_2.B with no change.
     */
    public final int changedHigh;
    /**
     * Forwarded to LoginContent untouched as the last argument.
     */
    public final int defaults;

    public PanelContentLambda(String firstText, String secondText, boolean firstFlag, Function1 firstHandler, Function1 secondHandler, Function0 firstAction, Function0 secondAction, Function0 thirdAction, boolean secondFlag, Function0 fourthAction, Function1 thirdHandler, Function0 fifthAction, boolean thirdFlag, int firstNumber, String thirdText, int secondNumber, Function0 sixthAction, Function0 seventhAction, int changed, int changedHigh, int defaults) {
        this.firstText = firstText;
        this.secondText = secondText;
        this.firstFlag = firstFlag;
        this.firstHandler = firstHandler;
        this.secondHandler = secondHandler;
        this.firstAction = firstAction;
        this.secondAction = secondAction;
        this.thirdAction = thirdAction;
        this.secondFlag = secondFlag;
        this.fourthAction = fourthAction;
        this.thirdHandler = thirdHandler;
        this.fifthAction = fifthAction;
        this.thirdFlag = thirdFlag;
        this.firstNumber = firstNumber;
        this.thirdText = thirdText;
        this.secondNumber = secondNumber;
        this.sixthAction = sixthAction;
        this.seventhAction = seventhAction;
        this.changed = changed;
        this.changedHigh = changedHigh;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        s_2 composer = (s_2) obj;
        ((Integer) obj2).getClass();
        // OR with 1 forces the lowest bit on: changed 6 (binary 110) becomes 7 (111), while 7
        // stays 7.
        int updateChangedFlags = b_2.B(this.changed | 1);
        int updateChangedFlags2 = b_2.B(this.changedHigh);
        // The stored values go first in constructor order, then the s_2 value, the two computed
        // ints and defaults.
        AuthScreensKt.LoginContent(this.firstText, this.secondText, this.firstFlag, this.firstHandler, this.secondHandler, this.firstAction, this.secondAction, this.thirdAction, this.secondFlag, this.fourthAction, this.thirdHandler, this.fifthAction, this.thirdFlag, this.firstNumber, this.thirdText, this.secondNumber, this.sixthAction, this.seventhAction, composer, updateChangedFlags, updateChangedFlags2, this.defaults);
        return Unit.INSTANCE;
    }
}
