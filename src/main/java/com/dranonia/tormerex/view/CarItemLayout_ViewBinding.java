/*
 * Looks up the three child views of a CarItemLayout by id, checks their types and stores them in
 * its public fields. unbind clears those fields again and may be called only once per binding.
 */
package com.dranonia.tormerex.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dranonia.tormerex.R;
import com.mikhaellopez.circularimageview.CircularImageView;

/** @noinspection ALL*/
public class CarItemLayout_ViewBinding implements Unbinder {

    private CarItemLayout target;

    @UiThread
    public CarItemLayout_ViewBinding(CarItemLayout target) {
        // Uses the layout itself as the root to search, since the views it binds are its own
        // children.
        this(target, target);
    }

    @UiThread
    public CarItemLayout_ViewBinding(CarItemLayout target, View source) {
        this.target = target;

        // Throws if no view has this id or the view has another type, naming the field in the
        // message.
        target.imageViewCar = Utils.findRequiredViewAsType(source, R.id.imageViewCar, "field 'imageViewCar'", CircularImageView.class);
        target.textViewName = Utils.findRequiredViewAsType(source, R.id.textViewName, "field 'textViewName'", TextView.class);
        target.textViewOdometer = Utils.findRequiredViewAsType(source, R.id.textViewOdometer, "field 'textViewOdometer'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CarItemLayout target = this.target;
        // A second unbind fails here instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imageViewCar = null;
        target.textViewName = null;
        target.textViewOdometer = null;
    }

}
