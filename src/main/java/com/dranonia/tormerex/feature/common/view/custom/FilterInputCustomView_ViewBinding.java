/*
 * Binds a FilterInputCustomView's container, text input and cancel icon from the source view into
 * the target. unbind releases all three and throws if called twice.
 */
package com.dranonia.tormerex.feature.common.view.custom;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dranonia.tormerex.R;

public class FilterInputCustomView_ViewBinding implements Unbinder {
  public FilterInputCustomView target;

  public FilterInputCustomView_ViewBinding(FilterInputCustomView target, View source) {
    this.target = target;

    target.filterLayout = Utils.findRequiredView(source, R.id.filterLayout, "field 'filterLayout'");
    // The id filterInput maps to the field filterEditText. The lookup fails with an exception
    // quoting that field when the id is absent or the view is not an EditText.
    target.filterEditText = Utils.findRequiredViewAsType(source, R.id.filterInput, "field 'filterEditText'", EditText.class);
    target.cancelIcon = Utils.findRequiredViewAsType(source, R.id.cancelIcon, "field 'cancelIcon'", ImageView.class);
  }

  @Override
  public void unbind() {
    FilterInputCustomView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.filterLayout = null;
    target.filterEditText = null;
    target.cancelIcon = null;
  }
}
