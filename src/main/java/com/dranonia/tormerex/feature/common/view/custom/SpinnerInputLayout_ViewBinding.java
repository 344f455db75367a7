/*
 * Fills a SpinnerInputLayout's spinner, single-item text, floating label, error text, progress
 * indicator and spinnerNALabel view from the source view. unbind clears all six fields.
 */
package com.dranonia.tormerex.feature.common.view.custom;

import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dranonia.tormerex.R;

public class SpinnerInputLayout_ViewBinding implements Unbinder {
    public SpinnerInputLayout target;

    public SpinnerInputLayout_ViewBinding(SpinnerInputLayout target, View source) {
        this.target = target;

        target.spinner = Utils.findRequiredViewAsType(source, R.id.spinner, "field 'spinner'", Spinner.class);
        target.singleItemValue = Utils.findRequiredViewAsType(source, R.id.singleItemValue, "field 'singleItemValue'", TextView.class);
        target.floatingLabel = Utils.findRequiredViewAsType(source, R.id.floatingLabel, "field 'floatingLabel'", TextView.class);
        // The id errorMessage fills errorMessageView. The failure message names the field, not the
        // id.
        target.errorMessageView = Utils.findRequiredViewAsType(source, R.id.errorMessage, "field 'errorMessageView'", TextView.class);
        // MaterialCircularProgress resolves to a class in this same package, and the typed lookup
        // requires that view type in the layout.
        target.progressView = Utils.findRequiredViewAsType(source, R.id.progressView, "field 'progressView'", MaterialCircularProgress.class);
        // spinnerNALabel is kept as a plain View, so the layout may use any view class for it.
        target.spinnerNALabel = Utils.findRequiredView(source, R.id.spinnerNALabel, "field 'spinnerNALabel'");
    }

    @Override
    public void unbind() {
        SpinnerInputLayout target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.spinner = null;
        target.singleItemValue = null;
        target.floatingLabel = null;
        target.errorMessageView = null;
        target.progressView = null;
        target.spinnerNALabel = null;
    }
}
