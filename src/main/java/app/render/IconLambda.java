/*
 * Holds the arguments of one AppBars.iconBar call and repeats that call from invoke with the
 * Composer given as the first argument, returning Unit.
 */
package app.render;

public final class IconLambda implements lambdas.Function2 {
    public final composables.ComposableLambda style;
    public final app.product.Modifier3 layoutState;
    public final lambdas.Function2 content;
    public final lambdas.ComposableFunction3 onClick;
    public final float elevation;
    public final layout.WindowInsets colors;
    public final BarColors border;
    public final ScrollBehavior shape;
    public final int changedFlags;
    /**
     * Second flag word, passed to iconBar as is, with no extra bit and no updateChangedFlags.
     */
    public final int changedFlags2;

    public IconLambda(composables.ComposableLambda style, app.product.Modifier3 layoutState,
                lambdas.Function2 content, lambdas.ComposableFunction3 onClick,
                float elevation, layout.WindowInsets colors,
                BarColors border, ScrollBehavior shape,
                int changedFlags, int changedFlags2) {
        this.style = style;
        this.layoutState = layoutState;
        this.content = content;
        this.onClick = onClick;
        this.elevation = elevation;
        this.colors = colors;
        this.border = border;
        this.shape = shape;
        this.changedFlags = changedFlags;
        this.changedFlags2 = changedFlags2;
    }

    @Override
    public final Object invoke(Object a1, Object a2) {
        runtime.Composer composer = (runtime.Composer) a1;
        // Null check on the second argument; its value is never read.
        a2.getClass();
        // Only the first flag word gets bit 1 set and goes through updateChangedFlags.
        AppBars.iconBar(style, layoutState, content, onClick, elevation,
                colors, border, shape, composer,
                runtime.ComposeUtils.updateChangedFlags(changedFlags | 1), changedFlags2);
        return base.Unit.INSTANCE;
    }
}
