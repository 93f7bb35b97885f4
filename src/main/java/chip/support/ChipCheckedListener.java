/*
 * Forwards each checked-state change to whatever listener chip.r holds at that moment, so a
 * listener swapped later is picked up, and does nothing while that field is null.
 */
package chip.support;

import android.widget.CompoundButton;

import com.google.android.material.chip.Chip;

public final class ChipCheckedListener implements CompoundButton.OnCheckedChangeListener {
  public final Chip chip;

  public ChipCheckedListener(Chip chip) {
    this.chip = chip;
  }

  @Override
  public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    CompoundButton.OnCheckedChangeListener listener = chip.r;
    if (listener != null) {
      listener.onCheckedChanged(buttonView, isChecked);
    }
  }
}
