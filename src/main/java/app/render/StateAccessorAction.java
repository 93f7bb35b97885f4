/*
 * One Action0 over a SelectionFlow whose kind picks the operation: read the value as a given type,
 * flip or set a Boolean, wrap a held function in a scope object, call a held Action0, or read a
 * value that must not be null. Boolean writes go straight to the wrapped state.
 */
package app.render;

import java.util.List;

import app.callbacks.RefreshLayoutScope;
import app.exception.LiteMessageException;
import app.ui.actions.ItemProvider;

public final class StateAccessorAction implements lambdas.Action0 {

    public final runtime.SelectionFlow state;
    public final int kind;

    public StateAccessorAction(runtime.SelectionFlow state, int kind) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final Object invoke() {
        switch (kind) {
            case 0: return (positioning.Coordinates) state.getValue();
            // Flips the stored Boolean; a null value throws NullPointerException on unboxing.
            case 1: { runtime.SelectionFlow s = state; s.setValue(!((Boolean) s.getValue()).booleanValue()); return base.Unit.INSTANCE; }
            case 2: return new lazylist.LazyItemScope2((lambdas.Function1) state.getValue());
            case 3: return new RefreshLayoutScope((lambdas.Function1) state.getValue());
            case 4: state.setValue(Boolean.TRUE); return base.Unit.INSTANCE;
            case 5: state.setValue(Boolean.FALSE); return base.Unit.INSTANCE;
            // Kinds 5 and 6 both write FALSE.
            case 6: state.setValue(Boolean.FALSE); return base.Unit.INSTANCE;
            // Calls the stored Action0 and casts its result, so the producer runs on every invoke.
            case 7: return ((ItemProvider) ((lambdas.Action0) state.getValue()).invoke());
            case 8: return new staggered.LazyStaggeredGridScope((lambdas.Function1) state.getValue());
            case 9: {
                // SelectionFlow is assignable to runtime.MutableState here, and a null state gives
                // null rather than a throw.
                runtime.MutableState ms = state;
                if (ms != null) {
                    return (List) ms.getValue();
                }
                return null;
            }
            case 10: {
                Boolean val = (Boolean) state.getValue();
                // Unboxes only to force a NullPointerException on a null value; the boxed value is
                // what is returned.
                val.booleanValue();
                return val;
            }
            case 11: {
                positioning.Coordinates val = (positioning.Coordinates) state.getValue();
                // Kinds 11, 12 and every value above them share this check: a null value is
                // reported, then LiteMessageException is thrown.
                if (val == null) {
                    checks.ErrorReporter.report("Required value was null.");
                    throw new app.exception.LiteMessageException(0);
                }
                return val;
            }
            case 12: {
                positioning.Coordinates val = (positioning.Coordinates) state.getValue();
                if (val == null) {
                    checks.ErrorReporter.report("Required value was null.");
                    throw new LiteMessageException(0);
                }
                return val;
            }
            default: {
                positioning.Coordinates val = (positioning.Coordinates) state.getValue();
                if (val == null) {
                    checks.ErrorReporter.report("Required value was null.");
                    throw new LiteMessageException(0);
                }
                return val;
            }
        }
    }
}
