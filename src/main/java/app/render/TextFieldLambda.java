/*
 * Replays ScreenLayouts.body with the stored kind and five content values when the composer says
 * to execute, and otherwise skips to the end of the group.
 */
package app.render;

public final class TextFieldLambda implements lambdas.Function2 {
    /**
     * Passed on to ScreenLayouts.body as its first argument; this class never branches on it.
     */
    public final int kind;
    public final lambdas.Function2 leading;
    public final composables.ComposableLambda content;
    public final lambdas.Function2 supporting;
    public final lambdas.Function2 trailing;
    public final containers.ContentInsets placeholder;
    public final lambdas.Function2 colors;

    public TextFieldLambda(int kind, lambdas.Function2 leading, composables.ComposableLambda content,
                    lambdas.Function2 supporting, lambdas.Function2 trailing,
                    containers.ContentInsets placeholder, lambdas.Function2 colors) {
        this.kind = kind;
        this.leading = leading;
        this.content = content;
        this.supporting = supporting;
        this.trailing = trailing;
        this.placeholder = placeholder;
        this.colors = colors;
    }

    @Override
    public final Object invoke(Object a1, Object a2) {
        runtime.Composer composer = (runtime.Composer) a1;
        int changed = ((Number) a2).intValue();
        // False only when the low two bits of changed are 2, as with 2 or 6; changed 0 or 3 runs
        // body.
        if (composer.shouldExecute(changed & 1,
                (changed & 3) != 2)) {
            // body always gets 0 as its flag word, whatever changed held.
            ScreenLayouts.body(kind, leading,
                    content,
                    supporting,
                    trailing,
                    placeholder,
                    colors,
                    composer, 0);
        } else {
            composer.skipToGroupEnd();
        }
        return base.Unit.INSTANCE;
    }
}
