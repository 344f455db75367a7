package com.dranonia.tormerex.feature.wear;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;

import b.A.T;

import com.dranonia.tormerex.account.DranoniaAccount;
import com.dranonia.tormerex.account.DranoniaAccountManager;
import com.dranonia.tormerex.analytics.AnalyticsTracker;
import com.dranonia.tormerex.entity.domain.Vehicle;
import com.dranonia.tormerex.feature.wear.VehicleListSyncTask;
import com.dranonia.tormerex.photo.PhotoFileStore;
import com.dranonia.tormerex.repository.local.VehicleContentProvider;
import com.dranonia.tormerex.repository.remote.legacy.queue.RequestQueue;
import com.dranonia.tormerex.repository.remote.legacy.queue.VehicleGloveboxDataSetRequest;
import com.google.android.gms.wearable.internal.zzfe;

import e.k.b.a.l.n.z;
import e.k.b.a.t.m_2;
import e.k.b.a.t.r;

import java.io.File;
import java.util.List;

import javax.inject.Inject;

import p.a.b_2;

/**
 * Dispatches each incoming message on its path prefix: /tormerex/vehicle, /tormerex/image,
 * /tormerex/message or /tormerex/tracking. Paths matching none are ignored.
 */
public class WearableService extends r {
    @Inject public PhotoFileStore photoFileStore;
    @Inject public DranoniaAccountManager sessionHolder;
    @Inject public AnalyticsTracker analyticsTracker;
    @Inject public RequestQueue requestQueue;

    @Override
    public void a(m_2 messageEvent) {
        zzfe event = (zzfe) messageEvent;
        b_2.d.a("onMessageReceived: %s", event.b_4);
        if (event.b_4.startsWith("/tormerex/vehicle")) {
            // The payload is decoded with the default charset. GET and POST must match exactly.
            String message = new String(event.c);

            if (message.equals("GET")) {
                new VehicleListSyncTask(this).execute();
            } else if (message.equals("POST")) {
                // Expected segments are [0] tormerex, [1] vehicle, [2] vehicle id and [3] the
                // integer passed to the glovebox request.
                List<String> paths = Uri.parse(event.b_4).getPathSegments();

                if (paths.size() > 2) {

                    DranoniaAccount account = sessionHolder.currentAccount;

                    // When logged out, the update is dropped and no analytics event is sent.
                    if (account.isLoggedIn()) {
                        Cursor cursor = getApplicationContext().getContentResolver()
                                .query(VehicleContentProvider.vehicleIdUri(Long.parseLong(paths.get(2))), null, null, null, null);
                        if (cursor != null) {
                            // An unknown vehicle id yields no rows, so nothing is enqueued, but
                            // the event is still tracked.
                            if (cursor.getCount() > 0 && cursor.moveToFirst()) {
                                Vehicle vehicle = Vehicle.create(cursor);
                                requestQueue.enqueue(new VehicleGloveboxDataSetRequest(account.id, vehicle, Integer.parseInt(paths.get(3))));
                            }
                            cursor.close();
                        }

                        analyticsTracker.trackEvent("androidWearUpdateOdometer", null);
                    }
                }
            }
        } else if (event.b_4.startsWith("/tormerex/image")) {
            String message = new String(event.c);

            if (message.equals("GET")) {
                List<String> paths = Uri.parse(event.b_4).getPathSegments();

                //id is third in the path list.
                //i.e.
                //    [0] 'tormerex'
                //    [1] 'image'
                //    [2] '42' (id)
                String id = paths.get(2);
                File photo = photoFileStore.getPhotoFile(Long.parseLong(id));
                // When no local photo file exists, nothing is sent.
                if (photo.exists()) {
                    e.k.b.a.f.a.d_2 apiClient = T.a(getApplicationContext());
                    byte[] photoBytes = T.a(photo);
                    // The photo bytes are passed with the requested path and the KEY_IMAGE key.
                    T.a(apiClient, event.b_4, "KEY_IMAGE", photoBytes);
                    apiClient.d();
                }
            }
        } else if (event.b_4.startsWith("/tormerex/message")) {
            String message = new String(event.c);
            // Uses contains rather than equals, so the payload only has to include the command.
            // ADD_A_CAR is checked before LOGIN.
            if (message.contains("ADD_A_CAR")) {
                Intent launchIntent = getPackageManager().getLaunchIntentForPackage(getApplicationContext().getPackageName());
                launchIntent.putExtra("KEY_MESSAGE", "ADD_A_CAR");
                // NEW_TASK is required to start an activity from a service. CLEAR_TOP closes
                // activities above an existing instance.
                launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(launchIntent);

                analyticsTracker.trackEvent("androidWearAddACar", null);
            } else if (message.contains("LOGIN")) {
                startActivity(getPackageManager().getLaunchIntentForPackage(getApplicationContext().getPackageName()));
                analyticsTracker.trackEvent("androidWearLogin", null);
            }
        } else if (event.b_4.startsWith("/tormerex/tracking")) {
            String message = new String(event.c);
            // The payload itself is the analytics event name.
            analyticsTracker.trackEvent(message, null);
        }
    }

    @Override
    public void onCreate() {
        z.a(this);
        super.onCreate();
    }
}
