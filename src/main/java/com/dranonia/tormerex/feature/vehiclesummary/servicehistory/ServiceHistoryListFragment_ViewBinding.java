/*
 * Connects a ServiceHistoryListFragment to its layout. The constructor fills the recyclerView,
 * tabActions and filterServicesView fields and attaches click listeners to the add-record and
 * request-shop buttons. Both button views are kept here because the fragment has no fields for
 * them, and unbind needs them to remove the listeners. unbind works once: it nulls the fragment's
 * fields and then detaches both listeners.
 */
package com.dranonia.tormerex.feature.vehiclesummary.servicehistory;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dranonia.tormerex.R;
import com.dranonia.tormerex.feature.common.view.custom.FilterInputCustomView;

import app.common.core.feature.vehicle.servicehistory.AddRecordClickListener;
import app.common.core.feature.vehicle.servicehistory.MissingRecordsClickListener;

public class ServiceHistoryListFragment_ViewBinding implements Unbinder {
  public ServiceHistoryListFragment target;

  public View addRecordBtn;

  public View requestShopBtn;

  public ServiceHistoryListFragment_ViewBinding(final ServiceHistoryListFragment target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recordsList, "field 'recyclerView'", RecyclerView.class);
    target.tabActions = Utils.findRequiredView(source, R.id.tabActions, "field 'tabActions'");
    target.filterServicesView = Utils.findRequiredViewAsType(source, R.id.filterServicesView, "field 'filterServicesView'", FilterInputCustomView.class);
    view = Utils.findRequiredView(source, R.id.addRecordBtn, "method 'addServiceRecord'");
    addRecordBtn = view;
    // The listener receives both this binding and the fragment. The quoted text names the method
    // in the error raised when the button id is missing.
    view.setOnClickListener(new AddRecordClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.requestShopBtn, "method 'onMissingRecordsClicked'");
    requestShopBtn = view;
    view.setOnClickListener(new MissingRecordsClickListener(this, target));
  }

  @Override
  public void unbind() {
    ServiceHistoryListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.tabActions = null;
    target.filterServicesView = null;

    addRecordBtn.setOnClickListener(null);
    addRecordBtn = null;
    requestShopBtn.setOnClickListener(null);
    requestShopBtn = null;
  }
}
