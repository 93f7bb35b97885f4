/*
 * Stores every argument of SurfaceRenderer.renderLabeled so the call can be replayed; invoke casts
 * its first argument to Composer, ignores the second, and passes the stored values through in
 * order, with the constructor's first argument stored as flags and sent first.
 */
package compose.theme;

import fk.Function2;

import g1.Composer;

import painting.RenderStyle;

import rj.Unit;

import runtime.ComposeUtils;

import surface.SurfaceRenderer;

import app.product.Modifier3;

public final class TextStyleInvoker implements Function2 {
    public final RenderStyle style;
    public final long size;
    public final String text;
    public final Modifier3 state;
    public final int flags;
    public final int changedFlags;
    public final int defaultFlags;

    public TextStyleInvoker(int value, Modifier3 state, String text, RenderStyle style, long size, int changedFlags, int defaultFlags) {
        this.flags = value;
        this.state = state;
        this.text = text;
        this.style = style;
        this.size = size;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }
    @Override
    public final Object invoke(Object a, Object b) {
        Composer composer = (Composer) a;
        // OR-ing 1 always sets bit 1 before updateChangedFlags, e.g. a stored 48 becomes 49, while
        // defaultFlags passes unchanged.
        SurfaceRenderer.renderLabeled(flags, state, text, style, size, composer, ComposeUtils.updateChangedFlags(changedFlags | 1), defaultFlags);
        return Unit.a;
    }
}
