/*
 * Draws a horizontal line across the full width of the scope. It sits at a y equal to half the
 * stroke width, so the top edge of the stroke lines up with the top of the scope. The stroke
 * width, the start and end offsets and the colour are passed to ErrorLogger.log.
 */
package app.render;

import app.coroutines.ErrorLogger;
import drawing.DrawScope;
import functions.Function1;
import lang.Unit;

/**
 * Горизонтальная линия по всей ширине на высоте половины толщины.
 */
public final class OffsetLambda2 implements Function1 {

    /**
     * A dp value, converted with toPx and used both as the stroke width and, halved, as the line's
     * y position.
     */
    public final float position;

    public final long color;

    public OffsetLambda2(float f2, long j2) {
        position = f2;
        color = j2;
    }

    @Override
    public final Object invoke(Object obj) {
        DrawScope drawScope = (DrawScope) obj;
        float strokeWidth = drawScope.toPx(position);
        float halfStroke = drawScope.toPx(position) / 2;
        // Each offset packs two floats into one long, with x in the high 32 bits and y in the low
        // 32. For example, 2 dp at density 2 gives a 4 px stroke and a start point of (0, 2).
        long start = (long) Float.floatToRawIntBits(0.0f) << 32 | Float.floatToRawIntBits(halfStroke) & 0xffffffffL;
        float width = Float.intBitsToFloat((int) (drawScope.size() >> 32));
        float endY = drawScope.toPx(position) / 2;
        // The end point has the same y as the start and x equal to the scope's width, read from
        // the high half of size().
        long end = Float.floatToRawIntBits(endY) & 0xffffffffL | (long) Float.floatToRawIntBits(width) << 32;
        ErrorLogger.log(drawScope, color, start, end, strokeWidth, 0, 496);
        return Unit.INSTANCE;
    }
}
