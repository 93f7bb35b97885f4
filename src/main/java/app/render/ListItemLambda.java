/*
 * Stores thirteen values for one AppBars.itemBar call, eleven content arguments and two flag
 * words, and repeats that call from invoke with the Composer passed in, returning Unit.
 */
package app.render;

public final class ListItemLambda implements lambdas.Function2 {
    public final app.product.Modifier3 layoutState;
    public final composables.ComposableLambda style;
    public final text.TextStyle leading;
    public final text.TextStyle trailing;
    public final app.product.HorizontalAlignment padding;
    public final lambdas.Function2 content;
    public final lambdas.ComposableFunction3 onClick;
    public final float elevation;
    public final layout.WindowInsets colors;
    public final BarColors border;
    public final ScrollBehavior shape;
    public final int changedFlags;
    /**
     * Second flag word; unlike the first it gets no extra bit before updateChangedFlags.
     */
    public final int changedFlags2;

    public ListItemLambda(app.product.Modifier3 layoutState, composables.ComposableLambda style,
                   text.TextStyle leading, text.TextStyle trailing, app.product.HorizontalAlignment padding,
                   lambdas.Function2 content, lambdas.ComposableFunction3 onClick,
                   float elevation, layout.WindowInsets colors, BarColors border,
                   ScrollBehavior shape, int changedFlags, int changedFlags2) {
        this.layoutState = layoutState;
        this.style = style;
        this.leading = leading;
        this.trailing = trailing;
        this.padding = padding;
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
        // A null second argument throws NullPointerException here; otherwise it is ignored.
        a2.getClass();
        // Both flag words go through updateChangedFlags, but only the first has bit 1 set
        // beforehand, so saved values of 0 and 0 become updateChangedFlags(1) and
        // updateChangedFlags(0).
        AppBars.itemBar(layoutState, style, leading, trailing, padding, content,
                onClick, elevation, colors, border, shape, composer,
                runtime.ComposeUtils.updateChangedFlags(changedFlags | 1),
                runtime.ComposeUtils.updateChangedFlags(changedFlags2));
        return base.Unit.INSTANCE;
    }
}
