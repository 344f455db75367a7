/*
 * Binds the eight EditText inputs of a DeeplinkDialog from a given root view and later releases
 * them. The constructor looks up each input by id and writes it straight into the dialog's fields,
 * so the dialog can only use them between construction and unbind. unbind may run once: it drops
 * its own reference first and then nulls every field.
 */
package com.dranonia.tormerex.feature.qa;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dranonia.tormerex.R;

public class DeeplinkDialog_ViewBinding implements Unbinder {
  public DeeplinkDialog target;

  /**
   * Each lookup throws an IllegalStateException naming the quoted field if its id is missing from
   * source or the view found is not an EditText, so the layout must contain all eight ids.
   */
  public DeeplinkDialog_ViewBinding(DeeplinkDialog target, View source) {
    this.target = target;

    target.textInputToken = Utils.findRequiredViewAsType(source, R.id.textInputToken, "field 'textInputToken'", EditText.class);
    target.textInputVehicleId = Utils.findRequiredViewAsType(source, R.id.textInputVehicleId, "field 'textInputVehicleId'", EditText.class);
    target.textInputVehicleDbId = Utils.findRequiredViewAsType(source, R.id.textInputVehicleDbId, "field 'textInputVehicleDbId'", EditText.class);
    target.textInputSlug = Utils.findRequiredViewAsType(source, R.id.textInputSlug, "field 'textInputSlug'", EditText.class);
    target.textInputAccountId = Utils.findRequiredViewAsType(source, R.id.textInputAccountId, "field 'textInputAccountId'", EditText.class);
    target.textInputOneAccountId = Utils.findRequiredViewAsType(source, R.id.textInputOneAccountId, "field 'textInputOneAccountId'", EditText.class);
    target.textInputFacebookId = Utils.findRequiredViewAsType(source, R.id.textInputFacebookId, "field 'textInputFacebookId'", EditText.class);
    target.textInputEmail = Utils.findRequiredViewAsType(source, R.id.textInputEmail, "field 'textInputEmail'", EditText.class);
  }

  @Override
  public void unbind() {
    DeeplinkDialog target = this.target;
    // Clearing target before the fields makes a second unbind fail here rather than null the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textInputToken = null;
    target.textInputVehicleId = null;
    target.textInputVehicleDbId = null;
    target.textInputSlug = null;
    target.textInputAccountId = null;
    target.textInputOneAccountId = null;
    target.textInputFacebookId = null;
    target.textInputEmail = null;
  }
}
