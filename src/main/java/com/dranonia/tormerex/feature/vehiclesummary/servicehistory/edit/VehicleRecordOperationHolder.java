/*
 * Holds one row of the operation list and turns taps into selection events. A tap flips the row's
 * check mark, copies the new state into operationSelection and pushes that object to the shared
 * subject. Subscribers get the holder's current operationSelection object, not a new one per tap.
 */
package com.dranonia.tormerex.feature.vehiclesummary.servicehistory.edit;

import android.view.View;
import android.widget.CheckedTextView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dranonia.tormerex.entity.domain.VehicleRecordOperation;

import app.core.common.util.OperationSelection;

import io.reactivex.subjects.PublishSubject;

public class VehicleRecordOperationHolder extends RecyclerView.ViewHolder {

	@BindView(android.R.id.text1)
	public TextView nameView;

	public OperationSelection<VehicleRecordOperation, Boolean> operationSelection;

	public VehicleRecordOperationHolder(View itemView, PublishSubject<OperationSelection<VehicleRecordOperation, Boolean>> subject) {
		super(itemView);
		ButterKnife.bind(this, itemView);

        itemView.setOnClickListener(v-> {
			// The row view must be a CheckedTextView, or this cast throws ClassCastException on
			// the first tap.
			CheckedTextView ctv = (CheckedTextView) itemView;
			ctv.setChecked(!ctv.isChecked());
			// operationSelection must be set before the first tap. The state is read after the
			// toggle, so an unchecked row that is tapped stores true.
			operationSelection.selected = ctv.isChecked();

			subject.onNext(operationSelection);
		});
	}
}
