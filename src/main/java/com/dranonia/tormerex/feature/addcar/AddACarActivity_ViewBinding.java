/*
 * Binds the add-a-car activity's layout on construction and clears it on unbind. It builds on the
 * base activity binding, which handles the shared coordinator field. The target is nulled before
 * the field, so a second unbind throws.
 */
package com.dranonia.tormerex.feature.addcar;

import android.view.View;
import android.view.ViewGroup;

import butterknife.internal.Utils;

import com.dranonia.tormerex.R;
import com.dranonia.tormerex.feature.common.view.base.BaseActivity_ViewBinding;

public class AddACarActivity_ViewBinding extends BaseActivity_ViewBinding {
    public AddACarActivity addACarActivity;

    public AddACarActivity_ViewBinding(AddACarActivity activity, View source) {
        super(activity, source);
        addACarActivity = activity;
        // Uses the same coordinatorLayout id that the base binding treats as optional, but here
        // the view is required, so a layout without it throws.
        activity.addACarLayout = Utils.findRequiredViewAsType(source, R.id.coordinatorLayout, "field 'addACarLayout'",
                ViewGroup.class);
    }

    @Override
    public void unbind() {
        AddACarActivity activity = addACarActivity;
        if (activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        addACarActivity = null;
        activity.addACarLayout = null;
        super.unbind();
    }
}
