/*
 * Binds one row of a tire list: the set's color swatch, an info text, a check box and a click
 * handler. Three public variables drive them, and they take effect only when
 * executePendingBindings runs. Callers set tire, eventListener and mountedTireNumber and then call
 * executePendingBindings. The click handler reports the change to the listener and leaves the item
 * itself unchanged.
 */
package com.dranonia.tormerex.databinding;

import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dranonia.tormerex.R;
import com.dranonia.tormerex.feature.vehiclesummary.dashboard.tires.arrangement.ColorPriority;
import com.dranonia.tormerex.feature.vehiclesummary.dashboard.tires.arrangement.TireArrangementsActions;
import com.dranonia.tormerex.feature.vehiclesummary.dashboard.tires.arrangement.TireItem;

/**
 * Binding for R.layout.tire_item: the set's color, its mileage (bold for the new set) and whether the
 * tire is on the car. A tap moves the tire off the car, or onto it while fewer than four are mounted.
 */
public final class TireItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View tireColor;

  @NonNull
  public final TextView tireInfo;

  @NonNull
  public final CheckBox tireSelected;

  /** Variables, applied by executePendingBindings. */
  @Nullable
  public TireItem tire;

  @Nullable
  public TireArrangementsActions eventListener;

  /**
   * Count of tires now mounted. The click handler reads this field at tap time, so a new value
   * takes effect at once there, while the enabled state waits for the next executePendingBindings.
   */
  public int mountedTireNumber;

  private TireItemBinding(@NonNull LinearLayout rootView, @NonNull View tireColor, @NonNull TextView tireInfo,
      @NonNull CheckBox tireSelected) {
    this.rootView = rootView;
    this.tireColor = tireColor;
    this.tireInfo = tireInfo;
    this.tireSelected = tireSelected;
  }

  public void executePendingBindings() {
    final TireItem item = tire;
    // With no tire nothing is applied, and the views keep whatever the previous binding set,
    // including its click handler.
    if (item == null) {
      return;
    }
    tireColor.setBackgroundColor(colorOf(item.getColorPriority()));
    tireInfo.setText(item.getTireSetInfo());
    tireInfo.setTypeface(null, item.isNew() ? Typeface.BOLD : Typeface.NORMAL);
    tireSelected.setChecked(item.getSelected());
    // Selected rows stay enabled so they can be taken off. An unselected row is enabled only while
    // fewer than four tires are mounted: a count of 3 enables it, and 4 disables it.
    rootView.setEnabled(item.getSelected() || mountedTireNumber < 4);
    // The listener is read once here, so assigning eventListener later has no effect until the
    // next executePendingBindings.
    final TireArrangementsActions listener = eventListener;
    rootView.setOnClickListener(v -> {
      if (listener == null) {
        return;
      }
      if (item.getSelected()) {
        listener.deselectTire(item);
      } else if (mountedTireNumber < 4) {
        listener.selectTire(item);
      }
    });
  }

  private static int colorOf(ColorPriority colorPriority) {
    switch (colorPriority) {
      case BLUE: return Color.BLUE;
      case GREEN: return Color.GREEN;
      case FUCHSIA: return Color.MAGENTA;
      // Opaque ARGB orange; any other priority falls through to black.
      case ORANGE: return 0xFFFFA500;
      default: return Color.BLACK;
    }
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TireItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.tire_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TireItemBinding bind(@NonNull View rootView) {
    View tireColor = ViewBindings.findChildViewById(rootView, R.id.tireColor);
    TextView tireInfo = ViewBindings.findChildViewById(rootView, R.id.tireInfo);
    CheckBox tireSelected = ViewBindings.findChildViewById(rootView, R.id.tireSelected);
    // All three views are looked up before this single check, so the message does not say which id
    // was absent.
    if (tireColor == null || tireInfo == null || tireSelected == null) {
      throw new NullPointerException("Missing required view in tire_item");
    }
    return new TireItemBinding((LinearLayout) rootView, tireColor, tireInfo, tireSelected);
  }
}
