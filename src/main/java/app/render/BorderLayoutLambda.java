/*
 * Captures every argument of one AppBars.borderedBar call so that invoke can repeat that call
 * later with the Composer it receives as its first argument.
 */
package app.render;

public final class BorderLayoutLambda implements lambdas.Function2 {
    public final composables.ComposableLambda border;
    public final app.product.Modifier3 brush;
    public final composables.ComposableLambda startPadding;
    public final composables.ComposableLambda endPadding;
    public final float radius;
    public final layout.WindowInsets shape;
    public final BarColors orderFilter;
    /**
     * Saved flag word; invoke sets bit 1 on it before it passes through
     * ComposeUtils.updateChangedFlags.
     */
    public final int changedFlags;

    public BorderLayoutLambda(composables.ComposableLambda border, app.product.Modifier3 brush,
                       composables.ComposableLambda startPadding, composables.ComposableLambda endPadding,
                       float radius, layout.WindowInsets shape,
                       BarColors orderFilter, int changedFlags) {
        this.border = border;
        this.brush = brush;
        this.startPadding = startPadding;
        this.endPadding = endPadding;
        this.radius = radius;
        this.shape = shape;
        this.orderFilter = orderFilter;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object a1, Object a2) {
        runtime.Composer composer = (runtime.Composer) a1;
        // Throws NullPointerException when the second argument is null; its value is not otherwise
        // read.
        a2.getClass();
        AppBars.borderedBar(border, brush, startPadding, endPadding, radius, shape,
                orderFilter, composer,
                runtime.ComposeUtils.updateChangedFlags(changedFlags | 1));
        // Returns Unit.INSTANCE whatever borderedBar did.
        return base.Unit.INSTANCE;
    }
}
