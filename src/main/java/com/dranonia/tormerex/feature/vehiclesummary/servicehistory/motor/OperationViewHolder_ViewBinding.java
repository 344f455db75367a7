/*
 * Binds OperationViewHolder's nameView to android.R.id.text1 inside the row, failing at
 * construction if that view is absent, and nulls it on unbind. A second unbind throws
 * IllegalStateException because the first one cleared target.
 */
package com.dranonia.tormerex.feature.vehiclesummary.servicehistory.motor;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class OperationViewHolder_ViewBinding implements Unbinder {

	public OperationViewHolder target;

	public OperationViewHolder_ViewBinding(OperationViewHolder target, View source) {
		this.target = target;

		target.nameView = Utils.findRequiredViewAsType(source, android.R.id.text1, "field 'nameView'", TextView.class);
	}

	@Override
	public void unbind() {
		OperationViewHolder target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.nameView = null;
	}
}
