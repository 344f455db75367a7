/*
 * Gives typed access to the view_month_year_picker layout: a LinearLayout root holding three
 * NumberPickerWithColor widgets for day, month and year. The inflate overloads build the tree and
 * pass it to bind. bind finds the pickers by their snake_case ids and stores them under camelCase
 * field names.
 */
package com.dranonia.tormerex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranonia.tormerex.R;
import com.dranonia.tormerex.feature.vehiclesummary.dashboard.quickaddrecord.NumberPickerWithColor;

public final class MonthYearPickerBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final NumberPickerWithColor dayPicker;

  public final NumberPickerWithColor monthPicker;

  public final NumberPickerWithColor yearPicker;

  public MonthYearPickerBinding(LinearLayout rootView, NumberPickerWithColor dayPicker,
      NumberPickerWithColor monthPicker, NumberPickerWithColor yearPicker) {
    this.rootView = rootView;
    this.dayPicker = dayPicker;
    this.monthPicker = monthPicker;
    this.yearPicker = yearPicker;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static MonthYearPickerBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static MonthYearPickerBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated detached and then added by hand, so bind always receives the layout's own root; a
    // null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.view_month_year_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static MonthYearPickerBinding bind(View rootView) {
    // Each required child view is looked up in turn; a missing one breaks out to the error below.
    int id;
    missingId: {
      // Lookup order is day, month, year, so with no day_picker the search stops here and the
      // error names day_picker even if the other two are also absent.
      id = R.id.day_picker;
      NumberPickerWithColor dayPicker = ViewBindings.findChildViewById(rootView, id);
      if (dayPicker == null) {
        break missingId;
      }

      id = R.id.month_picker;
      NumberPickerWithColor monthPicker = ViewBindings.findChildViewById(rootView, id);
      if (monthPicker == null) {
        break missingId;
      }

      id = R.id.year_picker;
      NumberPickerWithColor yearPicker = ViewBindings.findChildViewById(rootView, id);
      if (yearPicker == null) {
        break missingId;
      }

      return new MonthYearPickerBinding((LinearLayout) rootView, dayPicker, monthPicker, yearPicker);
    }
    // The message carries the resource entry as written in the layout, such as day_picker, not the
    // dayPicker field name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
