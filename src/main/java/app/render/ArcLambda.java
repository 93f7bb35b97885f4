/*
 * Draws a ring in two parts on a canvas rotated about the centre: a progress arc from zero
 * degrees, and a track arc over the rest of the circle with a gap on each side. invoke reads three
 * animated State values: the progress fraction, the sweep and the rotation offset. It turns the
 * gap's pixel length into degrees, saves the canvas, applies the rotation and draws the track and
 * then the progress. The canvas is restored in a finally block, so a failing draw cannot leave the
 * rotation or the saved size applied to later drawing.
 */
package app.render;

import com.facebook.g0_2;
import drawing.Brush;
import drawing.DrawScope;
import functions.Function1;
import lang.Unit;
import motion.StateRef;
import runtime.State;
import support.CanvasImpl;
import transform.DrawTransforms;

/**
 * Повёрнутая дуга из двух частей: остаток дорожки и текущий прогресс.
 */
public final class ArcLambda implements Function1 {

    public final State animatedStartAngle;

    public final int overGap;

    public final float gapWidthPx;

    public final float strokeWidthPx;

    public final State animatedSweepAngle;

    public final State rotationOffset;

    public final long trackColor;

    public final Brush stroke;

    public final long color;

    public ArcLambda(StateRef _animatedStartAngle, int _overGap, float _gapWidthPx, float _strokeWidthPx, StateRef _animatedSweepAngle, StateRef _rotationOffset, long _trackColor, Brush _stroke, long _color) {
        animatedStartAngle = _animatedStartAngle;
        overGap = _overGap;
        gapWidthPx = _gapWidthPx;
        strokeWidthPx = _strokeWidthPx;
        animatedSweepAngle = _animatedSweepAngle;
        rotationOffset = _rotationOffset;
        trackColor = _trackColor;
        stroke = _stroke;
        color = _color;
    }

    @Override
    public final Object invoke(Object obj) {
        long track = trackColor;
        Brush brush = stroke;
        long progressColor = color;
        DrawScope drawScope = (DrawScope) obj;
        // The state holds a fraction of a full turn, so it is scaled to degrees; for example 0.25
        // becomes 90°.
        float progressAngle = ((Number) animatedStartAngle.getValue()).floatValue() * 360.0f;
        // угол зазора; при overGap и не вытянутой по высоте области зазор включает толщину линии
        float gapAngle = (overGap != 0
                && !(Float.intBitsToFloat((int) (drawScope.size() & 4294967295L)) > Float.intBitsToFloat((int) (drawScope.size() >> 32)))
                ? gapWidthPx + strokeWidthPx : gapWidthPx) / (float) (drawScope.diameter(Float.intBitsToFloat((int) (drawScope.size() >> 32))) * 3.141592653589793) * 360.0f;
        // gapAngle above turns a pixel length into degrees by dividing by π times what
        // drawScope.diameter returns for the width. For example, a 10 px gap over 100·π px is
        // about 11.5°.
        float sweep = ((Number) animatedSweepAngle.getValue()).floatValue();
        // The canvas rotation is the offset state plus the animated sweep, so both animations move
        // the whole ring together.
        float rotation = ((Number) rotationOffset.getValue()).floatValue() + sweep;
        long center = drawScope.center();
        g0_2 drawContext = drawScope.canvas();
        // The current size is read before save() so that DrawTransforms.restore can put it back
        // after the rotation.
        long savedSize = drawContext.x();
        drawContext.n().save();
        try {
            ((CanvasImpl) drawContext.b).rotate(rotation, center);
            // The gap is clamped to the progress angle, so a small progress arc shrinks the gaps
            // instead of letting the track overlap it. With progress 10° and gap 20°, min is 10,
            // so the track starts at 20° and spans 360 − 10 − 2·10 = 330°.
            ArcDrawing.drawArc(drawScope, Math.min(progressAngle, gapAngle) + progressAngle, (360.0f - progressAngle) - (Math.min(progressAngle, gapAngle) * 2), track, brush);
            // The progress arc is drawn after the track, so it paints over the track.
            ArcDrawing.drawArc(drawScope, 0.0f, progressAngle, progressColor, brush);
        } finally {
            // This runs even if a drawArc call throws, so the rotation does not leak into later
            // drawing.
            DrawTransforms.restore(drawContext, savedSize);
        }
        return Unit.INSTANCE;
    }
}
