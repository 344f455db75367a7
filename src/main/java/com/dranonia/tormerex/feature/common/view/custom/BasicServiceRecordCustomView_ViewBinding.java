/*
 * Connects a BasicServiceRecordCustomView to the child views of its inflated layout and later
 * releases them. The constructor looks up each child by id, stores most of them in the target's
 * fields and installs one click listener on the user icon. unbind may then run once, clearing
 * those fields and that listener.
 */
package com.dranonia.tormerex.feature.common.view.custom;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dranonia.tormerex.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class BasicServiceRecordCustomView_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind. Null marks the bindings as released, which makes
   * a second unbind throw.
   */
  public BasicServiceRecordCustomView target;

  /**
   * Holds the same view as target.userIconView, so unbind can still reach it to remove the click
   * listener after nulling the target's field.
   */
  public View userIconClickView;

  public BasicServiceRecordCustomView_ViewBinding(final BasicServiceRecordCustomView target,
                                                  View source) {
    this.target = target;

    View view;
    // Each required lookup stops construction with an exception naming the quoted field if the id
    // is missing. The typed variant also throws if the view is of another class.
    target.serviceDateOdometer = Utils.findRequiredViewAsType(source, R.id.serviceDateOdometer, "field 'serviceDateOdometer'", TextView.class);
    target.itemOverflow = Utils.findRequiredView(source, R.id.itemDetailsBtn, "field 'itemOverflow'");
    Utils.findRequiredView(source, R.id.sourceAndDetailsLayout, "field 'sourceAndDetailsLayout'");
    target.lastServiceSelfReported = Utils.findRequiredViewAsType(source, R.id.lastServiceSelfReported, "field 'lastServiceSelfReported'", TextView.class);
    // The user icon is stored twice, in the target and in userIconClickView, because it also
    // carries the click listener.
    view = Utils.findRequiredView(source, R.id.userIconView, "field 'userIconView' and method 'onEditSvcRecordClicked'");
    target.userIconView = view;
    userIconClickView = view;
    // The listener is built with both this binding and the target.
    view.setOnClickListener(new EditSvcRecordClickListener(this, target));
    target.serviceSource = Utils.findRequiredViewAsType(source, R.id.serviceSource, "field 'serviceSource'", TextView.class);
    target.shopLogo = Utils.findRequiredViewAsType(source, R.id.shopLogo, "field 'shopLogo'", SimpleDraweeView.class);
    target.serviceDetails = Utils.findRequiredViewAsType(source, R.id.serviceDetails, "field 'serviceDetails'", TextView.class);
    Utils.findRequiredView(source, R.id.sourceLayout, "field 'sourceLayout'");
    Utils.findRequiredViewAsType(source, R.id.servicesCompleted, "field 'servicesCompleted'", TextView.class);
  }

  @Override
  public void unbind() {
    BasicServiceRecordCustomView target = this.target;
    // A second call finds target already null and fails fast instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.serviceDateOdometer = null;
    target.itemOverflow = null;
    target.lastServiceSelfReported = null;
    target.userIconView = null;
    target.serviceSource = null;
    target.shopLogo = null;
    target.serviceDetails = null;

    // Removing the listener drops the view's reference to it, and that listener was built with
    // this binding and the target.
    userIconClickView.setOnClickListener(null);
    userIconClickView = null;
  }
}
