/*
 * Defers a call to WebViewScreenKt.showWebView until it is invoked with a composer. The
 * constructor captures the WebViewData, a title, an index, enabled and visible flags and eight
 * callbacks for back, title and progress updates, refresh, share, copying the link, opening in a
 * browser and closing, plus changed and default bitmasks. invoke forwards all thirteen in order,
 * then the composer, the changed bits ORed with 1 through g1.b_2.B, and $$default unchanged.
 */
package app.screen;

import app.model.setting.WebViewData;

import fk.Function0;
import fk.Function1;
import fk.Function2;

import rj.Unit;

public final class RefreshLambda implements Function2 {
    public final WebViewData $data;
    public final String $title;
    public final int $index;
    public final boolean $enabled;
    public final boolean $visible;
    public final Function0 $onBack;
    public final Function1 $onTitleChanged;
    public final Function1 $onProgressChanged;
    public final Function0 $onRefresh;
    public final Function0 $onShare;
    public final Function0 $onCopyLink;
    public final Function0 $onOpenInBrowser;
    public final Function0 $onClose;
    public final int $$changed;
    public final int $$default;

    public RefreshLambda(WebViewData data, String title, int index, boolean enabled, boolean visible, Function0 onBack, Function1 onTitleChanged, Function1 onProgressChanged, Function0 onRefresh, Function0 onShare, Function0 onCopyLink, Function0 onOpenInBrowser, Function0 onClose, int changed, int defaults) {
        super();
        this.$data = data;
        this.$title = title;
        this.$index = index;
        this.$enabled = enabled;
        this.$visible = visible;
        this.$onBack = onBack;
        this.$onTitleChanged = onTitleChanged;
        this.$onProgressChanged = onProgressChanged;
        this.$onRefresh = onRefresh;
        this.$onShare = onShare;
        this.$onCopyLink = onCopyLink;
        this.$onOpenInBrowser = onOpenInBrowser;
        this.$onClose = onClose;
        this.$$changed = changed;
        this.$$default = defaults;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        g1.s_2 composer = (g1.s_2) composerArg;
        // ORing with 1 sets the low bit before conversion, so a captured 0 becomes 1 and 2 becomes
        // 3.
        int flags = g1.b_2.B(this.$$changed | 1);
        WebViewScreenKt.showWebView(this.$data, this.$title, this.$index, this.$enabled, this.$visible, this.$onBack, this.$onTitleChanged, this.$onProgressChanged, this.$onRefresh, this.$onShare, this.$onCopyLink, this.$onOpenInBrowser, this.$onClose, composer, flags, this.$$default);
        return Unit.INSTANCE;
    }
}
