/*
 * Callback that calls PriceActions.priceLabel again with the captured modifier, float and long. It
 * sets the lowest bit of KeyStore and converts it through ComposeUtils.changedFlags, and it passes
 * $dirty unchanged.
 */
package app.render;

import functions.Function2;
import lang.Unit;
import runtime.ComposeUtils;
import runtime.Composer;
import app.product.Modifier3;

public final class SizeLambda implements Function2 {

    public final Modifier3 size;

    public final float drawOnTop;

    public final long click;

    /**
     * Filled from the constructor's fourth argument; invoke sets its lowest bit before converting
     * it.
     */
    public final int KeyStore;
    /**
     * Filled from the constructor's last argument and passed to priceLabel without change.
     */
    public final int $dirty;

    public SizeLambda(Modifier3 _modifier, float _outlineWidth, long _outlineColor, int _capacity, int _$changed) {
        size = _modifier;
        drawOnTop = _outlineWidth;
        click = _outlineColor;
        KeyStore = _capacity;
        $dirty = _$changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer $composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // The incoming changed Integer is only null-checked by getClass; the flags passed on come
        // entirely from the captured fields.
        PriceActions.priceLabel(size, drawOnTop, click, $composer, ComposeUtils.changedFlags(KeyStore | 1), $dirty);
        return Unit.INSTANCE;
    }
}
