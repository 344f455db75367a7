/*
 * Shows the vehicles known to the paired phone as a wearable list and routes taps on it. A
 * Wearable API client is connected in onCreate. Once it is connected, a GET on /tormerex/vehicle
 * goes to each phone node. The list itself changes only when local ACTION_SEND broadcasts reach
 * MessageReceiver, which fills the shared cars list and sets the adapter's login and add-a-car
 * flags. Taps arrive as ItemClickedEvent: a vehicle opens OdometerActivity, and an OK result from
 * it triggers a new GET. The extra entry asks the phone to add a car or log in, then closes this
 * activity after an open-on-phone animation.
 */
package com.dranonia.tormerex;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.PorterDuff;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.wearable.activity.ConfirmationActivity;
import android.support.wearable.view.WearableRecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;

import com.dranonia.common.WearStatus;
import com.dranonia.common.WearUtils;
import com.dranonia.common.WearVehicle;
import com.dranonia.tormerex.adapter.GarageAdapter;
import com.dranonia.tormerex.adapter.GarageOffsettingHelper;
import com.dranonia.tormerex.event.ImageRequestEvent;
import com.dranonia.tormerex.event.ItemClickedEvent;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.wearable.Wearable;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class WearMainActivity extends WearBaseActivity implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {

    @BindView(R.id.imageViewLogo)
    ImageView imageViewLogo;
    @BindView(R.id.wearableRecyclerView)
    WearableRecyclerView wearableRecyclerView;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.imageViewSad)
    ImageView imageViewSad;

    /**
     * Separates the odometer screen's result from the open-on-phone confirmation in
     * onActivityResult.
     */
    private final int REQ_CODE_ODOMETER = 1000;
    private final int REQ_CODE_OPEN_ON_PHONE = 1001;

    private MessageReceiver messageReceiver;
    private GoogleApiClient googleWearApiClient;
    private GarageAdapter carsAdapter;
    /**
     * The same list instance is handed to the adapter, so it is only cleared and refilled, never
     * reassigned.
     */
    private List<WearVehicle> cars = new ArrayList<>();
    /**
     * Makes the open-app tracking message go out once per activity instance rather than on every
     * reconnect.
     */
    private boolean appStarted;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);

        // MULTIPLY tints the spinner with dranonia_fuchsia.
        progressBar.getIndeterminateDrawable().setColorFilter(ContextCompat.getColor(this,
                R.color.dranonia_fuchsia), PorterDuff.Mode.MULTIPLY);

        carsAdapter = new GarageAdapter(this, cars);
        wearableRecyclerView.setAdapter(carsAdapter);
        wearableRecyclerView.setCenterEdgeItems(true);
        GarageOffsettingHelper offsettingHelper = new GarageOffsettingHelper(getResources());
        offsettingHelper.fadeOutView(imageViewLogo);
        wearableRecyclerView.setOffsettingHelper(offsettingHelper);

        // Connection results arrive through onConnected, onConnectionSuspended and
        // onConnectionFailed, and the first vehicle request is sent only from onConnected.
        googleWearApiClient = new GoogleApiClient.Builder(getApplicationContext())
                .addApi(Wearable.API)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .build();
        googleWearApiClient.connect();

        // Listens for local broadcasts with action ACTION_SEND; their extras decide how
        // MessageReceiver handles each one.
        IntentFilter messageFilter = new IntentFilter(Intent.ACTION_SEND);
        messageReceiver = new MessageReceiver();
        LocalBroadcastManager.getInstance(this).registerReceiver(messageReceiver, messageFilter);
    }

    @Override
    protected void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Callbacks are removed before disconnecting, so later connection changes no longer reach
        // this activity.
        googleWearApiClient.unregisterConnectionCallbacks(this);
        googleWearApiClient.unregisterConnectionFailedListener(this);
        googleWearApiClient.disconnect();

        LocalBroadcastManager.getInstance(this).unregisterReceiver(messageReceiver);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case REQ_CODE_ODOMETER:
                if (resultCode == RESULT_OK) {
                    // Only a successful odometer update reloads the list; a cancelled or failed
                    // one leaves it as it is.
                    refreshData();
                }
                break;
            case REQ_CODE_OPEN_ON_PHONE:
                // Once the open-on-phone animation closes, this activity finishes with no
                // transition animation.
                finish();
                overridePendingTransition(0, 0);
                break;
        }
    }

    @Override
    public void onConnected(Bundle bundle) {
        // Swaps the sad image for the spinner while vehicles are requested; MessageReceiver hides
        // the spinner when a vehicle list or a logged-out status arrives.
        imageViewSad.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        refreshData();
        if (!appStarted) {
            appStarted = true;
            trackAction("androidWearOpenApp");
        }
    }

    @Override
    public void onConnectionSuspended(int cause) {
        imageViewSad.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
        // Suspension empties the list, while a failed connection only changes the indicators and
        // keeps the cars shown.
        cars.clear();
        carsAdapter.notifyDataSetChanged();
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        imageViewSad.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
    }

    /**
     * Sends GET on /tormerex/vehicle to every phone node on a background thread; no reply is read
     * here, and the list only changes when MessageReceiver gets a KEY_VEHICLES broadcast.
     */
    private void refreshData() {
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {
                for (String nodeId : WearUtils.getPhone(googleWearApiClient)) {
                    WearUtils.sendMessage(googleWearApiClient, nodeId, "/tormerex/vehicle", "GET");
                }
                return null;
            }
        }.execute();
    }

    /**
     * Sends the action name as the payload on /tormerex/tracking to every phone node, off the main
     * thread.
     */
    private void trackAction(final String action) {
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {
                for (String nodeId : WearUtils.getPhone(googleWearApiClient)) {
                    WearUtils.sendMessage(googleWearApiClient, nodeId, "/tormerex/tracking", action);
                }
                return null;
            }
        }.execute();
    }

    /**
     * This and login differ only in payload, ADD_A_CAR versus LOGIN; both go to /tormerex/message
     * on every phone node from a background thread.
     */
    private void addACar() {
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {
                for (String nodeId : WearUtils.getPhone(googleWearApiClient)) {
                    WearUtils.sendMessage(googleWearApiClient, nodeId, "/tormerex/message", "ADD_A_CAR");
                }
                return null;
            }
        }.execute();
    }

    private void login() {
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {
                for (String nodeId : WearUtils.getPhone(googleWearApiClient)) {
                    WearUtils.sendMessage(googleWearApiClient, nodeId, "/tormerex/message", "LOGIN");
                }
                return null;
            }
        }.execute();
    }

    /**
     * Delivered on a background thread, so the node lookup and sends may block; nothing is sent
     * unless the client is connected, and the id is appended to the path, e.g. vehicle 7 gives
     * /tormerex/image/7.
     */
    public void onEventBackgroundThread(ImageRequestEvent event) {
        if (googleWearApiClient != null && googleWearApiClient.isConnected()) {
            for (String nodeId : WearUtils.getPhone(googleWearApiClient)) {
                WearUtils.sendMessage(googleWearApiClient, nodeId, "/tormerex/image/" + event.vehicleId, "GET");
            }
        }
    }

    public void onEventMainThread(ItemClickedEvent event) {
        // Positions below the number of cars are vehicles, and any other position is the extra
        // entry, tried as add-a-car before login; with two cars, positions 0 and 1 open the
        // odometer and position 2 sends ADD_A_CAR when that entry is enabled.
        if (cars.size() > event.position) {
            startActivityForResult(OdometerActivity.getLaunchingIntent(this, cars.get(event.position)),
                    REQ_CODE_ODOMETER);
        } else if (carsAdapter.canShowAddACar()) {
            addACar();
            Intent intent = new Intent(WearMainActivity.this, ConfirmationActivity.class);
            intent.putExtra(ConfirmationActivity.EXTRA_ANIMATION_TYPE, ConfirmationActivity.OPEN_ON_PHONE_ANIMATION);
            startActivityForResult(intent, REQ_CODE_OPEN_ON_PHONE);
        } else if (carsAdapter.canShowLogin()) {
            login();
            Intent intent = new Intent(WearMainActivity.this, ConfirmationActivity.class);
            intent.putExtra(ConfirmationActivity.EXTRA_ANIMATION_TYPE, ConfirmationActivity.OPEN_ON_PHONE_ANIMATION);
            startActivityForResult(intent, REQ_CODE_OPEN_ON_PHONE);
        }
    }

    public class MessageReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // The extras are checked in this order and only the first match is handled, so a
            // broadcast carrying both KEY_VEHICLES and KEY_STATUS is treated as a vehicle list.
            if (intent.hasExtra("KEY_VEHICLES")) {
                Bundle extras = intent.getExtras();
                ArrayList<WearVehicle> vehicles = extras.getParcelableArrayList("KEY_VEHICLES");
                // A non-null list, even an empty one, hides the spinner, replaces the cars and
                // switches the extra entry from login to add-a-car.
                if (vehicles != null) {
                    progressBar.setVisibility(View.GONE);
                    cars.clear();
                    cars.addAll(vehicles);
                    carsAdapter.setCanShowLogin(false);
                    carsAdapter.setCanShowAddACar(true);
                    carsAdapter.notifyDataSetChanged();
                }
            } else if (intent.hasExtra("KEY_IMAGE")) {
                // Only redraws the list; no image data is taken from this intent.
                carsAdapter.notifyDataSetChanged();
            } else if (intent.hasExtra("KEY_STATUS")) {
                WearStatus status = intent.getParcelableExtra("KEY_STATUS");
                // A logged-in status keeps the spinner visible and only switches the extra entry
                // to add-a-car, while a logged-out one hides the spinner and offers login.
                if (status.isLoggedIn()) {
                    carsAdapter.setCanShowLogin(false);
                    carsAdapter.setCanShowAddACar(true);
                } else {
                    progressBar.setVisibility(View.GONE);
                    carsAdapter.setCanShowLogin(true);
                    carsAdapter.setCanShowAddACar(false);
                }
                carsAdapter.notifyDataSetChanged();
            }
        }
    }
}
