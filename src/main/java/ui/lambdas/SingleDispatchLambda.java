/*
 * Replays a call to Panels.PalettePanel each time it is invoked with a composer, passing a
 * captured scope, palette, enabled flag, weight and content lambda. The changed flags are the
 * fixed value ComposeUtils.updateChangedFlags(24961), regardless of the changed argument, and the
 * call returns Unit. With a single target, the class needs no kind field.
 */
package ui.lambdas;

import composable.ComposableLambda;

import foundation.Palette;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import runtime.ComposeUtils;
import runtime.Composer;

import uicore.Modifier3;

public final class SingleDispatchLambda implements Function2 {
    public final Modifier3 scope;
    public final Palette owner;
    public final boolean enabled;
    public final float weight;
    public final ComposableLambda shape;

    public SingleDispatchLambda(
            Modifier3 scope,
            Palette owner,
            boolean enabled,
            float weight,
            ComposableLambda shape,
            int id
    ) {
        this.scope = scope;
        this.owner = owner;
        this.enabled = enabled;
        this.weight = weight;
        this.shape = shape;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        // Argument order matches the constructor's, with the composer and the fixed flags
        // appended.
        android.support.v4.media.session.Panels.PalettePanel(
                this.scope,
                this.owner,
                this.enabled,
                this.weight,
                this.shape,
                (Composer) composer,
                ComposeUtils.updateChangedFlags(24961)
        );
        return Unit.INSTANCE;
    }
}
