/*
 * Stores every argument of a box draw call and replays them, when called with a composer, by
 * passing them unchanged to BoxRenderer.drawBox. The change flags sent along are rebuilt from the
 * stored changedFlags, not taken from the second argument of invoke.
 */
package app.compose.lambda;

import box.BoxRenderer;

import functions.Action0;

import functions.Function2;

import lang.Unit;

import runtime.ComposeUtils;

import runtime.Composer;

import app.product.Modifier3;

public final class BoxInvoker implements Function2 {
    public final Modifier3 background;
    public final Modifier3 border;
    public final int alignment;
    public final Action0 content;
    public final long timeoutMillis;
    public final float alpha;
    public final long startOffset;
    public final long endOffset;
    public final int changedFlags;
    public final int defaultFlags;

    public BoxInvoker(Modifier3 background, Modifier3 border, int alignment, Action0 content, long timeoutMillis, float alpha, long startOffset, long endOffset, int changedFlags, int defaultFlags) {
        this.background = background;
        this.border = border;
        this.alignment = alignment;
        this.content = content;
        this.timeoutMillis = timeoutMillis;
        this.alpha = alpha;
        this.startOffset = startOffset;
        this.endOffset = endOffset;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // Throws ClassCastException if the first argument is not a Composer.
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // Setting bit 0 before translation means drawBox always gets flags with that bit on; for
        // example, stored changedFlags 6 becomes 7 before updateChangedFlags sees it.
        int updateChangedFlags = ComposeUtils.updateChangedFlags(this.changedFlags | 1);
        BoxRenderer.drawBox(this.background, this.border, this.alignment, this.content, this.timeoutMillis, this.alpha, this.startOffset, this.endOffset, composer, updateChangedFlags, this.defaultFlags);
        return Unit.INSTANCE;
    }
}
