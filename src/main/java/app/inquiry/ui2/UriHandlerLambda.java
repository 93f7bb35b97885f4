package app.inquiry.ui2;

import android.net.Uri;

import rj.g0_2;

public final class UriHandlerLambda implements fk.k_2 {
    public final long id;
    public final int kind;
    public final fk.n_2 onUriPicked;

    public UriHandlerLambda(int kind, long id, fk.n_2 onUriPicked) {
        this.kind = kind;
        this.onUriPicked = onUriPicked;
        this.id = id;
    }

    @Override
    public final Object invoke(Object obj) {
        Uri uri = (Uri) obj;
        // A null Uri is ignored, and the callback runs only when kind is below 4, receiving the
        // boxed id first and then the Uri.
        if (uri != null && kind < 4) {
            Long boxedId = id;
            onUriPicked.invoke(boxedId, uri);
        }
        return g0_2.a;
    }
}
