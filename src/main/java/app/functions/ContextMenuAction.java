/*
 * Wraps a stored Function0 so that each invoke runs it exactly once and returns a value chosen by
 * actionId. Id 3 turns the function's numeric result into a Float clamped to the range 0 to 1. Ids
 * 1 and 2 answer Boolean.TRUE, and every other id, listed or not, answers Unit.INSTANCE. Both
 * fields are final, so one instance always takes the same branch.
 */
package app.functions;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ContextMenuAction implements Function0 {
    /**
     * Only the values 1, 2 and 3 change the result; any other int, including negatives, gives
     * Unit.INSTANCE.
     */
    public final int actionId;
    /**
     * Called once in every branch. For id 3 it must return a Number: any other type fails the cast
     * with ClassCastException, and a null result throws NullPointerException when floatValue is
     * called.
     */
    public final Function0 action;

    public ContextMenuAction(int actionId, Function0 action) {
        this.actionId = actionId;
        this.action = action;
    }

    @Override
    public Object invoke() {
        switch (actionId) {
            case 0: {
                action.invoke();
                return Unit.INSTANCE;
            }
            // Ids 1 and 2 return Boolean.TRUE instead of Unit.INSTANCE. Callers that cast the result
            // depend on this.
            case 1: {
                action.invoke();
                return Boolean.TRUE;
            }
            case 2: {
                action.invoke();
                return Boolean.TRUE;
            }
            case 3: {
                // The result is read as a float, so an Integer 2 or a Double 0.25 are both
                // accepted after conversion.
                float alpha = ((Number) action.invoke()).floatValue();
                // Clamping traces: 1.7 becomes 1.0f, -0.2 becomes 0.0f and 0.45 stays 0.45f. NaN
                // fails both comparisons and is returned unchanged. Every outcome is a boxed
                // Float.
                return (alpha < 0.0f) ? (Object) 0.0f : (alpha > 1.0f ? (Object) 1.0f : (Object) alpha);
            }
            // Ids 4 through 28 run the same two steps as id 0; their separate labels do not change
            // the result.
            case 4: {
                action.invoke();
                return Unit.INSTANCE;
            }
            case 5: {
                action.invoke();
                return Unit.INSTANCE;
            }
            case 6: {
                action.invoke();
                return Unit.INSTANCE;
            }
            case 7: {
                action.invoke();
                return Unit.INSTANCE;
            }
            case 8: {
                action.invoke();
                return Unit.INSTANCE;
            }
            case 9: {
                action.invoke();
                return Unit.INSTANCE;
            }
            case 10: {
                action.invoke();
                return Unit.INSTANCE;
            }
            case 11: {
                action.invoke();
                return Unit.INSTANCE;
            }
            case 12: {
                action.invoke();
                return Unit.INSTANCE;
            }
            case 13: {
                action.invoke();
                return Unit.INSTANCE;
            }
            case 14: {
                action.invoke();
                return Unit.INSTANCE;
            }
            case 15: {
                action.invoke();
                return Unit.INSTANCE;
            }
            case 16: {
                action.invoke();
                return Unit.INSTANCE;
            }
            case 17: {
                action.invoke();
                return Unit.INSTANCE;
            }
            case 18: {
                action.invoke();
                return Unit.INSTANCE;
            }
            case 19: {
                action.invoke();
                return Unit.INSTANCE;
            }
            case 20: {
                action.invoke();
                return Unit.INSTANCE;
            }
            case 21: {
                action.invoke();
                return Unit.INSTANCE;
            }
            case 22: {
                action.invoke();
                return Unit.INSTANCE;
            }
            case 23: {
                action.invoke();
                return Unit.INSTANCE;
            }
            case 24: {
                action.invoke();
                return Unit.INSTANCE;
            }
            case 25: {
                action.invoke();
                return Unit.INSTANCE;
            }
            case 26: {
                action.invoke();
                return Unit.INSTANCE;
            }
            case 27: {
                action.invoke();
                return Unit.INSTANCE;
            }
            case 28: {
                action.invoke();
                return Unit.INSTANCE;
            }
            // Unlisted ids, including negatives and values above 28, behave like id 0 and return
            // Unit.INSTANCE.
            default: {
                action.invoke();
                return Unit.INSTANCE;
            }
        }
    }
}
