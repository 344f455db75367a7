/*
 * Extends the base activity binding with FullScreenPhotoActivity's image and progress views. The
 * base constructor runs first, then both fields are looked up as required views. unbind clears
 * them and its own target before handing off to the base unbind, and a repeated call throws.
 */
package com.dranonia.tormerex.feature.vehiclesummary.photo;

import android.view.View;
import android.widget.ImageView;

import butterknife.internal.Utils;

import com.dranonia.tormerex.R;
import com.dranonia.tormerex.feature.common.view.base.BaseActivity_ViewBinding;

public class FullScreenPhotoActivity_ViewBinding extends BaseActivity_ViewBinding {
    public FullScreenPhotoActivity target;

    public FullScreenPhotoActivity_ViewBinding(FullScreenPhotoActivity target, View source) {
        super(target, source);
        this.target = target;

        target.vehicleImage = Utils.findRequiredViewAsType(source, R.id.photoFullScreen, "field 'vehicleImage'", ImageView.class);
        target.photoProgress = Utils.findRequiredView(source, R.id.photoProgress, "field 'photoProgress'");
    }

    @Override
    public void unbind() {
        FullScreenPhotoActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.vehicleImage = null;
        target.photoProgress = null;
        super.unbind();
    }
}
