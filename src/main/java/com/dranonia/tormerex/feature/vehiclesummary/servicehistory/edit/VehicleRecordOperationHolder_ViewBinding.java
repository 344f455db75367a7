/*
 * Binds VehicleRecordOperationHolder's nameView to the row's android.R.id.text1 view and nulls it
 * on unbind.
 */
package com.dranonia.tormerex.feature.vehiclesummary.servicehistory.edit;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class VehicleRecordOperationHolder_ViewBinding implements Unbinder {

	public VehicleRecordOperationHolder target;

	public VehicleRecordOperationHolder_ViewBinding(VehicleRecordOperationHolder target, View source) {
		this.target = target;

		// A row layout without text1, or with text1 not a TextView, fails here at construction.
		target.nameView = Utils.findRequiredViewAsType(source, android.R.id.text1, "field 'nameView'", TextView.class);
	}

	@Override
	public void unbind() {
		VehicleRecordOperationHolder target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		// Nulling target first means a second unbind throws IllegalStateException.
		this.target = null;

		target.nameView = null;
	}
}
