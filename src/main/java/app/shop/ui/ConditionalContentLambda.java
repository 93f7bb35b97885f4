package app.shop.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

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
        // The second argument must be a non-null Integer. Its low two bits decide, through shouldExecute,
        // whether any content is drawn.
        Composer composer = (Composer) obj;
        int intValue = ((Integer) obj2).intValue();
        // For example, 2 gives shouldExecute(false, 0) and 3 gives shouldExecute(true, 1).
        if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
            // Every path through this if calls startReplaceGroup once before the shared endReplaceGroup. The
            // price bar appears only when firstFlag is false.
            if (!this.firstFlag) {
                composer.startReplaceGroup(1485479404);
                // Passes the plain Modifier and 0 for the flag value.
                ShopComposablesKt.showCartPriceBar(this.secondFlag, this.firstNumber, this.doubleValue, this.firstAction, this.secondAction, Modifier.Companion, this.secondNumber, this.text, composer, 0, 0);
            } else {
                composer.startReplaceGroup(1478064762);
            }
            composer.endReplaceGroup();
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
