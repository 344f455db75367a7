/*
 * Handles messages from a paired watch by the prefix of the message path. Vehicle messages either
 * start a vehicle list sync or save a new odometer reading. Image requests send back the stored
 * vehicle photo. App messages open the add-a-car screen or the launch screen, and tracking
 * messages log an analytics event. The four collaborators are injected in onCreate, before any
 * message can arrive.
 */
package com.dranonia.tormerex.feature.wear;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;

import com.dranonia.CarCareNetwork.api.voltron.send.OdometerMiles;
import com.dranonia.CarCareNetwork.repository.Resource;
import com.dranonia.common.WearUtils;
import com.dranonia.database.util.VehicleContentProvider;
import com.dranonia.entities.autovalue.Vehicle;
import com.dranonia.tormerex.account.DranoniaAccount;
import com.dranonia.tormerex.account.DranoniaAccountManager;
import com.dranonia.tormerex.analytics.CarCareTrackingHelper;
import com.dranonia.tormerex.feature.addcar.AddACarActivity;
import com.dranonia.tormerex.network.coroutineRequests.repo.VehicleRepo;
import com.dranonia.tormerex.service.VehiclePhotoManager;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.wearable.MessageEvent;
import com.google.android.gms.wearable.WearableListenerService;

import dagger.android.AndroidInjection;

import java.io.File;
import java.util.List;

import javax.inject.Inject;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.rx2.RxSingleKt;
import timber.log.Timber;

/**
 * Dispatches each incoming message on its path prefix: /tormerex/vehicle, /tormerex/image,
 * /tormerex/message or /tormerex/tracking. Paths matching none are ignored.
 */
public class WearableService extends WearableListenerService {
    /**
     * This field and the three below are filled by AndroidInjection in onCreate.
     */
    @Inject public VehiclePhotoManager photoFileStore;
    @Inject public DranoniaAccountManager sessionHolder;
    @Inject public CarCareTrackingHelper analyticsTracker;
    @Inject public VehicleRepo vehicleRepo;

    @Override
    public void onMessageReceived(MessageEvent event) {
        Timber.d("onMessageReceived: %s", event.getPath());
        if (event.getPath().startsWith("/tormerex/vehicle")) {
            // The payload is decoded with the platform default charset.
            String message = new String(event.getData());

            if (message.equals("GET")) {
                // The sync task is told whether a user is logged in.
                new VehicleListSyncTask(this, sessionHolder.isUserLoggedIn()).execute();
            } else if (message.equals("POST")) {
                // Expected segments are [0] tormerex, [1] vehicle, [2] vehicle id and [3] the
                // new odometer reading.
                List<String> paths = Uri.parse(event.getPath()).getPathSegments();

                if (paths.size() > 2) {

                    DranoniaAccount account = sessionHolder.getDranoniaAccount();

                    // Odometer updates are applied only for an authenticated account, and nothing
                    // is tracked for other accounts.
                    if (account.isAuthenticated()) {
                        Cursor cursor = getApplicationContext().getContentResolver()
                                .query(VehicleContentProvider.Companion.getVehicleIdUri(Long.parseLong(paths.get(2))), null, null, null, null);
                        if (cursor != null) {
                            // An unknown vehicle id yields no rows, so nothing is saved, but
                            // the event is still tracked.
                            if (cursor.getCount() > 0 && cursor.moveToFirst()) {
                                Vehicle vehicle = Vehicle.create(cursor);
                                // The watch sends the stored odometer, which is in miles. A
                                // saved value reloads the vehicle from the server.
                                final long vehicleId = vehicle.id();
                                final OdometerMiles odometer = new OdometerMiles(Integer.parseInt(paths.get(3)));
                                // rxSingle wraps the suspending repository call in a Single, and
                                // errors from it are only logged.
                                RxSingleKt.rxSingle(EmptyCoroutineContext.INSTANCE,
                                        (scope, continuation) -> vehicleRepo.updateOdometerMiles(vehicleId, odometer, continuation))
                                        .subscribe(result -> {
                                            if (result instanceof Resource.Success) {
                                                vehicleRepo.requestVehicleFromServer(vehicleId, false);
                                            }
                                        }, Timber::e);
                            }
                            // The cursor is closed whether or not a row was found.
                            cursor.close();
                        }

                        analyticsTracker.trackEvent("androidWearUpdateOdometer", "", "", null);
                    }
                }
            }
        } else if (event.getPath().startsWith("/tormerex/image")) {
            String message = new String(event.getData());

            if (message.equals("GET")) {
                List<String> paths = Uri.parse(event.getPath()).getPathSegments();

                //id is third in the path list.
                //i.e.
                //    [0] 'tormerex'
                //    [1] 'image'
                //    [2] '42' (id)
                String id = paths.get(2);
                File photo = photoFileStore.getPhotoFile(Long.parseLong(id));
                // When there is no photo file for the id, no reply is sent.
                if (photo != null && photo.exists()) {
                    // A new client is connected for each reply, which carries the photo bytes on
                    // the same path as the request, and it is disconnected afterwards.
                    GoogleApiClient apiClient = WearUtils.getNewConnectedClient(getApplicationContext());
                    byte[] photoBytes = WearUtils.getBitmapDataForWear(photo);
                    WearUtils.sendFile(apiClient, event.getPath(), "KEY_IMAGE", photoBytes);
                    apiClient.disconnect();
                }
            }
        } else if (event.getPath().startsWith("/tormerex/message")) {
            String message = new String(event.getData());
            // The check uses contains, so any payload that includes the keyword counts.
            if (message.contains("ADD_A_CAR")) {
                Intent launchIntent = getPackageManager().getLaunchIntentForPackage(getApplicationContext().getPackageName());
                launchIntent.putExtra("KEY_MESSAGE", "ADD_A_CAR");
                launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // The garage opens with the add-a-car screen on top.
                startActivities(new Intent[]{launchIntent, AddACarActivity.Companion.createIntent(this, null, true)});

                analyticsTracker.trackEvent("androidWearAddACar", "", "", null);
            } else if (message.contains("LOGIN")) {
                // A LOGIN message only opens the app's launch screen.
                startActivity(getPackageManager().getLaunchIntentForPackage(getApplicationContext().getPackageName()));
                analyticsTracker.trackEvent("androidWearLogin", "", "", null);
            }
        } else if (event.getPath().startsWith("/tormerex/tracking")) {
            String message = new String(event.getData());
            // The whole payload becomes the event name, with empty category and label.
            analyticsTracker.trackEvent(message, "", "", null);
        }
    }

    @Override
    public void onCreate() {
        // Injection comes before super.onCreate, so the fields are set before any message is
        // handled.
        AndroidInjection.inject(this);
        super.onCreate();
    }
}
