package com.dranonia.tormerex;

import static org.junit.Assert.assertEquals;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.test.core.app.ApplicationProvider;

import com.dranonia.common.WearStatus;
import com.dranonia.common.WearVehicle;
import com.dranonia.tormerex.service.MobileService;
import com.google.android.gms.wearable.MessageEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class WearAppTest {

    private static WearVehicle car(long id) {
        WearVehicle vehicle = new WearVehicle();
        vehicle.id = id;
        vehicle.make = "Make";
        vehicle.model = "Model";
        vehicle.year = "2020";
        vehicle.estimatedCurrentOdometer = 12000;
        return vehicle;
    }

    private static void send(Intent intent) {
        intent.setAction(Intent.ACTION_SEND);
        LocalBroadcastManager.getInstance(ApplicationProvider.getApplicationContext()).sendBroadcast(intent);
        ShadowLooper.idleMainLooper();
    }

    /** WA-1: the vehicle list relayed from the phone fills the garage, with the add-a-car tile after it. */
    @Test
    public void garageListShowsRelayedVehicles() {
        WearMainActivity activity = Robolectric.buildActivity(WearMainActivity.class).setup().get();
        ArrayList<WearVehicle> cars = new ArrayList<>();
        cars.add(car(1));
        cars.add(car(2));
        send(new Intent().putParcelableArrayListExtra("KEY_VEHICLES", cars));

        assertEquals(3, activity.wearableRecyclerView.getAdapter().getItemCount());
        assertEquals(View.GONE, activity.progressBar.getVisibility());
    }

    /** WA-3: signed out on the phone, the watch offers the login tile (opens the phone app). */
    @Test
    public void loggedOutStatusOffersLogin() {
        WearMainActivity activity = Robolectric.buildActivity(WearMainActivity.class).setup().get();
        send(new Intent().putExtra("KEY_STATUS", new WearStatus(false)));

        assertEquals(1, activity.wearableRecyclerView.getAdapter().getItemCount());
        assertEquals(View.GONE, activity.progressBar.getVisibility());
    }

    /** WA-4: MobileService forwards the phone's LOGIN message as a local broadcast; other texts are dropped. */
    @Test
    public void mobileServiceForwardsOnlyLogin() {
        Context context = ApplicationProvider.getApplicationContext();
        final ArrayList<String> received = new ArrayList<>();
        LocalBroadcastManager.getInstance(context).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                received.add(intent.getStringExtra("KEY_MESSAGE"));
            }
        }, new IntentFilter(Intent.ACTION_SEND));
        MobileService service = Robolectric.setupService(MobileService.class);
        service.onMessageReceived(message("/tormerex/message", "HELLO"));
        service.onMessageReceived(message("/tormerex/message", "LOGIN"));
        ShadowLooper.idleMainLooper();

        assertEquals(1, received.size());
        assertEquals("LOGIN", received.get(0));
    }

    private static MessageEvent message(final String path, final String text) {
        return new MessageEvent() {
            @Override public int getRequestId() { return 1; }
            @Override public String getPath() { return path; }
            @Override public byte[] getData() { return text.getBytes(); }
            @Override public String getSourceNodeId() { return "phone"; }
        };
    }
}
