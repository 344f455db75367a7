/*
 * Shows a confirmation screen after a vehicle is deleted and wires its single button to a
 * BackToGarageClickListener that receives this activity. Views are looked up through a lazily
 * built id-to-view cache.
 */
package com.dranonia.tormerex.feature.sidemenu.feedback.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.dranonia.tormerex.R;
import com.dranonia.tormerex.feature.common.view.custom.CenteredIconButton;

import app.vehicles.client.feature.sidemenu.feedback.activities.BackToGarageClickListener;

import app.vehicles.client.R2;

import java.util.HashMap;

public final class DeleteVehicleSuccessActivity extends Activity {
    public HashMap viewCache;

    public static final Intent createIntent(Context context) {
        return new Intent(context, DeleteVehicleSuccessActivity.class);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_delete_vehicle_success);
        ((CenteredIconButton) findCachedViewById(R2.backToGarageBtn)).setOnClickListener(new BackToGarageClickListener(this));
    }

    /**
     * Creates the map on first use. A lookup that finds no view stores null, and because a null
     * entry counts as a miss, the next call searches again; found views come from the map without
     * another findViewById.
     */
    public View findCachedViewById(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(i));
        if (view == null) {
            view = findViewById(i);
            this.viewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }
}
