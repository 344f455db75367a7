/*
 * Shows a read-only message dialog with a title and body on the shared info layout and a single OK
 * button that only dismisses. Text comes either from string resource ids stored by newInstance or
 * from plain "title" and "message" strings in the arguments. The presence of "message_res" picks
 * which pair is read, and a view whose text ends up null or empty is hidden.
 */
package com.dranonia.tormerex.feature.common.view.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;

import com.dranonia.tormerex.R;

import com.dranonia.tormerex.feature.common.view.base.BaseDialogFragment;

public class InfoDialog extends BaseDialogFragment {

    @BindView(R.id.infoTitle) public TextView infoTitle;
    @BindView(R.id.infoContent) public TextView infoContent;

    public static InfoDialog newInstance(int titleRes, int contentRes) {
        InfoDialog fragment = new InfoDialog();

        Bundle args = new Bundle();
        args.putInt("title_res", titleRes);
        args.putInt("message_res", contentRes);

        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_info, null);
        bindViews(this, view);

        Bundle args = getArguments();
        // Resource mode is chosen by "message_res" alone; in that mode a missing "title_res"
        // yields a null title rather than falling back to the "title" string.
        boolean useRes = args.containsKey("message_res");

        String title = useRes ? args.containsKey("title_res") ?
                getString(args.getInt("title_res")) : null : args.getString("title");
        String message = useRes ? getString(args.getInt("message_res")) :
                args.getString("message");

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setView(view);
        infoTitle.setText(title);
        // Example: with only "message" set to "Saved", the title is null, so the title view is
        // GONE and only the body shows.
        infoTitle.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        infoContent.setText(message);
        infoContent.setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
        builder.setPositiveButton(R.string.btn_ok, null);
        return builder.create();
    }
}
