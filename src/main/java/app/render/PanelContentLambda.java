/*
 * Keeps the arguments of a Panels.panel call, including two long values and three floats, and
 * replays that call from invoke with the supplied Composer, returning Unit.
 */
package app.render;

public final class PanelContentLambda implements lambdas.Function2 {
    public final PanelState layoutState;
    public final app.product.Modifier3 style;
    public final float alpha;
    public final graphics.OrderFilter brush;
    public final long startTime;
    public final long endTime;
    public final float strokeWidth;
    public final float cornerRadius;
    public final composables.ComposableLambda shape;
    /**
     * Flag word; bit 1 is set on it before it passes through updateChangedFlags at the call.
     */
    public final int flags;

    public PanelContentLambda(PanelState layoutState, app.product.Modifier3 style, float alpha,
                       graphics.OrderFilter brush, long startTime, long endTime,
                       float strokeWidth, float cornerRadius,
                       composables.ComposableLambda shape, int flags) {
        this.layoutState = layoutState;
        this.style = style;
        this.alpha = alpha;
        this.brush = brush;
        this.startTime = startTime;
        this.endTime = endTime;
        this.strokeWidth = strokeWidth;
        this.cornerRadius = cornerRadius;
        this.shape = shape;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object a1, Object a2) {
        runtime.Composer composer = (runtime.Composer) a1;
        // Only checks the second argument for null; its value is unused.
        a2.getClass();
        Panels.panel(layoutState, style, alpha, brush, startTime, endTime,
                strokeWidth, cornerRadius, shape, composer,
                runtime.ComposeUtils.updateChangedFlags(flags | 1));
        return base.Unit.INSTANCE;
    }
}
