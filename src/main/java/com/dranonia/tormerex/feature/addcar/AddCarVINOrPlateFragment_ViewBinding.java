/*
 * Connects the VIN-or-plate entry fragment to its layout. Two text inputs, the state input layout,
 * two card views and the scan button are stored on the fragment. The scan and next buttons get
 * click listeners that carry this binding and the fragment. Both clickable views are also kept
 * here so unbind can detach their listeners. Unbind then nulls every fragment field, and calling
 * it twice throws.
 */
package com.dranonia.tormerex.feature.addcar;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dranonia.tormerex.R;
import com.dranonia.tormerex.feature.common.view.custom.StateInputLayout;

import app.core.mobile.feature.addcar.ScanClickListener;
import app.core.mobile.feature.addcar.NextClickListener;

public class AddCarVINOrPlateFragment_ViewBinding implements Unbinder {
    public AddCarVINOrPlateFragment target;

    public View scanButton;

    public View nextButton;

    public AddCarVINOrPlateFragment_ViewBinding(final AddCarVINOrPlateFragment fragment, View source) {
        target = fragment;
        fragment.vinText = Utils.findRequiredViewAsType(source, R.id.vinText, "field 'vinText'", EditText.class);
        // Looked up once as a plain View and then cast to Button. The same view serves both as the
        // scanBtn field and as the scan listener's host.
        View view2 = Utils.findRequiredView(source, R.id.btnScan, "field 'scanBtn' and method 'onScan'");
        fragment.scanBtn = Utils.castView(view2, R.id.btnScan, "field 'scanBtn'", Button.class);
        scanButton = view2;
        view2.setOnClickListener(new ScanClickListener(this, fragment));
        fragment.licenseText = Utils.findRequiredViewAsType(source, R.id.licensePlateText, "field 'licenseText'",
                EditText.class);
        fragment.stateInputLayout = Utils.findRequiredViewAsType(source, R.id.stateInputLayout,
                "field 'stateInputLayout'", StateInputLayout.class);
        fragment.plateCardView = Utils.findRequiredViewAsType(source, R.id.plateCard, "field 'plateCardView'",
                CardView.class);
        fragment.vinCardView = Utils.findRequiredViewAsType(source, R.id.vinCard, "field 'vinCardView'",
                CardView.class);
        // The next button is never stored on the fragment; only this binding holds it, so unbind
        // can remove its listener.
        View view7 = Utils.findRequiredView(source, R.id.nextBtn, "method 'searchForCar'");
        nextButton = view7;
        view7.setOnClickListener(new NextClickListener(this, fragment));
    }

    @Override
    public void unbind() {
        AddCarVINOrPlateFragment fragment = target;
        if (fragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target = null;
        fragment.vinText = null;
        fragment.scanBtn = null;
        fragment.licenseText = null;
        fragment.stateInputLayout = null;
        fragment.plateCardView = null;
        fragment.vinCardView = null;
        // Listener removal uses the views held by this binding, so it still works after the
        // fragment's fields have been nulled.
        scanButton.setOnClickListener(null);
        scanButton = null;
        nextButton.setOnClickListener(null);
        nextButton = null;
    }
}
