/*
 * Replays a toggle composable with captured arguments when called with a composer. Kind 0 calls
 * Panels.PrimaryToggle, and every other kind calls Panels.SecondaryToggle with the same arguments.
 * The changed value passed to invoke is not read. Instead, flags is ORed with 1 and run through
 * ComposeUtils.updateChangedFlags, so flags 4 is sent as updateChangedFlags(5), while flags2 goes
 * through as is.
 */
package ui.lambdas;

import composable.ComposableLambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import runtime.ComposeUtils;
import runtime.Composer;

import uicore.Modifier3;
import uicore.ShapeStyle;

public final class DispatchLambdaB implements Function2 {

    public final int kind;
    public final Modifier3 scope;
    public final ShapeStyle style;
    public final boolean animated;
    public final float fraction;
    public final ComposableLambda content;
    public final int flags;
    public final int flags2;

    public DispatchLambdaB(
            Modifier3 scope,
            ShapeStyle style,
            boolean animated,
            float fraction,
            ComposableLambda content,
            int flags,
            int flags2,
            int kind
    ) {
        // Any int is accepted, because invoke treats every nonzero value alike.
        this.kind = kind;
        this.scope = scope;
        this.style = style;
        this.animated = animated;
        this.fraction = fraction;
        this.content = content;
        this.flags = flags;
        this.flags2 = flags2;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        if (kind == 0) {
            android.support.v4.media.session.Panels.PrimaryToggle(
                    scope,
                    style,
                    animated,
                    fraction,
                    content,
                    (Composer) composer,
                    ComposeUtils.updateChangedFlags(flags | 1),
                    flags2
            );

        } else {
            // Any nonzero kind lands here, including negative ones.
            android.support.v4.media.session.Panels.SecondaryToggle(
                    scope,
                    style,
                    animated,
                    fraction,
                    content,
                    (Composer) composer,
                    ComposeUtils.updateChangedFlags(flags | 1),
                    flags2
            );
        }
        return Unit.INSTANCE;
    }
}
