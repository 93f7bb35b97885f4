/*
 * Keeps the eleven values of a row draw call and replays them through RowRenderer.drawRow each
 * time it is invoked with a composer. The stored changedFlags, with bit 0 set, are translated by
 * ComposeUtils.updateChangedFlags and passed on, while defaultFlags goes through untouched.
 */
package app.compose.lambda;

import functions.Action0;

import functions.Function2;

import lang.Unit;

import row.RowRenderer;

import runtime.ComposeUtils;

import runtime.Composer;

import app.product.Modifier3;

public final class RowInvoker implements Function2 {
    public final boolean reverse;
    public final Modifier3 arrangement;
    public final Action0 content;
    public final long durationMillis;
    public final int spacing;
    public final int gravity;
    public final long startOffset;
    public final long endOffset;
    public final float weight;
    public final int changedFlags;
    public final int defaultFlags;

    public RowInvoker(boolean reverse, Modifier3 arrangement, Action0 content, long durationMillis, int spacing, int gravity, long startOffset, long endOffset, float weight, int changedFlags, int defaultFlags) {
        this.reverse = reverse;
        this.arrangement = arrangement;
        this.content = content;
        this.durationMillis = durationMillis;
        this.spacing = spacing;
        this.gravity = gravity;
        this.startOffset = startOffset;
        this.endOffset = endOffset;
        this.weight = weight;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // OR-ing 1 keeps the other bits as they are, so stored flags 4 become 5 and flags that are
        // already odd stay the same.
        int updateChangedFlags = ComposeUtils.updateChangedFlags(this.changedFlags | 1);
        // Arguments go in constructor order, with the composer inserted before the two flag words.
        RowRenderer.drawRow(this.reverse, this.arrangement, this.content, this.durationMillis, this.spacing, this.gravity, this.startOffset, this.endOffset, this.weight, composer, updateChangedFlags, this.defaultFlags);
        return Unit.INSTANCE;
    }
}
