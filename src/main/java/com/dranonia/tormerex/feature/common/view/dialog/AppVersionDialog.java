/*
 * Shows an update prompt as an alert dialog built on the shared info layout. The title view is
 * hidden, the body shows the "message" string argument, the positive button opens the store
 * listing for the app's package, and the negative button only dismisses. The arguments bundle must
 * be set before the dialog is created.
 */
package com.dranonia.tormerex.feature.common.view.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dranonia.tormerex.R;
import com.dranonia.tormerex.util.Utils;

import com.dranonia.tormerex.feature.common.view.base.BaseDialogFragment;

public class AppVersionDialog extends BaseDialogFragment {

    @BindView(R.id.infoTitle) public TextView infoTitle;
    @BindView(R.id.infoContent) public TextView infoContent;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The layout is inflated with no parent because the AlertDialog supplies the container
        // through setView.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_info, null);
        // Binding fills infoTitle and infoContent from the inflated view, so it must run before
        // the title and body are set below.
        ButterKnife.bind(this, view);

        Bundle args = getArguments();
        String message = args.getString("message");

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setView(view);
        infoTitle.setVisibility(View.GONE);
        // A missing "message" key makes getString return null, which leaves the body empty.
        infoContent.setText(message);
        builder.setPositiveButton(R.string.btn_update, (dialog, which) -> Utils.Companion.openPlayStore(getContext(),
                "com.dranonia.tormerex"));
        builder.setNegativeButton(R.string.btn_cancel, null);
        return builder.create();
    }
}
