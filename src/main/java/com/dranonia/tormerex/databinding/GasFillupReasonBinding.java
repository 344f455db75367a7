/*
 * Binds a fill-up prompt inside a LinearLayout: a green add button and two TextViews. Only bind is
 * provided and there is no inflate, so it works on a view tree that already exists. It fails with
 * a NullPointerException naming the first id it cannot find.
 */
package com.dranonia.tormerex.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranonia.tormerex.R;

public final class GasFillupReasonBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button addFillUpGreenButton;

  @NonNull
  public final TextView trackGasFillups;

  @NonNull
  public final TextView trackerReason1;

  public GasFillupReasonBinding(@NonNull LinearLayout rootView,
      @NonNull Button addFillUpGreenButton, @NonNull TextView trackGasFillups,
      @NonNull TextView trackerReason1) {
    this.rootView = rootView;
    this.addFillUpGreenButton = addFillUpGreenButton;
    this.trackGasFillups = trackGasFillups;
    this.trackerReason1 = trackerReason1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GasFillupReasonBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // Field names differ from the ids they come from. addFillUpGreenButton is read from
      // R.id.addFillUpGreenBtn, and the two TextViews from vgte_tv_ ids, so a search for a field
      // name will not find its layout id.
      id = R.id.addFillUpGreenBtn;
      Button addFillUpGreenButton = ViewBindings.findChildViewById(rootView, id);
      if (addFillUpGreenButton == null) {
        break missingId;
      }

      id = R.id.vgte_tv_track_gas_fillups;
      TextView trackGasFillups = ViewBindings.findChildViewById(rootView, id);
      if (trackGasFillups == null) {
        break missingId;
      }

      id = R.id.vgte_tv_tracker_reason1;
      TextView trackerReason1 = ViewBindings.findChildViewById(rootView, id);
      if (trackerReason1 == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, after all three lookups succeed. A root of
      // another class throws ClassCastException at this point.
      return new GasFillupReasonBinding((LinearLayout) rootView, addFillUpGreenButton,
          trackGasFillups, trackerReason1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
