package app.render;

import app.banner.BannerKt;
import functions.Function2;
import lang.Unit;
import layout.LayoutContent;
import runtime.ComposeUtils;
import runtime.Composer;
import typography.OrderFilter;
import app.product.Modifier3;

/**
 * kind 0 — измерение и раскладка прокручиваемого ряда вкладок,
 * kind 1 — повторный вызов композабла аватара.
 */
public final class ListLayoutLambda implements Function2 {

    public final int kind;

    public final Object title;

    public final float cornerRadius;

    public final Object drawBrush;

    public final Object bounds;

    public final Object weight;

    public final int $changed;

    public ListLayoutLambda(String _title, float tabSize, OrderFilter tabPadding, LayoutContent shape, Modifier3 basicTooltip$default, int _dirty, int _changed) {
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
        // Fields hold different types per kind, so each cast below must match what that kind's
        // constructor stored. Any kind other than 0 takes the avatar branch.
        switch (this.kind) {
            default:
                {
                    String text = (String) this.title;
                    OrderFilter orderFilter = (OrderFilter) this.bounds;
                    LayoutContent layoutContent = (LayoutContent) this.drawBrush;
                    Modifier3 modifier3 = (Modifier3) this.weight;
                    Composer $composer = (Composer) obj;
                    ((Integer) obj2).getClass();
                    // Kind 1 only replays the avatar call. Flags are fixed at 49, and _dirty is
                    // not kept.
                    BannerKt.avatar(
                            text,
                            this.cornerRadius,
                            orderFilter,
                            layoutContent,
                            modifier3,
                            $composer,
                            ComposeUtils.changedFlags(49),
                            $changed);
                    return Unit.INSTANCE;
                }
        }
    }
}
