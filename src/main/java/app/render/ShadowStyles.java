/*
 * Builds eight ComposableLambda objects at class load, each from a fixed key and a SlotContent or
 * SlotLambda instance, and keeps two of them in static fields.
 */
package app.render;

public abstract class ShadowStyles {
    public static final composables.ComposableLambda flatShadow;
    public static final composables.ComposableLambda slotShadow;

    static {
        new composables.ComposableLambda(657782987, SlotContent.fifth, false);
        new composables.ComposableLambda(-1270442071, SlotLambda.primary, false);
        flatShadow = new composables.ComposableLambda(575301698, SlotContent.fourth, false);
        // Wraps SlotLambda.tertiary, whose invoke draws nothing and only checks whether to skip
        // its group.
        slotShadow = new composables.ComposableLambda(-643931612, SlotLambda.tertiary, false);
        new composables.ComposableLambda(-229000834, SlotContent.second, false);
        new composables.ComposableLambda(-1276513184, SlotLambda.secondary, false);
        new composables.ComposableLambda(-2101264077, SlotContent.first, false);
        new composables.ComposableLambda(37575796, SlotContent.third, false);
    }
}
