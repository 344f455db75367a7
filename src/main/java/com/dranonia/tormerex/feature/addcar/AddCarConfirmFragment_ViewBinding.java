/*
 * Wires the car confirmation screen. The constructor stores the car name text on the fragment,
 * then finds the confirm button and the try-again link and gives each a click listener built with
 * this binding and the fragment. On unbind it detaches both listeners and nulls every reference.
 */
package com.dranonia.tormerex.feature.addcar;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dranonia.tormerex.R;

import app.core.mobile.feature.addcar.ConfirmCarListener;
import app.core.mobile.feature.addcar.TryAgainListener;

public class AddCarConfirmFragment_ViewBinding implements Unbinder {
    public AddCarConfirmFragment target;
    public View confirmCarButton;
    public View tryAgainLink;

    public AddCarConfirmFragment_ViewBinding(AddCarConfirmFragment target, View source) {
        this.target = target;

        target.carName = Utils.findRequiredViewAsType(source, R.id.confirmCarName, "field 'carName'", TextView.class);
        // Kept only on this binding, never on the fragment, so that unbind can remove its
        // listener.
        confirmCarButton = Utils.findRequiredView(source, R.id.btnConfirmCar, "method 'onCarConfirmed'");
        confirmCarButton.setOnClickListener(new ConfirmCarListener(this, target));
        tryAgainLink = Utils.findRequiredView(source, R.id.linkTryAgain, "method 'onTryAgain'");
        tryAgainLink.setOnClickListener(new TryAgainListener(this, target));
    }

    @Override
    public void unbind() {
        AddCarConfirmFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first makes any later unbind call hit the exception above.
        this.target = null;

        target.carName = null;

        confirmCarButton.setOnClickListener(null);
        confirmCarButton = null;
        tryAgainLink.setOnClickListener(null);
        tryAgainLink = null;
    }
}
