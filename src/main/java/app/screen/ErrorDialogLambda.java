/*
 * Defers a call to TokenStore.errorDialog until it is invoked with a composer. The constructor
 * captures seventeen dialog values, a mix of suppliers, strings, a retry callback and a dismissed
 * flag, plus three int masks. invoke forwards the seventeen in order, then the composer and three
 * ints derived from the masks, and returns Unit.
 */
package app.screen;

import fk.Function0;
import fk.Function1;
import fk.Function2;

import rj.Unit;

public final class ErrorDialogLambda implements Function2 {
    public final Function0 $url;
    public final Function0 $title;
    public final Function0 $enabled;
    public final String $subtitle;
    public final String $version;
    public final String $versionName;
    public final String $description;
    public final Function0 $open;
    public final Function0 $retry;
    public final Function0 $onDismiss;
    public final Function0 $dismissLabel;
    public final Function1 $onRetry;
    public final String $onOpen;
    public final Function0 $message;
    public final boolean $isDismissed;
    public final Function0 $isCanceled;
    public final Function0 $onConfirm;
    public final int $mask0;
    public final int $mask1;
    public final int $mask;

    /**
     * The three trailing ints map to mask0, mask1 and mask in that order, and invoke treats each
     * differently, so swapping them changes the flags the dialog receives.
     */
    public ErrorDialogLambda(Function0 url, Function0 title, Function0 enabled, String subtitle, String version, String versionName, String description, Function0 open, Function0 retry, Function0 onDismiss, Function0 dismissLabel, Function1 onRetry, String onOpen, Function0 message, boolean isDismissed, Function0 isCanceled, Function0 onConfirm, int mask0, int mask1, int mask) {
        super();
        this.$url = url;
        this.$title = title;
        this.$enabled = enabled;
        this.$subtitle = subtitle;
        this.$version = version;
        this.$versionName = versionName;
        this.$description = description;
        this.$open = open;
        this.$retry = retry;
        this.$onDismiss = onDismiss;
        this.$dismissLabel = dismissLabel;
        this.$onRetry = onRetry;
        this.$onOpen = onOpen;
        this.$message = message;
        this.$isDismissed = isDismissed;
        this.$isCanceled = isCanceled;
        this.$onConfirm = onConfirm;
        this.$mask0 = mask0;
        this.$mask1 = mask1;
        this.$mask = mask;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        g1.s_2 composer = (g1.s_2) composerArg;
        // Only the first mask gets its low bit set before g1.b_2.B; $mask1 is converted without
        // the OR and $mask is passed raw. A $mask0 of 4 enters as 5, while a $mask1 of 4 stays 4.
        int flags = g1.b_2.B(this.$mask0 | 1);
        int flags1 = g1.b_2.B(this.$mask1);
        TokenStore.errorDialog(this.$url, this.$title, this.$enabled, this.$subtitle, this.$version, this.$versionName, this.$description, this.$open, this.$retry, this.$onDismiss, this.$dismissLabel, this.$onRetry, this.$onOpen, this.$message, this.$isDismissed, this.$isCanceled, this.$onConfirm, composer, flags, flags1, this.$mask);
        return Unit.INSTANCE;
    }
}
