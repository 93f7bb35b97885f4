/*
 * Captures the arguments of a panel composable and replays them when invoked with a composer,
 * choosing the panel by kind. Kind 0 calls Panels.PrimaryPanel, kind 1 calls
 * Panels.SecondaryPanel, and any other value calls AppUtils.ContentPanel. arg0 and arg1 are
 * untyped so one class can carry a Palette and a ShapeStyle for the first two kinds, or a
 * TokenStore and a FillStyle for the rest. Each branch ORs flags with 1 before
 * ComposeUtils.updateChangedFlags and passes flags2 unchanged, and the changed argument is not
 * read.
 */
package ui.lambdas;

import app.task.AppUtils;

import composable.ComposableLambda;

import foundation.Palette;
import foundation.TokenStore;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import runtime.ComposeUtils;
import runtime.Composer;

import uicore.FillStyle;
import uicore.Modifier3;
import uicore.ShapeStyle;

public final class DispatchLambdaA implements Function2 {

    public final int kind;
    public final Modifier3 scope;
    /**
     * Holds a Palette when kind is 0 or 1 and a TokenStore otherwise. The cast in invoke relies on
     * the caller matching this value to kind.
     */
    public final Object arg0;
    public final Object arg1;
    public final boolean animated;
    public final float fraction;
    /**
     * Kinds 0 and 1 cast this to ComposableLambda, while ContentPanel receives it as a plain
     * Function3.
     */
    public final Function3 content;
    public final int flags;
    public final int flags2;

    public DispatchLambdaA(
            Modifier3 scope,
            Object arg0,
            Object arg1,
            boolean animated,
            float fraction,
            Function3 content,
            int f1,
            int f2,
            int kind
    ) {
        this.kind = kind;
        this.scope = scope;
        this.arg0 = arg0;
        this.arg1 = arg1;
        this.animated = animated;
        this.fraction = fraction;
        this.content = content;
        this.flags = f1;
        this.flags2 = f2;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        switch (kind) {
            case 0:
                // Example: flags 2 is sent as updateChangedFlags(3), and flags 3 stays
                // updateChangedFlags(3).
                android.support.v4.media.session.Panels.PrimaryPanel(
                        scope,
                        (Palette) arg0,
                        (ShapeStyle) arg1,
                        animated,
                        fraction,
                        (ComposableLambda) content,
                        (Composer) composer,
                        ComposeUtils.updateChangedFlags(flags | 1),
                        flags2
                );
                break;
            case 1:
                android.support.v4.media.session.Panels.SecondaryPanel(
                        scope,
                        (Palette) arg0,
                        (ShapeStyle) arg1,
                        animated,
                        fraction,
                        (ComposableLambda) content,
                        (Composer) composer,
                        ComposeUtils.updateChangedFlags(flags | 1),
                        flags2
                );
                break;
            default:
                // Reached for any kind other than 0 or 1, including negative values.
                AppUtils.ContentPanel(
                        scope,
                        (TokenStore) arg0,
                        (FillStyle) arg1,
                        animated,
                        fraction,
                        content,
                        (Composer) composer,
                        ComposeUtils.updateChangedFlags(flags | 1),
                        flags2
                );
                break;
        }

        return Unit.INSTANCE;
    }
}
