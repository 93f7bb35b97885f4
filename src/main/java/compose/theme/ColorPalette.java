/*
 * Fixed color constants, each converted once by BrushDefaults.colorOf from a long literal when the
 * class initialises. None is a compile-time constant, so the first read from another class, such
 * as ChipDefaults building its scheme, runs this whole initialiser first, in declaration order.
 */
package compose.theme;

import graphics.BrushDefaults;

public abstract class ColorPalette {
    public static final long paletteColor01 = BrushDefaults.colorOf(4282801407L);
    public static final long paletteColor02 = BrushDefaults.colorOf(4294912811L);
    public static final long paletteColor03 = BrushDefaults.colorOf(4294948611L);
    public static final long paletteColor04 = BrushDefaults.colorOf(4285018623L);
    public static final long paletteColor05 = BrushDefaults.colorOf(4278828623L);
    public static final long paletteColor06 = BrushDefaults.colorOf(4279769112L);
    public static final long paletteColor07 = BrushDefaults.colorOf(4289901234L);
    /**
     * paletteColor08 and paletteColor11 are built from the same literal, so they hold equal
     * values; editing one leaves every use of the other unchanged, and ChipDefaults uses both.
     */
    public static final long paletteColor08 = BrushDefaults.colorOf(4294967295L);
    public static final long paletteColor09 = BrushDefaults.colorOf(4287466893L);
    public static final long paletteColor10 = BrushDefaults.colorOf(4294046970L);
    public static final long paletteColor11 = BrushDefaults.colorOf(4294967295L);
    public static final long paletteColor12 = BrushDefaults.colorOf(4294506744L);
    public static final long paletteColor13 = BrushDefaults.colorOf(4294962669L);
    public static final long paletteColor14 = BrushDefaults.colorOf(4294964960L);
    public static final long paletteColor15 = BrushDefaults.colorOf(4294176511L);
    public static final long paletteColor16 = BrushDefaults.colorOf(4293458928L);
    public static final long paletteColor17 = BrushDefaults.colorOf(4293848814L);
    /**
     * paletteColor18 repeats paletteColor01's literal, so the two stay equal only while both
     * literals match.
     */
    public static final long paletteColor18 = BrushDefaults.colorOf(4282801407L);
    /**
     * Likewise paletteColor19 repeats paletteColor04's literal.
     */
    public static final long paletteColor19 = BrushDefaults.colorOf(4285018623L);
    public static final long paletteColor20 = BrushDefaults.colorOf(4288914339L);
    public static final long paletteColor21 = BrushDefaults.colorOf(2576980377L);
    public static final long paletteColor22 = BrushDefaults.colorOf(4278268070L);
    public static final long paletteColor23 = BrushDefaults.colorOf(4294888710L);
    public static final long paletteColor24 = BrushDefaults.colorOf(4287204242L);
    public static final long paletteColor25 = BrushDefaults.colorOf(4287912192L);

    public static final long paletteColor28 = BrushDefaults.colorOf(4294963675L);
    public static final long paletteColor29 = BrushDefaults.colorOf(4293915903L);
    public static final long paletteColor31 = BrushDefaults.colorOf(4292204507L);
    public static final long paletteColor32 = BrushDefaults.colorOf(4293849333L);
    public static final long paletteColor33 = BrushDefaults.colorOf(4292274175L);
    public static final long paletteColor34 = BrushDefaults.colorOf(4278246030L);

    public static final long paletteColor35 = BrushDefaults.colorOf(4292730333L);
    public static final long paletteColor36 = BrushDefaults.colorOf(4294441212L);
    public static final long paletteColor37 = BrushDefaults.colorOf(4294918979L);
    public static final long paletteColor38 = BrushDefaults.colorOf(4294938436L);

    public static final long paletteColor40 = BrushDefaults.colorOf(4294952473L);
    public static final long paletteColor41 = BrushDefaults.colorOf(4294960613L);
    public static final long paletteColor42 = BrushDefaults.colorOf(4287862949L);

}
