/*
 * Callback that calls PriceActions.sheetContent again with nine captured arguments. It sets the
 * lowest bit of $changed and converts it through ComposeUtils.changedFlags, and it passes $dirty
 * unchanged as the last argument.
 */
package app.render;

import composable.ComposableLambda;
import format.FormatSpec;
import foundation.ColorScheme;
import functions.Action0;
import functions.Function2;
import lang.Unit;
import runtime.ComposeUtils;
import runtime.Composer;
import typography.OrderFilter;
import app.product.Modifier3;

/**
 * The constructor's parameter names do not match the fields they fill, so the field names are what
 * decide the argument order in invoke.
 */
public final class SheetContentLambda implements Function2 {

    public final Action0 destination;

    public final Modifier3 executed;

    public final boolean to;

    public final OrderFilter title;

    public final DismissHandler style;

    /**
     * Holds the SheetShape that is passed sixth to sheetContent.
     */
    public final SheetShape replacement;

    public final ColorScheme insertion;

    public final FormatSpec deletion;

    public final ComposableLambda deletions;

    /**
     * Unlike DispatchLambda2, here $changed is the value that gets bit 1 and goes through
     * changedFlags.
     */
    public final int $changed;

    /**
     * Passed to sheetContent as its last argument without change.
     */
    public final int $dirty;

    /**
     * Each argument is stored in order: for example, the ColorScheme goes to insertion, the
     * FormatSpec to deletion and the ComposableLambda to deletions.
     */
    public SheetContentLambda(Action0 copy$default, Modifier3 function3, boolean z, OrderFilter label, DismissHandler dismissAction, SheetShape replaceAction, ColorScheme undoAction, FormatSpec dismissDeleteAction, ComposableLambda undoInsertAction, int _changed, int _dirty) {
        destination = copy$default;
        executed = function3;
        to = z;
        title = label;
        style = dismissAction;
        replacement = replaceAction;
        insertion = undoAction;
        deletion = dismissDeleteAction;
        deletions = undoInsertAction;
        $changed = _changed;
        $dirty = _dirty;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer $composer = (Composer) obj;
        ((Integer) obj2).getClass();
        OrderFilter orderFilter = title;
        DismissHandler dismissHandler = style;
        SheetShape sheetShape = replacement;
        ColorScheme colorScheme = insertion;
        FormatSpec formatSpec = deletion;
        ComposableLambda composableLambda = deletions;
        // The argument order is destination, executed, to, then title through deletions, the same
        // as the field order, followed by the composer and the two flag ints.
        PriceActions.sheetContent(
                destination,
                executed,
                to,
                orderFilter,
                dismissHandler,
                sheetShape,
                colorScheme,
                formatSpec,
                composableLambda,
                $composer,
                ComposeUtils.changedFlags(this.$changed | 1),
                $dirty
        );
        return Unit.INSTANCE;
    }
}
