/*
 * Handles font-load results for one of two targets, chosen by kind. For a Chip, each load re-sets
 * the text and requests layout and redraw; failures are ignored. For a TextLayoutHelper, failures
 * and non-fallback loads mark textSizeDirty and, if delegateRef still yields a delegate, refresh
 * and invalidate it.
 */
package chip.support;

import android.graphics.Typeface;

import com.google.android.material.chip.Chip;

import app.task.AppEventLogger;

import textlayout.TextLayoutDelegate;
import textlayout.TextLayoutHelper;

// kind 0: target is a Chip; otherwise target is a TextLayoutHelper
public final class TypefaceCallbackWrapper extends AppEventLogger {
  public final int kind;
  public final Object target;

  public TypefaceCallbackWrapper(int kind, Object target) {
    this.kind = kind;
    this.target = target;
  }

  private final void noop(int a) {}

  @Override
  public void onFontRetryFailed(int reason) {
    // On the helper path a failed load is handled exactly like a successful non-fallback one.
    switch (kind) {
      case 0:
        break;
      default:
        TextLayoutHelper helper = (TextLayoutHelper) target;
        helper.textSizeDirty = true;
        TextLayoutDelegate delegate = (TextLayoutDelegate) helper.delegateRef.get();
        if (delegate != null) {
          // The delegate is cast to ChipSurfaceDrawable, so any other TextLayoutDelegate type
          // throws ClassCastException here.
          ChipSurfaceDrawable drawable = (ChipSurfaceDrawable) delegate;
          drawable.refreshText();
          drawable.invalidateSelf();
        }
        break;
    }
  }

  @Override
  public void onFontLoaded(Typeface typeface, boolean isFallbackFont) {
    switch (kind) {
      case 0:
        {
          Chip chip = (Chip) target;
          ChipSurfaceDrawable drawable = chip.n;
          // The drawable's own text is used when shouldDrawText is set, else the chip's current
          // text; setting it again makes the chip lay out with the new typeface.
          CharSequence text = (drawable.shouldDrawText ? drawable.text : chip.getText());
          chip.setText(text);
          chip.requestLayout();
          chip.invalidate();
          break;
        }
      default:
        // Fallback fonts are ignored on the helper path, while the chip path reacts to every load.
        if (!isFallbackFont) {
          TextLayoutHelper helper = (TextLayoutHelper) target;
          helper.textSizeDirty = true;
          TextLayoutDelegate delegate = (TextLayoutDelegate) helper.delegateRef.get();
          if (delegate != null) {
            ChipSurfaceDrawable drawable = (ChipSurfaceDrawable) delegate;
            drawable.refreshText();
            drawable.invalidateSelf();
          }
        }
        break;
    }
  }
}
