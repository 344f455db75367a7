/*
 * Binds the ZIP search field of ZipSuggestionActivity on top of the base activity binding and
 * clears it again on unbind.
 */
package com.dranonia.tormerex.feature.vehiclesummary.common;

import android.view.View;

import butterknife.internal.Utils;

import com.dranonia.tormerex.R;
import com.dranonia.tormerex.feature.common.view.base.BaseActivity_ViewBinding;
import com.dranonia.tormerex.feature.common.view.custom.SearchTextView;

public class ZipSuggestionActivity_ViewBinding extends BaseActivity_ViewBinding {
  public ZipSuggestionActivity target;

  public ZipSuggestionActivity_ViewBinding(ZipSuggestionActivity target, View source) {
    super(target, source);

    this.target = target;

    target.autoCompleteZip = Utils.findRequiredViewAsType(source, R.id.autoCompleteZip, "field 'autoCompleteZip'", SearchTextView.class);
  }

  @Override
  public void unbind() {
    ZipSuggestionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.autoCompleteZip = null;

    // The base unbind runs only after this level has cleared autoCompleteZip and set its own
    // target to null.
    super.unbind();
  }
}
