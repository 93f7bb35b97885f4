/*
 * Plain mutable holder for card size bounds, corner radius and shadow sizes.
 */
package app.anim;

public final class CardMetrics {
    public float maxShadowSize;
    public float cornerRadius;
    public int minWidth;
    public int minHeight;
    public int maxHeight;
    public int maxWidth;
    public float shadowSize;
}
