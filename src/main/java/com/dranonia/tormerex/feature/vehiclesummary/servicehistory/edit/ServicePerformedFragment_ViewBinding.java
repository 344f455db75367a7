/*
 * Connects ServicePerformedFragment to its layout. The constructor looks up the error text, the
 * bubble view, the progress bar and the operation list under source, and stores them in the
 * fragment's fields. unbind releases those fields again.
 */
package com.dranonia.tormerex.feature.vehiclesummary.servicehistory.edit;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dranonia.tormerex.R;
import com.dranonia.tormerex.feature.common.view.custom.FoxBubbleCustomView;

public class ServicePerformedFragment_ViewBinding implements Unbinder {

	public ServicePerformedFragment target;

	public ServicePerformedFragment_ViewBinding(ServicePerformedFragment target, View source) {
		this.target = target;

		// Each lookup is required: a missing id or a view of the wrong type makes the call fail,
		// and the quoted string names the field in that error.
		target.errorMsg = Utils.findRequiredViewAsType(source, R.id.errorMessage, "field 'errorMsg'", TextView.class);
		target.bubbleLayout = Utils.findRequiredViewAsType(source, R.id.foxBubbleLayout, "field 'bubbleLayout'", FoxBubbleCustomView.class);
		target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
		target.recyclerView = Utils.findRequiredViewAsType(source, R.id.operationList, "field 'recyclerView'", RecyclerView.class);
	}

	@Override
	public void unbind() {
		ServicePerformedFragment target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		// Clearing target before the fields means unbind works once; any later call hits the null
		// check above and throws IllegalStateException.
		this.target = null;

		target.errorMsg = null;
		target.bubbleLayout = null;
		target.progressBar = null;
		target.recyclerView = null;
	}
}
