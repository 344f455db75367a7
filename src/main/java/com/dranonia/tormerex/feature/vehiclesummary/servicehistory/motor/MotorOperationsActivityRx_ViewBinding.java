/*
 * Connects MotorOperationsActivityRx to its layout on top of the base activity binding. It fills
 * the search field, the clear button, the list, the status and bottom views and the selected
 * count. It also attaches click listeners to the clear-search and add buttons. The two clicked
 * views are kept in this binding so unbind can detach their listeners. unbind nulls the activity
 * fields, detaches the listeners, then calls the base class.
 */
package com.dranonia.tormerex.feature.vehiclesummary.servicehistory.motor;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.dranonia.tormerex.R;
import com.dranonia.tormerex.feature.common.view.base.BaseActivity_ViewBinding;
import com.dranonia.tormerex.feature.common.view.custom.SearchTextView;

import app.core.common.feature.vehicle.history.motor.AddRecordsListener;
import app.core.common.feature.vehicle.history.motor.ClearSearchListener;

public class MotorOperationsActivityRx_ViewBinding extends BaseActivity_ViewBinding {

	public MotorOperationsActivityRx target;

	public View clearSearchView;
	public View addBtnView;

	public MotorOperationsActivityRx_ViewBinding(final MotorOperationsActivityRx target, View source) {
		// The base class binds its own views before any of the views below are looked up.
		super(target, source);

		this.target = target;

		target.operationSearch = Utils.findRequiredViewAsType(source, R.id.operationSearch, "field 'operationSearch'", SearchTextView.class);
		View view;
		// One lookup serves both the clearSearchBtn field and the click handler, so the same view
		// is cast, stored here and given a listener.
		view = Utils.findRequiredView(source, R.id.clear_search, "field 'clearSearchBtn' and method 'clearSearch'");
		target.clearSearchBtn = Utils.castView(view, R.id.clear_search, "field 'clearSearchBtn'", ImageView.class);
		clearSearchView = view;
		// The listener receives both this binding and the activity; what a click does lives in
		// ClearSearchListener.
		view.setOnClickListener(new ClearSearchListener(this,target));
		target.recyclerView = Utils.findRequiredViewAsType(source, R.id.operationList, "field 'recyclerView'", RecyclerView.class);
		target.listStatusView = Utils.findRequiredView(source, R.id.listStatusView, "field 'listStatusView'");
		target.bottomView = Utils.findRequiredView(source, R.id.bottomView, "field 'bottomView'");
		target.selectedCount = Utils.findRequiredViewAsType(source, R.id.selectedCount, "field 'selectedCount'", TextView.class);
		// addBtn has no field on the activity; the view is stored only in addBtnView so its
		// listener can be removed in unbind.
		view = Utils.findRequiredView(source, R.id.addBtn, "method 'addRecords'");
		addBtnView = view;
		view.setOnClickListener(new AddRecordsListener(this,target));
	}

	@Override
	public void unbind() {
		MotorOperationsActivityRx target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.operationSearch = null;
		target.clearSearchBtn = null;
		target.recyclerView = null;
		target.listStatusView = null;
		target.bottomView = null;
		target.selectedCount = null;

		// Listeners are detached before the references are nulled, since afterwards nothing here
		// can reach those views.
		clearSearchView.setOnClickListener(null);
		clearSearchView = null;
		addBtnView.setOnClickListener(null);
		addBtnView = null;

		// The base unbind runs last, after this class has cleared its own fields and listeners.
		super.unbind();
	}
}
