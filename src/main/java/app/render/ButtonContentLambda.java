/*
 * Stores twelve values for one ScreenLayouts.screen call and replays that call from invoke with
 * the Composer passed as the first argument. The two long values and the int fields reach screen
 * unchanged, apart from the flag handling at the call.
 */
package app.render;

public final class ButtonContentLambda implements lambdas.Function2 {
    public final app.product.Modifier3 layoutState;
    public final lambdas.Function2 leadingContent;
    public final lambdas.Function2 trailingContent;
    public final lambdas.Function2 iconContent;
    public final lambdas.Function2 labelContent;
    public final int flags;
    public final long startTime;
    public final long endTime;
    public final layout.WindowInsets colors;
    public final composables.ComposableLambda shape;
    public final int elevation;
    public final int changedFlags;

    public ButtonContentLambda(app.product.Modifier3 layoutState, lambdas.Function2 leadingContent,
                        lambdas.Function2 trailingContent, lambdas.Function2 iconContent,
                        lambdas.Function2 labelContent, int flags, long startTime,
                        long endTime, layout.WindowInsets colors, composables.ComposableLambda shape,
                        int elevation, int changedFlags) {
        this.layoutState = layoutState;
        this.leadingContent = leadingContent;
        this.trailingContent = trailingContent;
        this.iconContent = iconContent;
        this.labelContent = labelContent;
        this.flags = flags;
        this.startTime = startTime;
        this.endTime = endTime;
        this.colors = colors;
        this.shape = shape;
        this.elevation = elevation;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object a1, Object a2) {
        runtime.Composer composer = (runtime.Composer) a1;
        // Only a null check on the second argument; a null throws NullPointerException.
        a2.getClass();
        // The int stored in elevation, with bit 1 set, is what passes through updateChangedFlags
        // here, while changedFlags goes to screen untouched as its last argument.
        ScreenLayouts.screen(layoutState, leadingContent, trailingContent, iconContent,
                labelContent, flags, startTime, endTime, colors, shape,
                composer,
                runtime.ComposeUtils.updateChangedFlags(elevation | 1),
                changedFlags);
        return base.Unit.INSTANCE;
    }
}
