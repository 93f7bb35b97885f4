/*
 * Function2 that calls BannerKt.avatar again with a captured title, a float, a Shape, a
 * ContentScale and a Modifier. The only constructor sets kind to 1, and invoke's switch has only a
 * default branch, so every instance takes the avatar path whatever kind holds.
 */
package app.render;

import app.banner.BannerKt;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import androidx.compose.ui.layout.ContentScale;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.Modifier;

/**
 * kind 0 — измерение и раскладка прокручиваемого ряда вкладок,
 * kind 1 — повторный вызов композабла аватара.
 */
public final class ListLayoutLambda implements Function2 {

    public final int kind;

    public final Object title;

    /**
     * A float forwarded as avatar's second argument, after the title.
     */
    public final float cornerRadius;

    public final Object drawBrush;

    public final Object bounds;

    public final Object weight;

    /**
     * Passed through as avatar's last argument without change.
     */
    public final int $changed;

    /**
     * _dirty is not stored. tabPadding is stored in bounds and shape in drawBrush, and invoke
     * reads them back as the Shape and the ContentScale.
     */
    public ListLayoutLambda(String _title, float tabSize, Shape tabPadding, ContentScale shape, Modifier basicTooltip$default, int _dirty, int _changed) {
        kind = 1;
        title = _title;
        cornerRadius = tabSize;
        bounds = tabPadding;
        drawBrush = shape;
        weight = basicTooltip$default;
        $changed = _changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            default:
                {
                    String text = (String) this.title;
                    Shape orderFilter = (Shape) this.bounds;
                    ContentScale layoutContent = (ContentScale) this.drawBrush;
                    Modifier modifier3 = (Modifier) this.weight;
                    Composer $composer = (Composer) obj;
                    ((Integer) obj2).getClass();
                    // The changed flags come from the constant 49 through updateChangedFlags, so
                    // the caller's changed value is only null-checked by getClass.
                    BannerKt.avatar(
                            text,
                            this.cornerRadius,
                            orderFilter,
                            layoutContent,
                            modifier3,
                            $composer,
                            RecomposeScopeImplKt.updateChangedFlags(49),
                            $changed);
                    return Unit.INSTANCE;
                }
        }
    }
}
