/*
 * Binds ServiceGroupViewHolder's expandableItem to R.id.expandableCategory, which must exist in
 * the row and be an ExpandableItemCustomView. The field is nulled on unbind, and a second unbind
 * throws IllegalStateException because target is already cleared.
 */
package com.dranonia.tormerex.feature.vehiclesummary.servicehistory.motor;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dranonia.tormerex.R;
import com.dranonia.tormerex.feature.common.view.custom.ExpandableItemCustomView;

public class ServiceGroupViewHolder_ViewBinding implements Unbinder {

	public ServiceGroupViewHolder target;

	public ServiceGroupViewHolder_ViewBinding(ServiceGroupViewHolder target, View source) {
		this.target = target;

		target.expandableItem = Utils.findRequiredViewAsType(source, R.id.expandableCategory, "field 'expandableItem'", ExpandableItemCustomView.class);
	}

	@Override
	public void unbind() {
		ServiceGroupViewHolder target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.expandableItem = null;
	}
}
