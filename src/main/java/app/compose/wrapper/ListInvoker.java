/*
 * Replays one of two stored product calls, chosen by a variant fixed at construction. The
 * constructor that takes two doubles first sets variant 1 and leads to InquiryViewKt.productCard,
 * whose change word is the stored flags with bit 0 set. The constructor that starts with the label
 * sets variant 0 and leads to productRow. There, changedFlags is passed as an ordinary argument,
 * and the change word is always the translation of 1.
 */
package app.compose.wrapper;

import functions.Function2;

import lang.Unit;

import runtime.ComposeUtils;

import runtime.Composer;

public final class ListInvoker implements Function2 {
    public final int variant;
    public final String label;
    public final double weight;
    public final String value;
    public final String unit;
    public final int count;
    public final String icon;
    public final String iconTint;
    public final boolean selected;
    public final String tag;
    public final double ratio;
    public final int changedFlags;

    public ListInvoker(double weight, double ratio, int count, int changedFlags, String label, String value, String unit, String icon, String iconTint, String tag, boolean selected) {
        this.variant = 1;
        this.label = label;
        this.weight = weight;
        this.value = value;
        this.unit = unit;
        this.count = count;
        this.icon = icon;
        this.iconTint = iconTint;
        this.selected = selected;
        this.tag = tag;
        this.ratio = ratio;
        this.changedFlags = changedFlags;
    }

    public ListInvoker(String label, String value, String unit, double weight, String icon, int count, int changedFlags, String iconTint, boolean selected, String tag, double ratio, int unusedFlags) {
        this.variant = 0;
        this.label = label;
        this.value = value;
        this.unit = unit;
        this.weight = weight;
        this.icon = icon;
        this.count = count;
        // In this variant, changedFlags is data for productRow rather than the flag word that
        // invoke builds.
        this.changedFlags = changedFlags;
        this.iconTint = iconTint;
        this.selected = selected;
        this.tag = tag;
        this.ratio = ratio;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // Only 0 selects productRow. Every other value, which the constructors limit to 1, selects
        // productCard.
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                // The flag word is fixed: updateChangedFlags receives 1 here whatever was stored.
                int updateChangedFlags = ComposeUtils.updateChangedFlags(1);
                InquiryViewKt.productRow(this.label, this.value, this.unit, this.weight, this.icon, this.count, this.changedFlags, this.iconTint, this.selected, this.tag, this.ratio, composer, updateChangedFlags);
                break;
            default:
                Composer cardComposer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                int flags = this.changedFlags;
                // productCard takes weight before value and unit, an order different from
                // productRow.
                InquiryViewKt.productCard(this.label, this.weight, this.value, this.unit, this.count, this.icon, this.iconTint, this.selected, this.tag, this.ratio, cardComposer, ComposeUtils.updateChangedFlags(flags | 1));
                break;
        }
        return Unit.INSTANCE;
    }
}
