/*
 * Replays a ProductScreens.ProductImagesSection call with a stored label, two doubles and an int,
 * passing along the composer it is given.
 */
package app.inquiry.ui;

import fk.Function2;

import rj.Unit;

public final class LocationAction implements Function2 {
    public final String $label;
    public final double $latitude;
    public final double $longitude;
    public final int $value;

    public LocationAction(String str, double d, double d2, int i, int $changed) {
        this.$label = str;
        this.$latitude = d;
        this.$longitude = d2;
        this.$value = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        g1.s_2 composer = (g1.s_2) obj;
        ((Integer) obj2).intValue();
        // The flag sent is the fixed value B(1), not derived from any field.
        ProductScreens.ProductImagesSection(this.$label, this.$latitude, this.$longitude, this.$value, composer, g1.b_2.B(1));
        return Unit.INSTANCE;
    }
}
