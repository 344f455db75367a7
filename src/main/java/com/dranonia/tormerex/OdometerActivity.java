/*
 * Lets the user adjust one vehicle's odometer on a paged grid and send the new reading to the
 * phone. The vehicle arrives as a parcelable intent extra. OdometerChangedEvent updates its
 * estimatedCurrentOdometer in memory. An UpdateOdometerEvent carrying the same vehicle id sends
 * that reading to each phone node from a background task. The outcome becomes the activity result
 * and a success or failure confirmation screen, and this activity finishes when that screen
 * returns. Until the user first swipes past the first column, a delayed toast hints at swiping,
 * and the swipe is remembered in WearPreferences.
 */
package com.dranonia.tormerex;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.wearable.activity.ConfirmationActivity;
import android.support.wearable.view.DotsPageIndicator;
import android.support.wearable.view.GridViewPager;
import android.widget.Toast;

import butterknife.BindView;

import com.dranonia.common.WearUtils;
import com.dranonia.common.WearVehicle;
import com.dranonia.tormerex.adapter.OdometerAdapter;
import com.dranonia.tormerex.event.OdometerChangedEvent;
import com.dranonia.tormerex.event.UpdateOdometerEvent;
import com.dranonia.tormerex.util.WearPreferences;
import com.google.android.gms.common.api.GoogleApiClient;

import de.greenrobot.event.EventBus;

public class OdometerActivity extends WearBaseActivity {

    private static final String EXTRA_VEHICLE = "EXTRA_VEHICLE";
    /**
     * Request code of the confirmation screen; any result returning under it ends this activity.
     */
    private static final int REQ_CODE_CONFIRMATION = 1001;


    @BindView(R.id.gridViewPager)
    GridViewPager gridViewPager;
    @BindView(R.id.dotsPageIndicator)
    DotsPageIndicator dotsPageIndicator;

    /**
     * Created with the activity on the main thread, so the delayed hint toast also runs there.
     */
    private final Handler handler = new Handler();
    private WearVehicle vehicle;
    /**
     * The pending hint toast, if any, kept so it can be cancelled on a later odometer change, on
     * the first swipe or on destroy.
     */
    private Runnable runnable;
    /**
     * Mirrors the stored KEY_TUTORIAL_SWIPE flag; once true, no further hint is scheduled.
     */
    private boolean tutorialCompleted;
    private WearPreferences preferences;

    /**
     * Builds the intent this activity expects; onCreate reads the vehicle back from EXTRA_VEHICLE.
     */
    public static Intent getLaunchingIntent(Context context, WearVehicle car) {
        Intent intent = new Intent(context, OdometerActivity.class);
        intent.putExtra(EXTRA_VEHICLE, car);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_odometer);

        vehicle = getIntent().getParcelableExtra(EXTRA_VEHICLE);

        gridViewPager.setAdapter(new OdometerAdapter(this, new int[]{R.layout.item_odometer},
                vehicle, getString(R.string.done)));
        // The dots start fully visible and never fade; fading when idle is switched on only once a
        // column past the first is selected.
        dotsPageIndicator.setDotFadeOutDelay(0);
        dotsPageIndicator.setDotFadeWhenIdle(false);
        dotsPageIndicator.setPager(gridViewPager);
        dotsPageIndicator.setOnPageChangeListener(new GridViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int row, int column, float rowOffset, float columnOffset,
                                       int rowOffsetPixels, int columnOffsetPixels) {}

            @Override
            public void onPageSelected(int row, int column) {
                // Swiping past the first column completes the swipe tutorial
                boolean fadeDots = column > 0;
                dotsPageIndicator.setDotFadeWhenIdle(fadeDots);
                // The first swipe past column 0 cancels any pending hint and stores the flag, so
                // later launches skip the hint entirely.
                if (!tutorialCompleted && fadeDots) {
                    if (runnable != null) {
                        handler.removeCallbacks(runnable);
                    }
                    tutorialCompleted = true;
                    preferences.putBoolean("KEY_TUTORIAL_SWIPE", true);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {}
        });

        preferences = new WearPreferences(getApplicationContext());
        tutorialCompleted = preferences.getBoolean("KEY_TUTORIAL_SWIPE");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Drops a pending hint so the toast is not shown after the activity is gone.
        if (runnable != null) {
            handler.removeCallbacks(runnable);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Events reach this activity only between onStart and onStop.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The confirmation screen has closed; the result set before it was shown is what the
        // caller now receives.
        if (requestCode == REQ_CODE_CONFIRMATION) {
            finish();
        }
    }

    /**
     * Each change restarts the 2000 ms delay, so the hint appears only after two seconds without
     * changes; for example, changes at 0 ms and 1500 ms give a single toast at 3500 ms.
     */
    public void onEventMainThread(OdometerChangedEvent event) {
        vehicle.estimatedCurrentOdometer = event.odometer;
        if (!tutorialCompleted) {
            if (runnable != null) {
                handler.removeCallbacks(runnable);
            }
            // Hint the user to swipe once they stop changing the odometer
            runnable = new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(OdometerActivity.this, R.string.swipe_when_done, Toast.LENGTH_SHORT).show();
                }
            };
            handler.postDelayed(runnable, 2000);
        }
    }

    public void onEventMainThread(UpdateOdometerEvent event) {
        // Update requests meant for another vehicle are ignored.
        if (vehicle.id == event.id) {
            new AsyncTask<Void, Void, Boolean>() {
                @Override
                protected Boolean doInBackground(Void... params) {
                    boolean success = false;
                    // A fresh client is obtained for this send; nothing is sent unless it reports
                    // connected, and it is disconnected afterwards in every case.
                    GoogleApiClient wearClient = WearUtils.getNewConnectedClient(getApplicationContext());
                    if (wearClient.isConnected()) {
                        for (String nodeId : WearUtils.getPhone(wearClient)) {
                            // The path carries the id and the new reading; for example, id 42 and
                            // 51000 give "/tormerex/vehicle/42/51000". With several phone nodes,
                            // success is that of the last send, and with no nodes it stays false.
                            success = WearUtils.sendMessage(wearClient, nodeId,
                                    "/tormerex/vehicle/" + vehicle.id + "/" + vehicle.estimatedCurrentOdometer, "POST");
                        }
                    }
                    wearClient.disconnect();
                    return success;
                }

                @Override
                protected void onPostExecute(Boolean success) {
                    super.onPostExecute(success);
                    setResult(success ? RESULT_OK : RESULT_CANCELED);
                    showConfirmation(success);
                }
            }.execute();
        }
    }

    /**
     * Shows the success or failure animation with a matching message; its result comes back under
     * REQ_CODE_CONFIRMATION.
     */
    private void showConfirmation(boolean authorized) {
        Intent intent = new Intent(OdometerActivity.this, ConfirmationActivity.class);
        intent.putExtra(ConfirmationActivity.EXTRA_ANIMATION_TYPE, authorized ?
                ConfirmationActivity.SUCCESS_ANIMATION : ConfirmationActivity.FAILURE_ANIMATION);
        intent.putExtra(ConfirmationActivity.EXTRA_MESSAGE, authorized ?
                getString(R.string.updated) : getString(R.string.failed));
        startActivityForResult(intent, REQ_CODE_CONFIRMATION);
    }
}
