/*
 * Binds a DateInputLayout's two children, the TextInputLayout wrapper and its EditText, from the
 * source view into the target's fields. unbind clears them and may run only once.
 */
package com.dranonia.tormerex.feature.common.view.custom;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dranonia.tormerex.R;
import com.google.android.material.textfield.TextInputLayout;

public class DateInputLayout_ViewBinding implements Unbinder {
    public DateInputLayout target;

    public DateInputLayout_ViewBinding(DateInputLayout target, View source) {
        this.target = target;

        target.dateInputLayout = Utils.findRequiredViewAsType(source, R.id.dateInputLayout, "field 'dateInputLayout'", TextInputLayout.class);
        // The layout id dValue differs from the field name dateInput. The quoted text only names
        // the field in the exception raised when the id is missing or not an EditText.
        target.dateInput = Utils.findRequiredViewAsType(source, R.id.dValue, "field 'dateInput'", EditText.class);
    }

    @Override
    public void unbind() {
        DateInputLayout target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.dateInputLayout = null;
        target.dateInput = null;
    }
}
