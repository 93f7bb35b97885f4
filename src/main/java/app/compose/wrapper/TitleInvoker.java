/*
 * Holds the thirteen values of an animated panel call and replays them through
 * InquiryViewKt.animatedPanel when invoked with a composer. The eleven display values keep
 * constructor order. They are followed by the composer, the stored changedFlags with bit 0 set and
 * translated, and defaultFlags as stored.
 */
package app.compose.wrapper;

import functions.Function2;

import lang.Unit;

import runtime.ComposeUtils;

import runtime.Composer;

public final class TitleInvoker implements Function2 {
    public final String title;
    public final String subtitle;
    public final String description;
    public final double scale;
    public final String hint;
    public final int maxLines;
    public final int minLines;
    public final String tint;
    public final boolean bold;
    public final String fontFamily;
    public final double letterSpacing;
    public final int changedFlags;
    public final int defaultFlags;

    public TitleInvoker(String title, String subtitle, String description, double scale, String hint, int maxLines, int minLines, String tint, boolean bold, String fontFamily, double letterSpacing, int changedFlags, int defaultFlags) {
        this.title = title;
        this.subtitle = subtitle;
        this.description = description;
        this.scale = scale;
        this.hint = hint;
        this.maxLines = maxLines;
        this.minLines = minLines;
        this.tint = tint;
        this.bold = bold;
        this.fontFamily = fontFamily;
        this.letterSpacing = letterSpacing;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // The cast throws ClassCastException if the first argument is not a Composer, and the
        // second argument must be an Integer to unbox.
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // OR-ing 1 forces bit 0 on without touching the other bits, so 6 becomes 7 and 7 stays 7.
        int updateChangedFlags = ComposeUtils.updateChangedFlags(this.changedFlags | 1);
        InquiryViewKt.animatedPanel(this.title, this.subtitle, this.description, this.scale, this.hint, this.maxLines, this.minLines, this.tint, this.bold, this.fontFamily, this.letterSpacing, composer, updateChangedFlags, this.defaultFlags);
        return Unit.INSTANCE;
    }
}
