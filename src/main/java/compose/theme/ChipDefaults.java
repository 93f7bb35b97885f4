/*
 * Builds the chip color scheme once from ColorPalette entries and wraps composable content in it.
 * After each pass ChipContent stores a kind 0 DeferredInvoker as the block of the scope from
 * composer.s(), so a replay calls ChipContent again with the same enabled and content and flags
 * from updateChangedFlags(385).
 */
package compose.theme;

import app.render.ContentColor;
import app.render.ShapeSet;
import app.render.ThemeColors;
import app.render.ThemeProvider;
import app.render.TypeScale;

import g1.Composer;

import material.MaterialText;

import o1.ComposableLambda;

import runtime.RestartScope;

public abstract class ChipDefaults {
  /**
   * Computed once when ChipDefaults initialises, which first initialises ColorPalette;
   * paletteColor08 and paletteColor11 share one literal, so swapping them in this list changes no
   * color.
   */
  public static final ContentColor defaultChipColors = ThemeColors.buildScheme(
                                                               ColorPalette.paletteColor01,
                                                               ColorPalette.paletteColor08,
                                                               0L, 0L, 0L,
                                                               ColorPalette.paletteColor04,
                                                               ColorPalette.paletteColor08,
                                                               0L, 0L,
                                                               ColorPalette.paletteColor05,
                                                               ColorPalette.paletteColor08,
                                                               0L, 0L,
                                                               ColorPalette.paletteColor10,

                                                               ColorPalette.paletteColor06,
                                                               ColorPalette.paletteColor11,
                                                               ColorPalette.paletteColor06,

                                                               ColorPalette.paletteColor12,
                                                               0L,
                                                               ColorPalette.paletteColor01,
                                                               0L, 0L,

                                                               ColorPalette.paletteColor02,
                                                               ColorPalette.paletteColor08,
                                                               ColorPalette.paletteColor17,
                                                               0L, 0L, 0L,


                                                               ColorPalette.paletteColor11,
                                                               ColorPalette.paletteColor11,
                                                               ColorPalette.paletteColor11,
                                                               0L, 0L, 0L, 0L, 0L,
                                                               0L, 0L, 0L, 0L, 0L,
                                                               0L, 0L, 0L, 0L, 0L,
                                                               993270172, 65534
  );


  /**
   * Wraps content in ThemeProvider with the chip colors, ThemeDefaults.shapes and
   * TextDefaults.defaultTextFieldStyle.
   */
  public static final void ChipContent(
    boolean enabled,
    ComposableLambda content,
    Composer composer,
    int changed
  ) {
    composer.Z(1904587623);

    // OR-ing 48 sets bits 16 and 32 over the caller's flags, e.g. changed = 1 gives m = 49.
    final int m = changed | 48;

    // The second argument is false only when m has bit 128 set and bit 1 clear, since 145 keeps
    // bits 1, 16 and 128 and bit 16 is always set. Example: changed = 128 gives m = 176, 176 & 145
    // = 144, so false; changed = 0 gives 48 & 145 = 16, so true.
    if (composer.O(m & 1, (m & 145) != 144)) {
      composer.T();
      // The caller's enabled survives only when bit 1 of changed is set and composer.y() is false;
      // otherwise MaterialText.defaultEnabled replaces it, and that value is what the restart
      // block captures.
      if ((changed & 1) != 0 && !composer.y()) {
        composer.R();
      } else {
        enabled = MaterialText.defaultEnabled(composer);
            }
      composer.r();
      composer.X(652654519);
      composer.q(false);
      TypeScale textField = TextDefaults.defaultTextFieldStyle;
      ShapeSet defaultApp = ThemeDefaults.shapes;
      ThemeProvider.provide(defaultChipColors, defaultApp, textField, content, composer, 3504);
    } else {
          composer.R();
    }

    RestartScope scope = composer.s();
    if (scope != null) {
        scope.block = new DeferredInvoker(enabled, content, changed, 0);
    }
  }


}
