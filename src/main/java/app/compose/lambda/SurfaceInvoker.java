/*
 * Holds the arguments of a surface draw call and replays them through SurfaceRenderer.drawSurface
 * when invoked with a composer.
 */
package app.compose.lambda;

import functions.Action0;

import functions.Function2;

import lang.Unit;

import runtime.ComposeUtils;

import runtime.Composer;

import surface.SurfaceRenderer;

import app.product.Modifier3;

public final class SurfaceInvoker implements Function2 {
    public final boolean enabled;
    public final Modifier3 modifier;
    public final Action0 content;
    public final int width;
    public final int height;
    public final int padding;
    public final int color;
    public final int style;

    public SurfaceInvoker(boolean enabled, Modifier3 modifier, Action0 content, int width, int height, int padding, int color, int style) {
        this.enabled = enabled;
        this.modifier = modifier;
        this.content = content;
        this.width = width;
        this.height = height;
        this.padding = padding;
        this.color = color;
        this.style = style;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // Casting fails with ClassCastException if the argument is not a Composer.
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // This flag word is built from the color field with bit 0 set, so color 8 gives 9 before
        // translation. Color reaches drawSurface only this way.
        int updateChangedFlags = ComposeUtils.updateChangedFlags(this.color | 1);
        // style fills the final position of the call, after the translated flags.
        SurfaceRenderer.drawSurface(this.enabled, this.modifier, this.content, this.width, this.height, this.padding, composer, updateChangedFlags, this.style);
        return Unit.INSTANCE;
    }
}
