/*
 * Wires the quick-add record screen by binding its date, mileage and text views into
 * QuickAddRecordActivity fields and attaching click listeners to the forgot-last-change and
 * continue buttons. The button views are also kept in fields here, so unbind can detach their
 * listeners before the base binding is released.
 */
package com.dranonia.tormerex.feature.vehiclesummary.dashboard.quickaddrecord;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.dranonia.tormerex.R;
import com.dranonia.tormerex.feature.common.view.base.BaseActivity_ViewBinding;
import com.dranonia.tormerex.feature.common.view.custom.DateInputLayout;

import app.shared.core.feature.vehicle.dashboard.quickadd.ContinueClickListener;
import app.shared.core.feature.vehicle.dashboard.quickadd.ForgotLastChangeClickListener;

public class QuickAddRecordActivity_ViewBinding extends BaseActivity_ViewBinding {
  public QuickAddRecordActivity target;

  /**
   * This is held only so unbind can remove the listener; the activity's own forgotLastChangeBtn
   * field is nulled separately.
   */
  public View forgotLastChangeView;

  /**
   * The continue button has no activity field, so this is the only reference unbind can use to
   * detach its listener.
   */
  public View continueView;

  public QuickAddRecordActivity_ViewBinding(QuickAddRecordActivity target, View source) {
    super(target, source);

    this.target = target;

    target.dateInputLayout = Utils.findRequiredViewAsType(source, R.id.approxDateInputLayout, "field 'dateInputLayout'", DateInputLayout.class);
    target.exactDayInputLayout = Utils.findRequiredViewAsType(source, R.id.exactDayInputLayout, "field 'exactDayInputLayout'", DateInputLayout.class);
    target.mileageValue = Utils.findRequiredViewAsType(source, R.id.approxMileageValue, "field 'mileageValue'", EditText.class);
    target.addRecordLayout = Utils.findRequiredView(source, R.id.addRecordLayout, "field 'addRecordLayout'");
    target.quickAddQuestion = Utils.findRequiredViewAsType(source, R.id.quickAddQuestion, "field 'quickAddQuestion'", TextView.class);
    target.quickAddInfo = Utils.findRequiredViewAsType(source, R.id.quickAddInfo, "field 'quickAddInfo'", TextView.class);
    View view;
    // A single lookup serves both the typed field and the click listener, and castView then checks
    // that the view is a Button.
    view = Utils.findRequiredView(source, R.id.forgotLastChangeBtn, "field 'forgotLastChangeBtn' and method 'onForgotLastChangeClick'");
    target.forgotLastChangeBtn = Utils.castView(view, R.id.forgotLastChangeBtn, "field 'forgotLastChangeBtn'", Button.class);
    forgotLastChangeView = view;
    view.setOnClickListener(new ForgotLastChangeClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.continueBtn, "method 'onContinueClick'");
    continueView = view;
    view.setOnClickListener(new ContinueClickListener(this, target));
  }

  @Override
  public void unbind() {
    QuickAddRecordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dateInputLayout = null;
    target.exactDayInputLayout = null;
    target.mileageValue = null;
    target.addRecordLayout = null;
    target.quickAddQuestion = null;
    target.quickAddInfo = null;
    target.forgotLastChangeBtn = null;

    // Removing the listeners here means the buttons no longer call the listener objects built with
    // this binding and target once the screen is unbound.
    forgotLastChangeView.setOnClickListener(null);
    forgotLastChangeView = null;
    continueView.setOnClickListener(null);
    continueView = null;

    super.unbind();
  }
}
