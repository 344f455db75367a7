/*
 * Robolectric tests drive the watch app through the inputs it gets at run time: local broadcasts
 * carrying the phone's vehicle list or sign-in status, message events reaching MobileService, and
 * EventBus clicks in the garage. The send helper tags each intent with ACTION_SEND and idles the
 * main looper, so receivers have run before any assertion. The odometer test replaces
 * GoogleApiClient.Builder with PhoneDataLayer. Its client reports a connected phone node and
 * records each outgoing message in the shared sent list, which the test then searches.
 */
package com.dranonia.tormerex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.support.wearable.view.ActionPage;
import android.view.View;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.test.core.app.ApplicationProvider;

import com.dranonia.common.WearStatus;
import com.dranonia.common.WearVehicle;
import com.dranonia.tormerex.event.ItemClickedEvent;
import com.dranonia.tormerex.service.MobileService;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BaseImplementation;
import com.google.android.gms.wearable.CapabilityApi;
import com.google.android.gms.wearable.CapabilityInfo;
import com.google.android.gms.wearable.MessageApi;
import com.google.android.gms.wearable.MessageEvent;
import com.google.android.gms.wearable.Node;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLooper;

import de.greenrobot.event.EventBus;

import java.io.FileDescriptor;
import java.io.PrintWriter;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class WearAppTest {

    /**
     * Builds a vehicle that differs from the others only by id, with odometer 12000. That is the
     * base the odometer test expects to see raised to 12010.
     */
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
        // The action is set here because the app's receivers, like the one in
        // mobileServiceForwardsOnlyLogin, filter on ACTION_SEND. Callers therefore only add
        // extras.
        intent.setAction(Intent.ACTION_SEND);
        LocalBroadcastManager.getInstance(ApplicationProvider.getApplicationContext()).sendBroadcast(intent);
        // LocalBroadcastManager hands broadcasts to receivers through the main looper, so without
        // this idle the assertions would run before the activity saw the intent.
        ShadowLooper.idleMainLooper();
    }

    /** The vehicle list relayed from the phone fills the garage, with the add-a-car tile after it. */
    @Test
    public void garageListShowsRelayedVehicles() {
        WearMainActivity activity = Robolectric.buildActivity(WearMainActivity.class).setup().get();
        ArrayList<WearVehicle> cars = new ArrayList<>();
        cars.add(car(1));
        cars.add(car(2));
        send(new Intent().putParcelableArrayListExtra("KEY_VEHICLES", cars));

        // Two cars plus the add-a-car tile give 3 items. The progress bar being GONE shows that
        // the relayed list replaced the loading state.
        assertEquals(3, activity.wearableRecyclerView.getAdapter().getItemCount());
        assertEquals(View.GONE, activity.progressBar.getVisibility());
    }

    /** Signed out on the phone, the watch offers the login tile (opens the phone app). */
    @Test
    public void loggedOutStatusOffersLogin() {
        WearMainActivity activity = Robolectric.buildActivity(WearMainActivity.class).setup().get();
        send(new Intent().putExtra("KEY_STATUS", new WearStatus(false)));

        // A signed-out status leaves only the login tile, so the count is 1 and no car entries
        // appear.
        assertEquals(1, activity.wearableRecyclerView.getAdapter().getItemCount());
        assertEquals(View.GONE, activity.progressBar.getVisibility());
    }

    /** MobileService forwards the phone's LOGIN message as a local broadcast; other texts are dropped. */
    @Test
    public void mobileServiceForwardsOnlyLogin() {
        Context context = ApplicationProvider.getApplicationContext();
        final ArrayList<String> received = new ArrayList<>();
        // Collects the KEY_MESSAGE extra of every ACTION_SEND broadcast, so anything the service
        // forwards can be counted.
        LocalBroadcastManager.getInstance(context).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                received.add(intent.getStringExtra("KEY_MESSAGE"));
            }
        }, new IntentFilter(Intent.ACTION_SEND));
        MobileService service = Robolectric.setupService(MobileService.class);
        // Both messages use the same path and differ only in text. The one-entry result therefore
        // shows that filtering is by text, not by path.
        service.onMessageReceived(message("/tormerex/message", "HELLO"));
        service.onMessageReceived(message("/tormerex/message", "LOGIN"));
        // Flushes the broadcasts the service queued, so the receiver has run before the size
        // check.
        ShadowLooper.idleMainLooper();

        assertEquals(1, received.size());
        assertEquals("LOGIN", received.get(0));
    }

    /**
     * Builds a message event from a path and text, with a fixed request id and source node
     * "phone". The payload is the text's bytes in the platform default charset.
     */
    private static MessageEvent message(final String path, final String text) {
        return new MessageEvent() {
            @Override public int getRequestId() { return 1; }
            @Override public String getPath() { return path; }
            @Override public byte[] getData() { return text.getBytes(); }
            @Override public String getSourceNodeId() { return "phone"; }
        };
    }

    /** A car tapped in the watch garage opens its odometer; a digit raised and Done send the new reading to the phone on its vehicle path. */
    @Test
    @Config(shadows = PhoneDataLayer.class)
    public void odometerScreenSendsTheNewReadingToThePhone() throws Exception {
        WearMainActivity garage = Robolectric.buildActivity(WearMainActivity.class).setup().get();
        ArrayList<WearVehicle> cars = new ArrayList<>();
        cars.add(car(42));
        send(new Intent().putParcelableArrayListExtra("KEY_VEHICLES", cars));
        // Position 0 is the only car, id 42. The garage answers the click by starting the odometer
        // screen for a result.
        EventBus.getDefault().post(new ItemClickedEvent(0));
        Intent opened = shadowOf(garage).getNextStartedActivityForResult().intent;

        // Launching with the exact intent the garage started keeps whatever the garage put in it,
        // such as the selected car, available to the odometer screen.
        OdometerActivity screen = Robolectric.buildActivity(OdometerActivity.class, opened).setup().get();
        screen.findViewById(R.id.buttonPlus).performClick();
        // Moves the pager to row 0, column 1 before the first child's button is clicked as Done.
        screen.gridViewPager.setCurrentItem(0, 1);
        ((ActionPage) screen.gridViewPager.getChildAt(0)).getButton().performClick();
        // The send may complete off the main thread, so the loop idles the looper and sleeps 100
        // ms up to 100 times, about 10 seconds at most. It stops as soon as the screen reports
        // RESULT_OK.
        for (int i = 0; i < 100 && shadowOf(screen).getResultCode() != Activity.RESULT_OK; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(100);
        }

        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        // Expected entry, traced: node "phone", path "/tormerex/vehicle/42/12010" (car 42 with
        // 12000 raised by one in the tens digit), text "POST". The whole list is the failure
        // message, to show what was sent instead.
        assertTrue(PhoneDataLayer.sent.toString(), PhoneDataLayer.sent.contains("phone /tormerex/vehicle/42/12010 POST"));
    }

    /**
     * Stand-in for the Wear Data Layer (Google Play services on the watch, an outside service): the watch's client
     * is connected and reaches one phone, which advertises the phone app's capability (android_wear); messages
     * sent to it are kept as "node path text".
     */
    @Implements(GoogleApiClient.Builder.class)
    public static class PhoneDataLayer {
        /**
         * Synchronized because enqueue may be called from a thread other than the test's. It is
         * static so the test can read what the app's own client recorded.
         */
        static final List<String> sent = Collections.synchronizedList(new ArrayList<String>());

        @Implementation
        protected GoogleApiClient build() {
            // Every builder the app creates returns a fresh Client, whatever APIs or callbacks
            // were configured on it.
            return new Client();
        }

        /**
         * Reports itself connected and every connect call as a success, and ignores callbacks and
         * listeners. Code under test can therefore use it at once, without waiting for a
         * connection event.
         */
        static class Client extends GoogleApiClient {
            @Override public Looper getLooper() { return Looper.getMainLooper(); }
            @Override public ConnectionResult blockingConnect() { return ConnectionResult.RESULT_SUCCESS; }
            @Override public ConnectionResult blockingConnect(long t, TimeUnit u) { return ConnectionResult.RESULT_SUCCESS; }
            @Override public ConnectionResult getConnectionResult(Api<?> api) { return ConnectionResult.RESULT_SUCCESS; }
            @Override public PendingResult<Status> clearDefaultAccountAndReconnect() { return null; }
            @Override public void connect() {}
            @Override public void disconnect() {}
            @Override public void dump(String p, FileDescriptor f, PrintWriter w, String[] a) {}
            @Override public void reconnect() {}
            @Override public void registerConnectionCallbacks(ConnectionCallbacks c) {}
            @Override public void registerConnectionFailedListener(OnConnectionFailedListener l) {}
            @Override public void stopAutoManage(androidx.fragment.app.FragmentActivity a) {}
            @Override public void unregisterConnectionCallbacks(ConnectionCallbacks c) {}
            @Override public void unregisterConnectionFailedListener(OnConnectionFailedListener l) {}
            @Override public boolean hasConnectedApi(Api<?> api) { return true; }
            @Override public boolean isConnected() { return true; }
            @Override public boolean isConnecting() { return false; }
            @Override public boolean isConnectionCallbacksRegistered(ConnectionCallbacks c) { return false; }
            @Override public boolean isConnectionFailedListenerRegistered(OnConnectionFailedListener l) { return false; }

            /** Answers a capability query or takes a message (the call whose arguments hold bytes). */
            @SuppressWarnings("unchecked")
            @Override
            public <A extends Api.AnyClient, R extends Result, T extends BaseImplementation.ApiMethodImpl<R, A>> T enqueue(T call) {
                // String and byte array fields of the queued call are gathered to tell a message
                // send, which carries bytes, from a capability query, which carries only strings.
                List<String> texts = new ArrayList<>();
                byte[] data = null;
                // Only fields declared on the call's own class are read, not inherited ones.
                // setAccessible lets private fields be read.
                for (Field field : call.getClass().getDeclaredFields()) {
                    field.setAccessible(true);
                    try {
                        Object value = field.get(call);
                        if (value instanceof byte[]) data = (byte[]) value;
                        else if (value instanceof String) texts.add((String) value);
                    } catch (IllegalAccessException e) {
                        // A field that cannot be read fails the test outright instead of being
                        // skipped.
                        throw new AssertionError(e);
                    }
                }
                if (data != null) {
                    // The first two strings found are taken as node id and path, in the order
                    // getDeclaredFields returns them. The payload bytes are decoded as the text.
                    sent.add(texts.get(0) + " " + texts.get(1) + " " + new String(data));
                    call.setResult((R) new MessageApi.SendMessageResult() {
                        // The request id is the number of messages recorded so far, so the first
                        // send gets 1.
                        @Override public int getRequestId() { return sent.size(); }
                        @Override public Status getStatus() { return Status.RESULT_SUCCESS; }
                    });
                } else {
                    // A query naming android_wear finds the single nearby node "phone". Any other
                    // capability finds no nodes, which the app sees as no phone being reachable.
                    final Set<Node> nodes = texts.contains("android_wear") ? Collections.<Node>singleton(new Node() {
                        @Override public String getDisplayName() { return "Phone"; }
                        @Override public String getId() { return "phone"; }
                        @Override public boolean isNearby() { return true; }
                    }) : Collections.<Node>emptySet();
                    // Whatever was asked, the result always reports success and names
                    // android_wear. Only the node set depends on the query.
                    call.setResult((R) new CapabilityApi.GetCapabilityResult() {
                        @Override public Status getStatus() { return Status.RESULT_SUCCESS; }
                        @Override public CapabilityInfo getCapability() {
                            return new CapabilityInfo() {
                                @Override public String getName() { return "android_wear"; }
                                @Override public Set<Node> getNodes() { return nodes; }
                            };
                        }
                    });
                }
                // The same call object, now holding its result, is returned to the caller.
                return call;
            }
        }
    }
}
