/*
 * Holds fourteen values and forwards them, in stored order, to AuthScreensKt.ResetPasswordContent
 * whenever the two-argument invoke runs. Along with them go the first argument cast to s_2 and the
 * int returned by b_2.B(1). The second argument must be a non-null Integer, because the cast and
 * the getClass call throw otherwise, but its value is not used.
 */
package app.auth;

import fk.Function0;
import fk.Function1;
import fk.Function2;

import g1.b_2;
import g1.s_2;

import rj.Unit;

public final class ListContentLambda implements Function2 {
    public final String firstText;
    public final String secondText;
    public final String thirdText;
    public final String fourthText;
    public final Function1 firstHandler;
    public final Function1 secondHandler;
    public final Function1 thirdHandler;
    public final Function0 firstAction;
    public final Function0 secondAction;
    public final Function0 thirdAction;
    public final boolean firstFlag;
    public final int firstNumber;
    public final int secondNumber;
    public final boolean secondFlag;

    /**
     * The three Function1 and three Function0 parameters share types, so the compiler cannot catch
     * a swap. invoke forwards them in exactly this order.
     */
    public ListContentLambda(String firstText, String secondText, String thirdText, String fourthText, Function1 firstHandler, Function1 secondHandler, Function1 thirdHandler, Function0 firstAction, Function0 secondAction, Function0 thirdAction, boolean firstFlag, int firstNumber, int secondNumber, boolean secondFlag, int changed) {
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
        this.firstHandler = firstHandler;
        this.secondHandler = secondHandler;
        this.thirdHandler = thirdHandler;
        this.firstAction = firstAction;
        this.secondAction = secondAction;
        this.thirdAction = thirdAction;
        this.firstFlag = firstFlag;
        this.firstNumber = firstNumber;
        this.secondNumber = secondNumber;
        this.secondFlag = secondFlag;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        s_2 composer = (s_2) obj;
        ((Integer) obj2).getClass();
        // Only the constant 1 is given to b_2.B here; none of the stored fields feed into it.
        int updateChangedFlags = b_2.B(1);
        AuthScreensKt.ResetPasswordContent(this.firstText, this.secondText, this.thirdText, this.fourthText, this.firstHandler, this.secondHandler, this.thirdHandler, this.firstAction, this.secondAction, this.thirdAction, this.firstFlag, this.firstNumber, this.secondNumber, this.secondFlag, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
