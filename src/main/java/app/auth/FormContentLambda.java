/*
 * Stores fifteen values taken at construction and passes them unchanged, in the same order, to
 * AuthScreensKt.RegisterContent each time the two-argument invoke runs. Along with them go the
 * first argument cast to s_2 and an int computed by b_2.B(1). Every field is final and set only in
 * the constructor, so each invocation hands over the same values. The second argument is only
 * checked to be a non-null Integer, because the cast and the getClass call throw otherwise. The
 * result is always Unit.INSTANCE.
 */
package app.auth;

import fk.Function0;
import fk.Function1;
import fk.Function2;

import g1.b_2;
import g1.s_2;

import rj.Unit;

public final class FormContentLambda implements Function2 {
    public final String firstText;
    public final String secondText;
    public final String thirdText;
    public final String fourthText;
    public final String fifthText;
    public final boolean firstFlag;
    public final boolean secondFlag;
    public final Function1 firstHandler;
    public final Function1 secondHandler;
    public final Function1 thirdHandler;
    public final Function1 fourthHandler;
    public final Function0 firstAction;
    public final Function0 secondAction;
    public final Function0 thirdAction;
    public final int number;

    /**
     * Parameter order mirrors the argument order in invoke. Swapping two same-typed parameters,
     * such as two Function1 handlers, still compiles but routes values to the wrong slots.
     */
    public FormContentLambda(String firstText, String secondText, String thirdText, String fourthText, String fifthText, boolean firstFlag, boolean secondFlag, Function1 firstHandler, Function1 secondHandler, Function1 thirdHandler, Function1 fourthHandler, Function0 firstAction, Function0 secondAction, Function0 thirdAction, int number, int changed) {
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
        this.fifthText = fifthText;
        this.firstFlag = firstFlag;
        this.secondFlag = secondFlag;
        this.firstHandler = firstHandler;
        this.secondHandler = secondHandler;
        this.thirdHandler = thirdHandler;
        this.fourthHandler = fourthHandler;
        this.firstAction = firstAction;
        this.secondAction = secondAction;
        this.thirdAction = thirdAction;
        this.number = number;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        s_2 composer = (s_2) obj;
        ((Integer) obj2).getClass();
        // b_2.B is called with the constant 1 rather than with any stored field.
        int updateChangedFlags = b_2.B(1);
        AuthScreensKt.RegisterContent(this.firstText, this.secondText, this.thirdText, this.fourthText, this.fifthText, this.firstFlag, this.secondFlag, this.firstHandler, this.secondHandler, this.thirdHandler, this.fourthHandler, this.firstAction, this.secondAction, this.thirdAction, this.number, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
