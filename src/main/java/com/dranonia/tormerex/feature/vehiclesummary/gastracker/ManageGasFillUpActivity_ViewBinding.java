/*
 * Binds the fill-up entry screen: the odometer, quantity, cost and date inputs, the full-tank
 * toggle, the save button, the container layout and a header icon. Three listeners are attached,
 * described as doFullTank, doSave and doShowFullTankInfo. unbind nulls the activity's fields,
 * detaches those listeners from the stored views and then lets the base binding clear its own
 * bindings.
 */
package com.dranonia.tormerex.feature.vehiclesummary.gastracker;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.EditText;

import butterknife.internal.Utils;

import com.dranonia.tormerex.R;
import com.dranonia.tormerex.feature.common.view.base.BaseActivity_ViewBinding;
import com.dranonia.tormerex.feature.common.view.custom.DateInputLayout;
import com.google.android.material.textfield.TextInputLayout;

import app.mobile.core.feature.vehicle.gastracker.FullTankClickListener;
import app.mobile.core.feature.vehicle.gastracker.SaveClickListener;
import app.mobile.core.feature.vehicle.gastracker.ShowFullTankInfoClickListener;

public class ManageGasFillUpActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Nulled in unbind, which is what makes a second call throw.
   */
  public ManageGasFillUpActivity target;

  /**
   * These three views are kept only so unbind can remove their listeners after the activity's
   * fields are cleared.
   */
  public View headerRightIconView;

  public View nextBtnView;

  public View fullTankBtnView;

  public ManageGasFillUpActivity_ViewBinding(final ManageGasFillUpActivity target, View source) {
    // The base binding runs first; this class then adds the fields and listeners particular to
    // this screen.
    super(target, source);

    this.target = target;

    View view;
    target.odometerInputLayout = Utils.findRequiredViewAsType(source, R.id.odometerInputLayout, "field 'odometerInputLayout'", TextInputLayout.class);
    target.odometerInput = Utils.findRequiredViewAsType(source, R.id.odometerInput, "field 'odometerInput'", EditText.class);
    target.quantityInputLayout = Utils.findRequiredViewAsType(source, R.id.quantityInputLayout, "field 'quantityInputLayout'", TextInputLayout.class);
    target.quantityInput = Utils.findRequiredViewAsType(source, R.id.quantityInput, "field 'quantityInput'", EditText.class);
    target.costInput = Utils.findRequiredViewAsType(source, R.id.costInput, "field 'costInput'", EditText.class);
    target.dateInput = Utils.findRequiredViewAsType(source, R.id.dateInput, "field 'dateInput'", DateInputLayout.class);
    // The toggle is fetched as a plain View for its listener and cast to CheckedTextView for the
    // field; castView fails if the layout holds another widget type.
    view = Utils.findRequiredView(source, R.id.fullTankBtn, "field 'fullTankBtn' and method 'doFullTank'");
    target.fullTankBtn = Utils.castView(view, R.id.fullTankBtn, "field 'fullTankBtn'", CheckedTextView.class);
    fullTankBtnView = view;
    view.setOnClickListener(new FullTankClickListener(this, target));
    // The save action is wired to the view with id nextBtn.
    view = Utils.findRequiredView(source, R.id.nextBtn, "field 'nextBtn' and method 'doSave'");
    target.nextBtn = Utils.castView(view, R.id.nextBtn, "field 'nextBtn'", Button.class);
    nextBtnView = view;
    view.setOnClickListener(new SaveClickListener(this, target));
    // The field name differs from the layout id fillUpLinLayout; renaming either side needs this
    // lookup to change with it.
    target.fillUpLayout = Utils.findRequiredViewAsType(source, R.id.fillUpLinLayout, "field 'fillUpLayout'", ViewGroup.class);
    // The header icon has no field in the activity and is looked up only as a click target.
    view = Utils.findRequiredView(source, R.id.headerRightIcon, "method 'doShowFullTankInfo'");
    headerRightIconView = view;
    view.setOnClickListener(new ShowFullTankInfoClickListener(this, target));
  }

  @Override
  public void unbind() {
    ManageGasFillUpActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.odometerInputLayout = null;
    target.odometerInput = null;
    target.quantityInputLayout = null;
    target.quantityInput = null;
    target.costInput = null;
    target.dateInput = null;
    target.fullTankBtn = null;
    target.nextBtn = null;
    target.fillUpLayout = null;

    // Listeners are removed through the stored views because the activity's fields were just set
    // to null.
    fullTankBtnView.setOnClickListener(null);
    fullTankBtnView = null;
    nextBtnView.setOnClickListener(null);
    nextBtnView = null;
    headerRightIconView.setOnClickListener(null);
    headerRightIconView = null;

    // The base bindings are cleared last, after this subclass's own.
    super.unbind();
  }
}
