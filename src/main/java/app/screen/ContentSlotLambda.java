/*
 * Defers a call to TokenStore.contentSlot until it is invoked with a composer. The constructor
 * captures eighteen Function0 suppliers and a second changed value, and invoke forwards the
 * suppliers in their declared order, then the composer, g1.b_2.B(1) and $$changed1 as it is,
 * returning Unit.
 */
package app.screen;

import fk.Function0;
import fk.Function2;

import rj.Unit;

public final class ContentSlotLambda implements Function2 {
    public final Function0 $title;
    public final Function0 $subtitle;
    public final Function0 $icon;
    public final Function0 $badge;
    public final Function0 $count;
    public final Function0 $label;
    public final Function0 $colors;
    public final Function0 $trailing;
    public final Function0 $trailing1;
    public final Function0 $price;
    public final Function0 $discount;
    public final Function0 $stock;
    public final Function0 $shipping;
    public final Function0 $rating;
    public final Function0 $image;
    public final Function0 $footer;
    public final Function0 $elevation;
    public final Function0 $background;
    /**
     * Passed to contentSlot untouched as its final argument, whereas the first flags argument is
     * built from the constant 1.
     */
    public final int $$changed1;

    /**
     * All eighteen leading parameters share the type Function0, so the compiler cannot catch two
     * being swapped; their order must match both the field assignments and the contentSlot
     * argument list.
     */
    public ContentSlotLambda(Function0 title, Function0 subtitle, Function0 icon, Function0 badge, Function0 count, Function0 label, Function0 colors, Function0 trailing, Function0 trailing1, Function0 price, Function0 discount, Function0 stock, Function0 shipping, Function0 rating, Function0 image, Function0 footer, Function0 elevation, Function0 background, int changed, int changed1) {
        super();
        this.$title = title;
        this.$subtitle = subtitle;
        this.$icon = icon;
        this.$badge = badge;
        this.$count = count;
        this.$label = label;
        this.$colors = colors;
        this.$trailing = trailing;
        this.$trailing1 = trailing1;
        this.$price = price;
        this.$discount = discount;
        this.$stock = stock;
        this.$shipping = shipping;
        this.$rating = rating;
        this.$image = image;
        this.$footer = footer;
        this.$elevation = elevation;
        this.$background = background;
        this.$$changed1 = changed1;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        g1.s_2 composer = (g1.s_2) composerArg;
        int flags = g1.b_2.B(1);
        TokenStore.contentSlot(this.$title, this.$subtitle, this.$icon, this.$badge, this.$count, this.$label, this.$colors, this.$trailing, this.$trailing1, this.$price, this.$discount, this.$stock, this.$shipping, this.$rating, this.$image, this.$footer, this.$elevation, this.$background, composer, flags, this.$$changed1);
        return Unit.INSTANCE;
    }
}
