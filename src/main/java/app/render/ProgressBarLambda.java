/*
 * Callback that calls ArcDrawing.drawProgress again with the captured progress provider, modifier,
 * colour, track colour, stroke cap, gap size and stop-drawing callback.
 */
package app.render;

import functions.Action0;
import functions.Function1;
import functions.Function2;
import lang.Unit;
import runtime.ComposeUtils;
import runtime.Composer;
import app.product.Modifier3;

public final class ProgressBarLambda implements Function2 {

    public final Action0 progress;

    public final Modifier3 modifier;

    public final long color;

    public final long trackColor;

    /**
     * An int passed straight to drawProgress; nothing here checks its range.
     */
    public final int strokeCap;

    /**
     * A float passed straight to drawProgress as the gap size.
     */
    public final float gapSize;

    public final Function1 onDrawStop;

    /**
     * The last constructor argument is not stored; the other seven map one to one onto the fields.
     */
    public ProgressBarLambda(Action0 _progress, Modifier3 _modifier, long _color, long _trackColor, int _strokeCap, float _gapSize, Function1 _onDrawStop, int _changed) {
        progress = _progress;
        modifier = _modifier;
        color = _color;
        trackColor = _trackColor;
        strokeCap = _strokeCap;
        gapSize = _gapSize;
        onDrawStop = _onDrawStop;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // The changed flags come from the constant 49, so the incoming changed Integer is only
        // null-checked by getClass.
        ArcDrawing.drawProgress(progress, modifier, this.color, trackColor, strokeCap, this.gapSize, onDrawStop, composer, ComposeUtils.changedFlags(49));
        return Unit.INSTANCE;
    }
}
