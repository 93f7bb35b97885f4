/*
 * Drives a view's vertical translation and alpha together on each animation frame, interpolating
 * both linearly from their start values by the animator's elapsed fraction.
 */
package app.anim;

import android.animation.ValueAnimator;
import android.view.View;

public final class TranslateAlphaUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final float startTranslation;
    /**
     * A delta added to the start value, not the end value.
     */
    public final float translationRange;
    public final float startAlpha;
    public final float alphaRange;
    public final SwipeDismissTouchListener owner;

    public TranslateAlphaUpdateListener(SwipeDismissTouchListener owner, float startTranslation, float translationRange, float startAlpha, float alphaRange) {

        this.owner = owner;
        this.startTranslation = startTranslation;
        this.translationRange = translationRange;
        this.startAlpha = startAlpha;
        this.alphaRange = alphaRange;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        // With start 0, range 200 and fraction 0.25, this yields a translation of 50.
        float translation = startTranslation + animation.getAnimatedFraction() * (translationRange);
        // With start 1, range -1 and fraction 0.25, this yields an alpha of 0.75.
        float alpha = startAlpha + animation.getAnimatedFraction() * (alphaRange);

        View view = owner.view;
        view.setTranslationY(translation);
        view.setAlpha(alpha);
    }
}
