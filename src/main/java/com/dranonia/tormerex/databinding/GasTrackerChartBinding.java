/*
 * Wraps the gas tracker chart layout: a chart view, a nested fill-up bubble binding, the bubble's
 * parent layout and a text for missing fill-ups. inflate builds the layout and passes its root to
 * bind, which finds each required child by ID in a fixed order and either returns the binding or
 * throws naming the first absent ID. Every field is final, so the binding keeps the views found at
 * bind time.
 */
package com.dranonia.tormerex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranonia.tormerex.R;
import com.dranonia.tormerex.feature.vehiclesummary.gastracker.chart.ChartCustomView;

public final class GasTrackerChartBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final ChartCustomView chartView;

  @NonNull
  public final HolderItemFillUpBubbleBinding foxBubble;

  @NonNull
  public final RelativeLayout foxBubbleLayout;

  @NonNull
  public final TextView missingFillupsText;

  public GasTrackerChartBinding(@NonNull RelativeLayout root, @NonNull ChartCustomView chartView,
      @NonNull HolderItemFillUpBubbleBinding foxBubble, @NonNull RelativeLayout foxBubbleLayout,
      @NonNull TextView missingFillupsText) {
    this.root = root;
    this.chartView = chartView;
    this.foxBubble = foxBubble;
    this.foxBubbleLayout = foxBubbleLayout;
    this.missingFillupsText = missingFillupsText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static GasTrackerChartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets it supply layout params without attaching
    // the view; when attachToParent is true the parent must be non-null, because addView is called
    // on it.
    View root = inflater.inflate(R.layout.fragment_gas_tracker_chart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GasTrackerChartBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block so its ID can be reported.
    int id;
    // Each lookup sets id before searching, so after a break id names the view that was not found;
    // if the chart exists but chartFoxBubble does not, the message names chartFoxBubble and the
    // later lookups never run.
    missingId: {
      id = R.id.chart;
      ChartCustomView chartView = ViewBindings.findChildViewById(rootView, id);
      if (chartView == null) {
        break missingId;
      }

      id = R.id.chartFoxBubble;
      View chartFoxBubble = ViewBindings.findChildViewById(rootView, id);
      if (chartFoxBubble == null) {
        break missingId;
      }
      // The bubble view is handed to the nested binding only after it is found, so its absence is
      // reported here under chartFoxBubble.
      HolderItemFillUpBubbleBinding binding_foxBubble = HolderItemFillUpBubbleBinding.bind(chartFoxBubble);

      id = R.id.chartFoxBubbleParentLayout;
      RelativeLayout foxBubbleLayout = ViewBindings.findChildViewById(rootView, id);
      if (foxBubbleLayout == null) {
        break missingId;
      }

      id = R.id.chartMissingFillups;
      TextView missingFillupsText = ViewBindings.findChildViewById(rootView, id);
      if (missingFillupsText == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, so a root of another type throws ClassCastException
      // even when all four children were found.
      return new GasTrackerChartBinding((RelativeLayout) rootView, chartView, binding_foxBubble,
          foxBubbleLayout, missingFillupsText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
