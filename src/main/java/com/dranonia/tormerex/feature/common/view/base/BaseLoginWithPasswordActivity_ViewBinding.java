/*
 * Extends the login activity binding with the required password view. The constructor calls super
 * first, so the inherited fields are bound before this one. Unbind nulls the password field and
 * then delegates to the parent binding's unbind; a second call throws.
 */
package com.dranonia.tormerex.feature.common.view.base;

import android.view.View;

import butterknife.internal.Utils;

import com.dranonia.tormerex.R;
import com.dranonia.tormerex.feature.common.view.custom.PasswordInputCustomView;
import com.dranonia.tormerex.feature.onboarding.BaseLoginActivity_ViewBinding;

public class BaseLoginWithPasswordActivity_ViewBinding extends BaseLoginActivity_ViewBinding {
    /**
     * Kept apart from the parent binding's target so each level tracks its own cleared state.
     */
    public BaseLoginWithPasswordActivity target4;

    public BaseLoginWithPasswordActivity_ViewBinding(BaseLoginWithPasswordActivity activity, View source) {
        super(activity, source);
        target4 = activity;
        activity.passwordCustomView = Utils.findRequiredViewAsType(source, R.id.passwordCustomView,
                "field 'passwordCustomView'", PasswordInputCustomView.class);
    }

    @Override
    public void unbind() {
        BaseLoginWithPasswordActivity activity = target4;
        if (activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target4 = null;
        activity.passwordCustomView = null;
        super.unbind();
    }
}
