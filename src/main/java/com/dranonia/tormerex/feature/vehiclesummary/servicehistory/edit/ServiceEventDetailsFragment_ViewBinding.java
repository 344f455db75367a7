/*
 * Wires ServiceEventDetailsFragment to its layout. The constructor assigns the five input fields
 * and nextBtn, then sets click listeners on the next and previous buttons. unbind reverses this
 * once: it nulls the fragment's fields and removes both listeners through the views held here. A
 * missing id or a view of the wrong type makes the constructor throw.
 */
package com.dranonia.tormerex.feature.vehiclesummary.servicehistory.edit;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dranonia.tormerex.R;
import com.dranonia.tormerex.feature.common.view.custom.DateInputLayout;
import com.dranonia.tormerex.feature.common.view.custom.NotesInputLayout;
import com.dranonia.tormerex.feature.common.view.custom.SpinnerInputLayout;
import com.google.android.material.textfield.TextInputLayout;

import app.common.core.feature.vehicle.servicehistory.edit.NextClickListener;
import app.common.core.feature.vehicle.servicehistory.edit.PrevClickListener;

public class ServiceEventDetailsFragment_ViewBinding implements Unbinder {
  public ServiceEventDetailsFragment target;

  public View nextBtnView;

  public View prevBtnView;

  public ServiceEventDetailsFragment_ViewBinding(final ServiceEventDetailsFragment target, View source) {
    this.target = target;

    View view;
    target.shopInputLayout = Utils.findRequiredViewAsType(source, R.id.shopInputLayout, "field 'shopInputLayout'", SpinnerInputLayout.class);
    target.dateInput = Utils.findRequiredViewAsType(source, R.id.dateInput, "field 'dateInput'", DateInputLayout.class);
    // The ids cross over: mileageInputLayout comes from R.id.mileageValue and mileageValue from
    // R.id.mileageInput. Renaming either id means updating this pair and the matching @BindView
    // annotations.
    target.mileageInputLayout = Utils.findRequiredViewAsType(source, R.id.mileageValue, "field 'mileageInputLayout'", TextInputLayout.class);
    target.mileageValue = Utils.findRequiredViewAsType(source, R.id.mileageInput, "field 'mileageValue'", EditText.class);
    target.notesCustomInputLayout = Utils.findRequiredViewAsType(source, R.id.notesCustomInputLayout, "field 'notesCustomInputLayout'", NotesInputLayout.class);
    view = Utils.findRequiredView(source, R.id.nextBtn, "field 'nextBtn' and method 'doNext'");
    // The next button is both a field and a click target. It is looked up once as a plain View for
    // the listener and then cast to Button for the field.
    target.nextBtn = Utils.castView(view, R.id.nextBtn, "field 'nextBtn'", Button.class);
    nextBtnView = view;
    view.setOnClickListener(new NextClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.prevBtn, "method 'doPrev'");
    // The previous button has no field on the fragment, so prevBtnView is the only reference
    // unbind can use to remove its listener.
    prevBtnView = view;
    view.setOnClickListener(new PrevClickListener(this, target));
  }

  @Override
  public void unbind() {
    ServiceEventDetailsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.shopInputLayout = null;
    target.dateInput = null;
    target.mileageInputLayout = null;
    target.mileageValue = null;
    target.notesCustomInputLayout = null;
    target.nextBtn = null;

    nextBtnView.setOnClickListener(null);
    nextBtnView = null;
    prevBtnView.setOnClickListener(null);
    prevBtnView = null;
  }
}
