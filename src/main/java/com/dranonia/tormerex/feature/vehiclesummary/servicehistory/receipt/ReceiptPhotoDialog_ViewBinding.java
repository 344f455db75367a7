/*
 * Attaches the receipt photo dialog's two buttons to click listeners. The constructor finds the
 * take-new-photo and add-existing-photo views, keeps them, and gives each a listener built from
 * this binding and the dialog. No dialog fields are filled, so unbind only detaches and drops the
 * two views.
 */
package com.dranonia.tormerex.feature.vehiclesummary.servicehistory.receipt;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dranonia.tormerex.R;

import app.core.common.feature.vehicle.history.receipt.AddExistingPhotoClickListener;
import app.core.common.feature.vehicle.history.receipt.TakeNewPhotoClickListener;

public final class ReceiptPhotoDialog_ViewBinding implements Unbinder {
    @Override
    public void unbind() {
        // A second unbind finds target already null and throws IllegalStateException.
        if (this.target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            // Listeners are removed before the view references are dropped, since after nulling
            // they can no longer be reached.
            this.takeNewPhotoView.setOnClickListener(null);
            this.takeNewPhotoView = null;
            this.addExistingPhotoView.setOnClickListener(null);
            this.addExistingPhotoView = null;
        }
    }

    public ReceiptPhotoDialog_ViewBinding(ReceiptPhotoDialog target, View source) {
        this.target = target;
        // A missing view fails here, and the quoted text names the handler method in that error.
        View view = Utils.findRequiredView(source, R.id.takeNewPhoto, "method 'onTakeNewPhotoClicked'");
        this.takeNewPhotoView = view;
        view.setOnClickListener(new TakeNewPhotoClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.addExistingPhoto, "method " + "'onAddExistingPhotoClicked'");
        this.addExistingPhotoView = view;
        view.setOnClickListener(new AddExistingPhotoClickListener(this, target));
    }

    public ReceiptPhotoDialog target;
    public View takeNewPhotoView;
    public View addExistingPhotoView;
}
