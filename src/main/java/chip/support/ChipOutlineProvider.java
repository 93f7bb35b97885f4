/*
 * Takes the view's outline from the chip's ChipSurfaceDrawable when chip.n holds one; with no
 * drawable it only sets the outline's alpha to 0.
 */
package chip.support;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

import com.google.android.material.chip.Chip;

public final class ChipOutlineProvider extends ViewOutlineProvider {
  public final Chip chip;

  public ChipOutlineProvider(Chip chip) {
    this.chip = chip;
  }

  @Override
  public void getOutline(View view, Outline outline) {
    ChipSurfaceDrawable drawable = chip.n;
    if (drawable != null) {
      drawable.getOutline(outline);
    } else {
      outline.setAlpha(0.0f);
    }
  }
}
