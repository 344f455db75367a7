/*
 * Extends the base login activity's bindings by wiring the change-password button to doNextStep
 * through a DoNextStepListener. unbind detaches that listener, then lets the parent clear its own
 * bindings.
 */
package com.dranonia.tormerex.feature.deeplink;

import android.view.View;

import butterknife.internal.Utils;

import com.dranonia.tormerex.R;
import com.dranonia.tormerex.feature.common.view.base.BaseLoginWithPasswordActivity_ViewBinding;

import app.main.core.feature.deeplink.DoNextStepListener;

public class ChangePasswordActivity_ViewBinding extends BaseLoginWithPasswordActivity_ViewBinding {
    public ChangePasswordActivity target5;

    public View view7;

    public ChangePasswordActivity_ViewBinding(ChangePasswordActivity source, View view) {
        super(source, view);

        this.target5 = source;

        view7 = Utils.findRequiredView(view, R.id.btnChangePassword, "method 'doNextStep'");
        view7.setOnClickListener(new DoNextStepListener(this, source));
    }

    @Override
    public void unbind() {
        // A second unbind throws here before any listener or parent binding is touched.
        if (target5 == null) throw new IllegalStateException("Bindings already cleared.");
        target5 = null;

        view7.setOnClickListener(null);
        view7 = null;

        // The parent's unbind runs last, so this class's button is released before the base
        // fields.
        super.unbind();
    }
}
