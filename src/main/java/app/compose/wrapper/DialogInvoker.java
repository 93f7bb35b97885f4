/*
 * Stores the values of a product summary call and replays them through
 * InquiryViewKt.productSummary on each invocation with a composer. It keeps no default-flags word,
 * so the call ends with the composer and the translated change flags.
 */
package app.compose.wrapper;

import functions.Function2;

import lang.Unit;

import runtime.ComposeUtils;

import runtime.Composer;

public final class DialogInvoker implements Function2 {
    public final String title;
    public final String message;
    public final int count;
    public final double ratio;
    public final String confirmLabel;
    public final boolean dismissible;
    public final String dismissLabel;
    public final double elevation;
    public final int changedFlags;

    public DialogInvoker(String title, String message, int count, double ratio, String confirmLabel, boolean dismissible, String dismissLabel, double elevation, int changedFlags) {
        this.title = title;
        this.message = message;
        this.count = count;
        this.ratio = ratio;
        this.confirmLabel = confirmLabel;
        this.dismissible = dismissible;
        this.dismissLabel = dismissLabel;
        this.elevation = elevation;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // changedFlags gets bit 0 set before translation, so 4 becomes 5. The title through
        // elevation follow constructor order.
        InquiryViewKt.productSummary(this.title, this.message, this.count, this.ratio, this.confirmLabel, this.dismissible, this.dismissLabel, this.elevation, composer, ComposeUtils.updateChangedFlags(this.changedFlags | 1));
        return Unit.INSTANCE;
    }
}
