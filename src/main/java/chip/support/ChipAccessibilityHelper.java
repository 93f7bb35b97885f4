/*
 * Exposes a Chip to accessibility as virtual views: id 0 always, plus id 1 for the close icon when
 * the chip reports one. populateVirtualViewNode describes each id, and onVirtualViewFocusChanged
 * copies focus of id 1 into chip.v, which picks the state set pushed into the chip's
 * ChipSurfaceDrawable.
 */
package chip.support;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.Button;

import com.google.android.material.chip.Chip;
import com.fenvedor.autopartsmall.R;

import java.util.ArrayList;

import nodeinfo.NodeAction;
import nodeinfo.NodeInfo;

import touch.VirtualViewHelper;

public final class ChipAccessibilityHelper extends VirtualViewHelper {
  public final Chip chip;

  public ChipAccessibilityHelper(Chip chip, Chip view) {
    super(view);
    this.chip = chip;
  }

  @Override
  public final void collectVirtualViews(ArrayList virtualViewIds) {
    virtualViewIds.add(0);
    Rect rect = Chip.F;
    Chip chip = this.chip;
    if (chip.c()) {
      ChipSurfaceDrawable drawable = chip.n;
      // Id 1 is listed only if chip.c() is true, chip.n exists with closeIconVisible set, and
      // chip.q is non-null; otherwise only id 0 is reported.
      if (drawable != null && drawable.closeIconVisible && chip.q != null) {
        virtualViewIds.add(1);
      }
    }
  }

  @Override
  public final void populateVirtualViewNode(int virtualViewId, NodeInfo node) {
    CharSequence text;
    AccessibilityNodeInfo info = node.info;
    if (virtualViewId == 1) {
      Chip chip = this.chip;
      CharSequence closeIconContentDescription = chip.getCloseIconContentDescription();
      if (closeIconContentDescription != null) {
        info.setContentDescription(closeIconContentDescription);
      } else {
        CharSequence chipText = chip.getText();
        // A null or empty chip text becomes "" so the format argument is never null; trim() then
        // strips any leading or trailing whitespace from the formatted description.
        if (TextUtils.isEmpty(chipText)) {
          text = "";
        } else {
          text = chipText;
        }
        Context context = chip.getContext();
        int resId = R.string.mtrl_chip_close_icon_content_description;
        Object[] formatArgs = new Object[1];
        formatArgs[0] = text;
        info.setContentDescription(context.getString(resId, formatArgs).trim());
      }
      Rect bounds = Chip.a(chip);
      info.setBoundsInParent(bounds);
      node.addAction(NodeAction.CLICK);
      info.setEnabled(chip.isEnabled());
      node.setClassName(Button.class.getName());
      return;
    }
    // Any id other than 1 gets an empty description and the bounds held in Chip.F.
    info.setContentDescription("");
    Rect rect = Chip.F;
    info.setBoundsInParent(rect);
  }

  @Override
  public final void onVirtualViewFocusChanged(int virtualViewId, boolean hasFocus) {
    Chip chip = this.chip;
    // Focus on other ids leaves chip.v unchanged, but the state set below is still recomputed and
    // reapplied.
    if (virtualViewId == 1) {
      chip.v = hasFocus;
    }
    ChipSurfaceDrawable drawable = chip.n;
    boolean pressed = chip.v;
    int[] state = pressed ? new int[] {android.R.attr.state_pressed, android.R.attr.state_enabled} : ChipSurfaceDrawable.DEFAULT_STATE;
    // The chip refreshes only if a close icon exists and setCloseIconState reports a change, so
    // repeated identical states trigger no refresh.
    if (drawable.closeIcon != null && drawable.setCloseIconState(state)) {
      chip.refreshDrawableState();
    }
  }
}
