/*
 * Replays a stored call to InquiryViewKt.statusDialog, with its kind, enabled flag, four Action0
 * slots and scrollable flag, whenever it is invoked with a composer. The flags passed are the
 * stored changedFlags with bit 0 set, translated by ComposeUtils.updateChangedFlags, followed by
 * defaultFlags unchanged.
 */
package app.compose.wrapper;

import functions.Action0;

import functions.Function2;

import lang.Unit;

import runtime.ComposeUtils;

import runtime.Composer;

public final class ColumnInvoker implements Function2 {
    public final int kind;
    public final boolean enabled;
    public final Action0 header;
    public final Action0 body;
    public final Action0 footer;
    public final Action0 trailing;
    public final boolean scrollable;
    public final int changedFlags;
    public final int defaultFlags;

    public ColumnInvoker(int kind, boolean enabled, Action0 header, Action0 body, Action0 footer, Action0 trailing, boolean scrollable, int changedFlags, int defaultFlags) {
        this.kind = kind;
        this.enabled = enabled;
        this.header = header;
        this.body = body;
        this.footer = footer;
        this.trailing = trailing;
        this.scrollable = scrollable;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // Stored flags of 2 reach updateChangedFlags as 3. Because the field is final, every
        // invocation computes the same value.
        int flags = this.changedFlags;
        InquiryViewKt.statusDialog(this.kind, this.enabled, this.header, this.body, this.footer, this.trailing, this.scrollable, composer, ComposeUtils.updateChangedFlags(flags | 1), this.defaultFlags);
        return Unit.INSTANCE;
    }
}
