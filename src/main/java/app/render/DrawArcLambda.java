/*
 * Callback that calls ArcDrawing.drawBand again with the captured modifier, two longs, a float, an
 * int and a float, using changed flags derived from a fixed constant.
 */
package app.render;

import functions.Function2;
import lang.Unit;
import runtime.ComposeUtils;
import runtime.Composer;
import app.product.Modifier3;

public final class DrawArcLambda implements Function2 {

    public final Modifier3 backgroundColor;

    public final long borderFull;

    public final float orientation;

    public final long materialShape;

    public final int backgroundAlpha;

    public final float borderAlpha;

    /**
     * The seventh argument is not stored; each of the other six goes into the field of matching
     * type.
     */
    public DrawArcLambda(Modifier3 h, long cornerRadius, float visibleCount, long t, int capacity, float f, int preparedItemsCacheCapacity) {
        backgroundColor = h;
        borderFull = cornerRadius;
        orientation = visibleCount;
        materialShape = t;
        backgroundAlpha = capacity;
        borderAlpha = f;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer $composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // The flags come from the constant 391, so the incoming changed Integer is only
        // dereferenced, which throws on null.
        ArcDrawing.drawBand(backgroundColor, borderFull, orientation, materialShape, backgroundAlpha, borderAlpha, $composer, ComposeUtils.changedFlags(391));
        return Unit.INSTANCE;
    }
}
