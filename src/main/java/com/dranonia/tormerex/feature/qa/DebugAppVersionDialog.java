/*
 * QA dialog that edits a version string kept in the app settings as the "check version" QA value.
 * onCreateDialog inflates a single input field and prefills it only on first creation, either with
 * the stored value or with the app's version name. Pressing Done calls saveAppVersion, which
 * stores the text exactly as typed and hides the keyboard.
 */
package com.dranonia.tormerex.feature.qa;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.dranonia.tormerex.R;
import com.dranonia.tormerex.feature.common.view.base.BaseDialogFragment;
import com.dranonia.tormerex.feature.util.ViewUtils;
import com.dranonia.tormerex.util.AppExtensionsKt;

import timber.log.Timber;

/**
 * A dialog for QA to specify an emulated app version, which we can use for check for breaking changes
 */
public class DebugAppVersionDialog extends BaseDialogFragment {

    /**
     * An empty field is saved as an empty string, not null. The next time, that empty string is
     * shown instead of the app version name.
     */
    public final void saveAppVersion(EditText appVersionInput, Context context, DialogInterface dialogInterface, int i) {
        String chosenVersion = appVersionInput.getText().toString();
        Timber.d("chosenVersion=%s", chosenVersion);
        getAppSettingsLazy().get().setCheckVersionQaValue(chosenVersion);
        ViewUtils.hideKeyboard(context, appVersionInput);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View dialogView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_choose_app_version, null);
        Context context = getContext();
        // Fails fast with AssertionError when the fragment has no context.
        if (context == null) {
            throw new AssertionError();
        }
        final EditText appVersionInput = dialogView.findViewById(R.id.appVersionInput);
        // The prefill runs only without saved state, so a recreated dialog does not overwrite the
        // field with the stored value.
        if (savedInstanceState == null) {
            String initialValue = getAppSettingsLazy().get().getCheckVersionQaValue();
            if (initialValue == null) {
                // Falls back to the version name with ".manual" removed, so "1.2.3.manual" becomes
                // "1.2.3".
                initialValue = AppExtensionsKt.getAppVersionName(context).replace(".manual", "");
            }
            Timber.d("initialValue=%s", initialValue);
            appVersionInput.setText(initialValue);
            // Places the cursor after the prefilled text.
            appVersionInput.setSelection(initialValue.length());
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setView(dialogView)
                .setTitle("Check for breaking changes")
                .setPositiveButton(R.string.btn_done, (dialogInterface, i) ->
                        saveAppVersion(appVersionInput, context, dialogInterface, i));
        return builder.create();
    }
}
