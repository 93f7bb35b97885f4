/*
 * Defers a call to TokenStore.actionSlot until it is invoked with a composer. The constructor
 * captures an e1_2 value, an x0_2 value and seventeen Function0 suppliers, and invoke forwards all
 * nineteen in the same order, followed by the composer and g1.b_2.B(1), returning Unit.
 */
package app.screen;

import fk.Function0;
import fk.Function2;

import rj.Unit;

import s2.x0_2;

import z.e1_2;

public final class ActionSlotLambda implements Function2 {
    public final e1_2 $bodyCounter;
    public final x0_2 $footerCounter;
    public final Function0 $header;
    public final Function0 $body;
    public final Function0 $footer;
    public final Function0 $title;
    public final Function0 $leading;
    public final Function0 $trailing;
    public final Function0 $label;
    public final Function0 $subtitle;
    public final Function0 $count;
    public final Function0 $icon;
    public final Function0 $padding;
    public final Function0 $leadingColor;
    public final Function0 $borderColor;
    public final Function0 $cornerRadius;
    public final Function0 $borderWidth;
    public final Function0 $elevation;
    public final Function0 $trailingAction;

    /**
     * Parameter order must match both the field assignments and the actionSlot argument list;
     * since seventeen parameters share the type Function0, swapping two of them still compiles but
     * hands the wrong supplier to that slot.
     */
    public ActionSlotLambda(e1_2 bodyCounter, x0_2 footerCounter, Function0 header, Function0 body, Function0 footer, Function0 title, Function0 leading, Function0 trailing, Function0 label, Function0 subtitle, Function0 count, Function0 icon, Function0 padding, Function0 leadingColor, Function0 borderColor, Function0 cornerRadius, Function0 borderWidth, Function0 elevation, Function0 trailingAction, int changed) {
        super();
        this.$bodyCounter = bodyCounter;
        this.$footerCounter = footerCounter;
        this.$header = header;
        this.$body = body;
        this.$footer = footer;
        this.$title = title;
        this.$leading = leading;
        this.$trailing = trailing;
        this.$label = label;
        this.$subtitle = subtitle;
        this.$count = count;
        this.$icon = icon;
        this.$padding = padding;
        this.$leadingColor = leadingColor;
        this.$borderColor = borderColor;
        this.$cornerRadius = cornerRadius;
        this.$borderWidth = borderWidth;
        this.$elevation = elevation;
        this.$trailingAction = trailingAction;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        g1.s_2 composer = (g1.s_2) composerArg;
        // The flags value is derived from the constant 1, not from any captured value.
        int flags = g1.b_2.B(1);
        TokenStore.actionSlot(this.$bodyCounter, this.$footerCounter, this.$header, this.$body, this.$footer, this.$title, this.$leading, this.$trailing, this.$label, this.$subtitle, this.$count, this.$icon, this.$padding, this.$leadingColor, this.$borderColor, this.$cornerRadius, this.$borderWidth, this.$elevation, this.$trailingAction, composer, flags);
        return Unit.INSTANCE;
    }
}
