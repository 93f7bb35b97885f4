/*
 * Composable callback that calls ClipDrawing.clip again with the size, the leading-edge action and
 * the top and bottom flags captured when it was built.
 */
package app.render;

import functions.Action0;
import functions.Function2;
import lang.Unit;
import runtime.ComposeUtils;
import runtime.Composer;

public final class ClipLambda
  implements Function2 {

    public final long size;

    public final Action0 drawLeadingEdge;

    public final boolean drawOnTop;

    public final boolean drawOnBottom;

    /**
     * The fifth constructor argument is not kept; only the first four values reach clip.
     */
    public ClipLambda(long _$this$drawLeadingEdgeLines, Action0 _drawLeadingEdgeLines, boolean _drawOnTop, boolean _drawOnBottom, int _$changed) {
        size = _$this$drawLeadingEdgeLines;
        drawLeadingEdge = _drawLeadingEdgeLines;
        drawOnTop = _drawOnTop;
        drawOnBottom = _drawOnBottom;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        Composer composer$jv = (Composer) composer;
        ((Integer) changed).getClass();
        // The incoming changed Integer is only dereferenced by getClass, which throws on null. The
        // flags passed on always come from the constant 1 and never from that argument.
        int $changed2 = ComposeUtils.changedFlags(1);
        ClipDrawing.clip(size, drawLeadingEdge, drawOnTop, drawOnBottom, composer$jv, $changed2);
        return Unit.INSTANCE;
    }
}
