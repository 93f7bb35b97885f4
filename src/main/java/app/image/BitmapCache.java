/*
 * Sets bitmaps on ImageEntry objects in a shared map keyed by id, guarding each write with one
 * static lock; the constructor keeps the application context only when its callback is a View.
 */
package app.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import java.util.Map;

import images.ImageEntry;

public final class BitmapCache {

    public final String key;
    public final Context context;
    public final Map cache;

    /**
     * Static, so every BitmapCache instance writes under the same lock.
     */
    public static final Object lock = new Object();

    public BitmapCache(final Drawable.Callback styleholder, final Map cache) {
        // isEmpty(null) is always true, so this never throws
        if (!TextUtils.isEmpty(null)) {
            throw null;
        } else {
            this.key = null;
        }
        this.cache = cache;
        if (styleholder instanceof View) {
            context = ((View) styleholder).getContext().getApplicationContext();
        } else {
            context = null;
        }
    }

    /**
     * A missing eid makes get return null, so the field write throws.
     */
    public final void setBitmap(String eid, Bitmap bitmap) {
        synchronized (lock) {
            ((ImageEntry) cache.get(eid)).bitmap = bitmap;
        }
    }
}
