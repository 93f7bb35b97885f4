/*
 * Builds the app's text styles as TextStyleSpec values and gathers them into
 * defaultTextFieldStyle, the TypeScale that ChipDefaults hands to its theme provider. Six base
 * specs are built directly; six more are copies of a base made through TextStyleSpec.copyWith with
 * a few arguments replaced.
 */
package compose.theme;

import app.render.TypeScale;

import g3.FontWeight;

import inapp.text.InAppHelperBase;

import textstyle.TextStyleSpec;

public abstract class TextDefaults {


  /**
   * Base specs pair two packed ints: 16 and 24 here, then 18 and 27, 22 and 31, 14 and 22 twice,
   * and 12 and 18; all share the final int 16646105.
   */
  public static final TextStyleSpec defaultTextStyleMetrics = new TextStyleSpec(
    0L, InAppHelperBase.packIntIntoLong(16),
    FontWeight.q,
    0L, 0, InAppHelperBase.packIntIntoLong(24),
    16646105
  );

  private static final TextStyleSpec defaultTextStyle = new TextStyleSpec(
    0L, InAppHelperBase.packIntIntoLong(18),
    FontWeight.p,
    0L, 0, InAppHelperBase.packIntIntoLong(27),
    16646105
  );
  private static final TextStyleSpec defaultTextStyleSemibold = new TextStyleSpec(
    0L, InAppHelperBase.packIntIntoLong(22),
    FontWeight.p,
    0L, 0, InAppHelperBase.packIntIntoLong(31),
    16646105
  );


  private static final TextStyleSpec defaultTextStyleMedium = new TextStyleSpec(
    0L, InAppHelperBase.packIntIntoLong(14),
    FontWeight.q,
    0L, 0, InAppHelperBase.packIntIntoLong(22),
    16646105
  );

  private static final TextStyleSpec defaultTextStyleRegular = new TextStyleSpec(
    0L, InAppHelperBase.packIntIntoLong(14),
    FontWeight.n,
    0L, 0, InAppHelperBase.packIntIntoLong(22),
    16646105
  );
  private static final TextStyleSpec defaultTextStyleSmallRegular = new TextStyleSpec(
    0L, InAppHelperBase.packIntIntoLong(12),
    FontWeight.n,
    0L, 0, InAppHelperBase.packIntIntoLong(18),
    16646105
  );


  /**
   * Static fields initialise in textual order, so every base spec must be declared above the
   * copies that read it; a copy placed earlier would read null.
   */
  private static final TextStyleSpec defaultTextMainTitleStyle = TextStyleSpec.copyWith(defaultTextStyle,
                                                                0L, InAppHelperBase.packIntIntoLong(16),
                                                                null, null, null, 0L, null,
                                                                0, InAppHelperBase.packIntIntoLong(24), null,
                                                                16646141
  );

  /**
   * Both this copy and defaultTextSubtitleStyle and defaultTextLabelStyle pass only a FontWeight,
   * leaving the size arguments at 0L, with final int 16777211.
   */
  private static final TextStyleSpec defaultTextTitleStyle = TextStyleSpec.copyWith(defaultTextStyleMetrics,
                                                           0L, 0L, FontWeight.p, null, null, 0L, null, 0, 0L, null,
                                                           16777211
  );

  private static final TextStyleSpec defaultTextSubtitleStyle = TextStyleSpec.copyWith(defaultTextStyleMedium,
                                                             0L, 0L, FontWeight.o, null, null, 0L, null, 0, 0L, null,
                                                             16777211
  );

  /**
   * Copies defaultTextStyleSmallRegular (12 and 18) but passes 11 and 16, as
   * defaultTextLabelStyleRegular does, which also passes FontWeight.o and ends in 16646137.
   */
  private static final TextStyleSpec defaultTextSubtitleStyleRegular = TextStyleSpec.copyWith(defaultTextStyleSmallRegular,
                                                                     0L, InAppHelperBase.packIntIntoLong(11), null, null, null, 0L, null, 0,
                                                                     InAppHelperBase.packIntIntoLong(16), null, 16646141
  );

  private static final TextStyleSpec defaultTextLabelStyle = TextStyleSpec.copyWith(defaultTextStyleSmallRegular,
                                                          0L, 0L, FontWeight.o,
                                                          null, null, 0L, null, 0,
                                                          0L, null, 16777211
  );



  private static final TextStyleSpec defaultTextLabelStyleRegular = TextStyleSpec.copyWith(defaultTextStyleSmallRegular,
                                                                  0L, InAppHelperBase.packIntIntoLong(11), FontWeight.o, null, null, 0L, null, 0,
                                                                  InAppHelperBase.packIntIntoLong(16), null, 16646137
  );

  /**
   * Declared last so every spec above is already set. Several instances fill more than one slot:
   * defaultTextStyleMetrics the 4th and 7th, defaultTextStyleMedium the 6th and 8th,
   * defaultTextStyleSmallRegular the 11th and 13th, so editing one spec changes all of its slots.
   */
  public static final TypeScale defaultTextFieldStyle = new TypeScale(defaultTextStyleSemibold,
                                                        defaultTextStyle,
                                                        defaultTextMainTitleStyle,
                                                        defaultTextStyleMetrics,
                                                        defaultTextTitleStyle,
                                                        defaultTextStyleMedium,
                                                        defaultTextStyleMetrics,
                                                        defaultTextStyleMedium,

                                                        defaultTextSubtitleStyle,
                                                        defaultTextStyleRegular,
                                                        defaultTextStyleSmallRegular,
                                                        defaultTextSubtitleStyleRegular,
                                                        defaultTextStyleSmallRegular,
                                                        defaultTextLabelStyle,
                                                        defaultTextLabelStyleRegular

  );
}
