/*
 * WebChromeClient that reports page load progress and received page titles to two callbacks,
 * calling the superclass first in both cases.
 */
package app.screen;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

import kotlin.jvm.functions.Function1;

public final class ProgressChromeClient extends WebChromeClient {
    public final Function1 $onTitleChanged;
    public final Function1 $onProgressUpdate;

    public ProgressChromeClient(Function1 onTitleChanged, Function1 onProgressUpdate) {
        super();
        this.$onTitleChanged = onTitleChanged;
        this.$onProgressUpdate = onProgressUpdate;
    }

    @Override
    public final void onProgressChanged(WebView view, int progress) {
        super.onProgressChanged(view, progress);
        // Progress is boxed as an Integer; WebView reports it on a 0 to 100 scale.
        this.$onProgressUpdate.invoke(progress);
    }

    @Override
    public final void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        // A null title is dropped, so the callback only ever receives non-null strings.
        if (title != null) {
            this.$onTitleChanged.invoke(title);
        }
    }
}
