/*
 * Binds LandingActivity's message text view and swipe-refresh layout by id on top of the base
 * activity bindings, and nulls them on unbind before the parent clears its own. Both lookups are
 * required, so a layout missing either id fails at bind time.
 */
package com.dranonia.tormerex.feature.deeplink;

import android.view.View;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.Utils;

import com.dranonia.tormerex.R;
import com.dranonia.tormerex.feature.common.view.base.BaseActivity_ViewBinding;

public class LandingActivity_ViewBinding extends BaseActivity_ViewBinding {
    public LandingActivity target6;

    public LandingActivity_ViewBinding(LandingActivity source, View view) {
        super(source, view);

        this.target6 = source;

        source.message = Utils.findRequiredViewAsType(view, R.id.message, "field 'message'", TextView.class);
        source.swipeRefreshLayout = Utils.findRequiredViewAsType(view, R.id.srLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
        LandingActivity target = this.target6;
        // Reading target6 into a local lets the field be cleared first, so a second unbind throws
        // instead of repeating.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target6 = null;

        target.message = null;
        target.swipeRefreshLayout = null;

        // The parent clears its bindings only after this class's fields are released.
        super.unbind();
    }
}
