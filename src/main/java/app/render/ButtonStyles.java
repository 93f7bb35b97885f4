/*
 * Exposes one static ComposableLambda, built once at class load around SlotContent.sixth.
 */
package app.render;

public abstract class ButtonStyles {
    public static final composables.ComposableLambda primaryButtonStyle;

    static {
        primaryButtonStyle = new composables.ComposableLambda(-91331245, SlotContent.sixth, false);
    }
}
