/*
 * Shows one vehicle's photo full screen and lets the user replace it from the camera or gallery,
 * or delete it. The take-photo and gallery menu items ask for a permission; once it is granted,
 * the camera or picker starts for a result. The delete item shows a confirmation dialog, and its
 * button event arrives on the Otto bus. Results and confirmations enqueue a post or delete request
 * for the current account and vehicle, then close the screen. The bus is registered only between
 * onResume and onPause, so dialog events arrive only while the activity is resumed.
 */
package com.dranonia.tormerex.feature.vehiclesummary.photo;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import androidx.core.view.ViewCompat;

import butterknife.BindView;

import com.dranonia.tormerex.R;
import com.dranonia.tormerex.bus.EventBusProvider;
import com.dranonia.tormerex.entity.domain.Vehicle;
import com.dranonia.tormerex.feature.common.event.DialogButtonClickEvent;
import com.dranonia.tormerex.feature.common.view.dialog.MessageDialog;
import com.dranonia.tormerex.feature.vehiclesummary.base.BaseVehicleActivity;
import com.dranonia.tormerex.repository.remote.legacy.queue.VehiclePhotoDeleteRequest;
import com.dranonia.tormerex.repository.remote.legacy.queue.VehiclePhotoPostRequest;
import com.dranonia.tormerex.service.OperationState;
import com.dranonia.tormerex.util.PermissionRequest;
import com.dranonia.tormerex.util.Utils;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import common.ui.ToastHelper;

import java.io.File;

import timber.log.Timber;

public class FullScreenPhotoActivity extends BaseVehicleActivity {

    private static final int REQUEST_CODE_TAKE_PHOTO = 4;
    private static final int REQUEST_CODE_FROM_GALLERY = 5;

    public final Bus eventBus = EventBusProvider.INSTANCE;

    @BindView(R.id.photoFullScreen)
    public ImageView vehicleImage;

    @BindView(R.id.photoProgress)
    public View photoProgress;

    @Override public boolean isFullScreen() {
        return true;
    }

    @Override public void onPermissionResult(boolean granted, PermissionRequest permissionRequest) {
        // A denied permission ends here silently, with no message.
        if (!granted) return;

        if (permissionRequest == PermissionRequest.PHOTO_CAMERA) {
            // A null file is treated as missing external storage, so the capture is not started
            // and a toast is shown instead.
            File file = VehiclePhotoLoader.getPhotoFile(getVehicle().id());
            if (file != null) {
                startActivityForResult(Utils.getTakePhotoIntent(this, file), REQUEST_CODE_TAKE_PHOTO);
            } else {
                ToastHelper.show(this, R.string.msg_no_external_storage);
            }
        } else {
            // Any granted request other than the camera is treated as the gallery. The photo file
            // is looked up only as a storage check, since the picker intent does not take it.
            if (VehiclePhotoLoader.getPhotoFile(getVehicle().id()) != null) {
                startActivityForResult(Utils.getPickPhotoIntent(), REQUEST_CODE_FROM_GALLERY);
            } else {
                ToastHelper.show(this, R.string.msg_no_external_storage);
            }
        }
    }

    @Override public void onVehicleUpdated(Vehicle vehicle) {
        showPhoto(vehicle);
    }

    public final void showPhoto(Vehicle vehicle) {
        // The spinner shows only while the vehicle's photo state is GETTING.
        photoProgress.setVisibility(vehicle.photoState() == OperationState.GETTING ? View.VISIBLE : View.GONE);
        VehiclePhotoLoader.INSTANCE.loadPhoto(vehicleImage, vehicle.id(), -1);
        // If the first load left no drawable in the view, this falls back to a load that supplies
        // the no-photo car placeholder.
        if (vehicleImage.getDrawable() == null) {
            VehiclePhotoLoader.INSTANCE.loadPhotoWithPlaceholder(vehicleImage, Long.valueOf(vehicle.id()), R.drawable.ic_car_no_photo);
        }
        ViewCompat.setTransitionName(vehicleImage, vehicle.vin());
    }

    @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (data != null) {
            Timber.d("onActivityResult: action = %s", data.getAction());
        }

        // A cancelled or failed result does nothing here, and the activity stays open.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_TAKE_PHOTO:
                    // The camera path passes a null URI, while the gallery path passes the picked
                    // content URI.
                    uploadPhoto(null);
                    finish();
                    break;

                case REQUEST_CODE_FROM_GALLERY:
                    if (data != null && data.getData() != null) {
                        uploadPhoto(data.getData());
                    }
                    // The screen closes even when the picker returned no URI, and in that case
                    // nothing is uploaded.
                    finish();
                    break;
            }
        }
        // Every result is passed on, so the base activity also sees it.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Subscribe
    public void onConfirmDeletePhoto(DialogButtonClickEvent event) {
        // Only button value 1 confirms; any other button leaves both the photo and the screen as
        // they are.
        if (event.button == 1) {

            Timber.d("onConfirmDeletePhoto");
            VehicleRequestQueue.enqueue(new VehiclePhotoDeleteRequest(getAccountId(), getVehicle().id(), true));
            finish();
        }
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vehicle_photo_full);
        // showPhoto reads the bound views, so it must come after setContentView.
        showPhoto(getVehicle());
    }

    @Override public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.fullscreen_photo, menu);

        // The intent built with a null file only checks whether some app can take a photo. If none
        // can, the item is hidden.
        boolean cameraAvailable = Utils.isIntentAvailable(this, Utils.getTakePhotoIntent(this, null));
        if (!cameraAvailable) {
            menu.findItem(R.id.menuTakePhoto).setVisible(false);
        }
        boolean galleryAvailable = Utils.isIntentAvailable(this, Utils.getPickPhotoIntent());
        if (!galleryAvailable) {
            menu.findItem(R.id.menuFromGallery).setVisible(false);
        }

        return true;
    }

    @Override public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menuDelete:
                // Deletion waits for the dialog's DialogButtonClickEvent, which
                // onConfirmDeletePhoto handles.
                MessageDialog.newInstance(-1, R.string.msg_confirm_delete_photo, 1).show(this);
                return true;
            case R.id.menuTakePhoto:
                requestPermission(PermissionRequest.PHOTO_CAMERA);
                return true;
            case R.id.menuFromGallery:
                requestPermission(PermissionRequest.PHOTO_GALLERY);
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override public void onPause() {
        // Unregistering before the pause keeps dialog events from reaching an activity that is no
        // longer resumed. Each unregister pairs with the register in onResume.
        eventBus.unregister(this);
        super.onPause();
    }

    @Override public void onResume() {
        super.onResume();
        eventBus.register(this);
    }

    public final void uploadPhoto(Uri photoFromFileUri) {
        VehicleRequestQueue.enqueue(new VehiclePhotoPostRequest(getAccountId(), getVehicle().id(), true, photoFromFileUri, true));
    }
}
