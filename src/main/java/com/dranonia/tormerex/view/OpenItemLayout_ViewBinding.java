/*
 * Finds the icon, title and description views of an OpenItemLayout by id, checks their types and
 * writes them into its fields. unbind clears those fields and works only once.
 */
package com.dranonia.tormerex.view;

import android.support.wearable.view.CircledImageView;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dranonia.tormerex.R;

public class OpenItemLayout_ViewBinding implements Unbinder {

    private OpenItemLayout target;

    @UiThread
    public OpenItemLayout_ViewBinding(OpenItemLayout target) {
        // The one-argument form searches the layout's own children.
        this(target, target);
    }

    @UiThread
    public OpenItemLayout_ViewBinding(OpenItemLayout target, View source) {
        this.target = target;

        // Throws, naming the field, if the id is missing or the view is not a CircledImageView.
        target.imageViewIcon = Utils.findRequiredViewAsType(source, R.id.imageViewIcon, "field 'imageViewIcon'", CircledImageView.class);
        target.textViewTitle = Utils.findRequiredViewAsType(source, R.id.textViewTitle, "field 'textViewTitle'", TextView.class);
        target.textViewDescription = Utils.findRequiredViewAsType(source, R.id.textViewDescription, "field 'textViewDescription'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OpenItemLayout target = this.target;
        // A second unbind fails here, because target was set to null on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imageViewIcon = null;
        target.textViewTitle = null;
        target.textViewDescription = null;
    }

}
