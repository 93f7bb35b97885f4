/*
 * Forwards a picked Uri, paired with a stored id, to a two-argument callback.
 */
package app.inquiry.ui2;

import android.net.Uri;

import kotlin.Unit;

public final class UriHandlerLambda implements kotlin.jvm.functions.Function1 {
    public final long id;
    public final int kind;
    public final kotlin.jvm.functions.Function2 onUriPicked;

    public UriHandlerLambda(int kind, long id, kotlin.jvm.functions.Function2 onUriPicked) {
        this.kind = kind;
        this.onUriPicked = onUriPicked;
        this.id = id;
    }

    @Override
    public final Object invoke(Object obj) {
        Uri uri = (Uri) obj;
        // A null Uri, or a kind of 4 or more, does nothing. For example, kind 2, id 7 and a Uri
        // call onUriPicked with 7L and that Uri.
        if (uri != null && kind < 4) {
            Long boxedId = id;
            onUriPicked.invoke(boxedId, uri);
        }
        return Unit.INSTANCE;
    }
}
