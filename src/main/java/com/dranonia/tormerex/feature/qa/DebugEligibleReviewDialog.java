/*
 * QA dialog that shows a vehicle record's eligible_for_review flag as two radio buttons and writes
 * the chosen value back to that record's row. newInstance stores the record as a parcelable under
 * "service_record". onCreateDialog reads it back, preselects the matching button and shows a
 * no-review message when the record has no review. Pressing Done calls saveEligibleForReview,
 * which updates the row through the content resolver and shows a toast. The record held in the
 * arguments is not changed, so reopening with the same object shows the old flag.
 */
package com.dranonia.tormerex.feature.qa;

import android.app.Dialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.dranonia.database.util.VehicleContentProvider;
import com.dranonia.entities.autovalue.VehicleRecord;
import com.dranonia.tormerex.R;
import com.dranonia.tormerex.feature.common.view.base.BaseDialogFragment;
import com.dranonia.tormerex.feature.util.ViewUtils;

import timber.log.Timber;

/**
 * This dialog allows changing eligible_for_review flag to test with different values
 */
public class DebugEligibleReviewDialog extends BaseDialogFragment {

    public static DebugEligibleReviewDialog newInstance(VehicleRecord vehicleRecord) {
        Bundle args = new Bundle();
        args.putParcelable("service_record", vehicleRecord);
        DebugEligibleReviewDialog fragment = new DebugEligibleReviewDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View dialogView = requireActivity().getLayoutInflater().inflate(R.layout.dialog_debug_eligible_review, null);
        // Arguments must come from newInstance; otherwise the record is null and the next line
        // fails.
        final VehicleRecord vehicleRecord = getArguments().getParcelable("service_record");
        final RadioGroup eligibleForReviewGroup = dialogView.findViewById(R.id.eligibleForReviewGroup);
        Timber.d("eligibleForReview=%b", vehicleRecord.eligibleForReview());
        eligibleForReviewGroup.check(vehicleRecord.eligibleForReview() ? R.id.radioEligibleForReviewTrue : R.id.radioEligibleForReviewFalse);
        if (!vehicleRecord.hasReview()) {
            dialogView.findViewById(R.id.noReviewMsg).setVisibility(View.VISIBLE);
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());
        builder.setView(dialogView)
                .setTitle("Eligible review")
                .setPositiveButton(R.string.btn_done, (dialogInterface, i)
                        -> saveEligibleForReview(eligibleForReviewGroup, vehicleRecord, dialogInterface, i));
        return builder.create();
    }

    public final void saveEligibleForReview(RadioGroup eligibleForReviewGroup, VehicleRecord vehicleRecord, DialogInterface dialogInterface, int i) {
        // Anything other than the "true" button counts as false, including no selection, where the
        // id is -1.
        boolean eligibleForReviewChosen = eligibleForReviewGroup.getCheckedRadioButtonId() == R.id.radioEligibleForReviewTrue;
        Timber.d("eligibleForReviewChosen=%b", eligibleForReviewChosen);
        ContentValues cv = new ContentValues();
        cv.put("eligible_for_review", eligibleForReviewChosen);
        // The row is found by the record's vehicleId and localId. The updated-row count is
        // ignored, so the toast appears even if nothing matched.
        requireActivity().getApplication()
                .getContentResolver().update(VehicleContentProvider.Companion.getVehicleRecordUri(vehicleRecord.vehicleId(), vehicleRecord.localId()), cv, null, null);
        ViewUtils.showToast(getActivity(), "Changes saved in db!", Toast.LENGTH_SHORT);
    }
}
