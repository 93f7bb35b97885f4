/*
 * Collects fixed sizing and styling values for the context menu, all assigned once in a static
 * initializer so other classes read them as constants.
 */
package app.functions;

import inapp.text.t_2;

public abstract class ContextMenuDefaults {
    public static final float MenuWidth;
    public static final float MaxMenuHeight;
    public static final float ItemHeight;
    public static final float ItemSpacing;
    public static final float DividerThickness;
    public static final s1.i_2 ItemTextStyle;
    public static final int MaxLines;
    public static final float ItemIconSize;
    public static final float ItemIconSpacing;
    public static final float ItemPadding;
    public static final float ItemWeight;
    public static final float ItemEndPadding;
    public static final long TextFontSize;
    public static final g3.t_2 TextFontWeight;
    public static final long IconTint;
    public static final long DisabledTint;

    static {
        // Sizes are plain floats; ContextMenuContentLambda passes ItemEndPadding and ItemWeight
        // straight into its layout calls.
        MenuWidth = (float) 112;
        MaxMenuHeight = (float) 280;
        ItemHeight = (float) 48;
        ItemSpacing = (float) 3;
        DividerThickness = (float) 4;
        ItemTextStyle = s1.c_2.t;
        MaxLines = 5;
        ItemIconSize = (float) 12;
        ItemIconSpacing = (float) 8;
        ItemPadding = (float) 24;
        ItemWeight = (float) 1;
        // Defined from ItemIconSpacing, so both hold 8. ItemIconSpacing must be assigned earlier
        // in this block for the read to compile.
        ItemEndPadding = ItemIconSpacing;
        TextFontSize = t_2.z(14);
        TextFontWeight = g3.t_2.o;
        IconTint = t_2.z(20);
        DisabledTint = t_2.D(0.1F, 4294967296L);
    }
}
