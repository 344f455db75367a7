/*
 * Shows the vehicle registration event screen on top of the event logic it inherits. onCreate sets
 * fixed registration resources, looks up the views, wires the reminder spinner, then binds the
 * event and its last record. This screen has no mileage field and starts no loader.
 * doAddLastService opens the add-registration screen for the current vehicle.
 */
package com.dranonia.tormerex;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.actionbarsherlock.internal.widget.IcsSpinner;
import com.dranonia.tormerex.domain.Vehicle;
import com.dranonia.tormerex.util.ActivityUtils;
import com.dranonia.tormerex.util.ErrorMessages;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class RegistrationActivity extends BaseEventActivity 
{
    static final Logger log = LoggerFactory.getLogger("RegistrationActivity");

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_registration);
        // The icon, tracking name and add/update label resources are fixed for this screen rather
        // than chosen by event type.
        eventImageRes = R.drawable.ic_registration_big;
        lastServiceTrackingName = "androidRegistrationLastCompleted";
        addButtonTextRes = R.string.btn_add_my_last_registration;
        updateButtonTextRes = R.string.btn_update_my_last_registration;


        eventImage = (ImageView) findViewById(R.id.eventImage);
        eventName = (TextView) findViewById(R.id.eventName);
        eventStatus = (TextView) findViewById(R.id.eventStatus);
        eventProgress = (ProgressBar) findViewById(R.id.eventProgress);
        nextDue = (TextView) findViewById(R.id.nextDue);
        lastServiceValue = (TextView) findViewById(R.id.lastServiceValue);
        lastServiceView = findViewById(R.id.lastService);
        lastServiceArrow = (ImageView) findViewById(R.id.lastServiceArrow);
        lastServiceSource = (TextView) findViewById(R.id.lastServiceSource);
        // LinkMovementMethod makes links inside the source and details text respond to taps.
        lastServiceSource.setMovementMethod(LinkMovementMethod.getInstance());
        lastServiceDetails = (TextView) findViewById(R.id.lastServiceDetails);
        lastServiceDetails.setMovementMethod(LinkMovementMethod.getInstance());
        lastServiceAddBtn = (Button) findViewById(R.id.lastServiceAddBtn);

        recommendedMsg = findViewById(R.id.recommendedMsg);

        remindMeSpinner = (IcsSpinner) findViewById(R.id.remindMeValue);

        remindMeSpinner.setOnTouchListener(new View.OnTouchListener()
        {
            @Override
            public boolean onTouch(View v, MotionEvent motionEvent)
            {
                // Logs only on finger lift and returns false, so the spinner still handles the
                // touch and opens.
                if (motionEvent.getAction() == MotionEvent.ACTION_UP)
                    log.debug("RegistrationActivity: remind tab");

                return false;
            }
        });
        remindMeSpinner.setAdapter(remindMeAdapter);
        remindMeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
        {
            // Skips the first callback, which comes from the spinner's initial selection, so
            // opening the screen sets no reminder.
            private boolean first = true;

            @Override
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id)
            {
                if (!first)
                {
                    log.debug("RegistrationActivity: remind go {}", position);
                    // The spinner position indexes ReminderDialog.values() directly, so the
                    // adapter entries must follow that enum's order.
                    int remind = ReminderDialog.values()[position].value;
                    Vehicle vehicle = getVehicle();
                    // An unhealthy vehicle gets an error instead: the deleted, restoring and
                    // plan-upgrade states share one message, disabled gets a state error, and any
                    // other state shows nothing.
                    if (vehicle.isHealthy())
                    {
                        setReminder(remind);
                    }
                    else
                        switch (vehicle.state)
                        {
                            case DELETED:
                            case RESTORING:
                            case NEEDS_PLAN_UPGRADE:
                                ErrorMessages.showVehicleUnavailable(RegistrationActivity.this, vehicle);
                                break;
                            case DISABLED:
                                ErrorMessages.showStateError(RegistrationActivity.this, vehicle.state);
                                break;
                        }
                    first = false;
                }
                else
                {
                    first = false;
                    log.debug("RegistrationActivity: remind init");
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent)
            {
                log.debug("RegistrationActivity: remind nothing selected");
            }
        });

        // Binding runs only after every view field above has been assigned.
        setupActionBar();
        bindEvent(event);
        bindLastService(lastServiceRecord);
    }

    @Override
    public void onStart()
    {
        super.onStart();
        analytics.trackScreen("androidRegistration");
    }

    public void doAddLastService(View view)
    {
        // Hides the soft keyboard before opening the add-registration screen.
        ActivityUtils.hideSoftKeyboard((Activity) this);
        Intent intent = new Intent(this, AddRegistrationActivity.class);
        // Only the vehicle id is passed, under the vehicleId key.
        intent.putExtra("vehicleId", getVehicle().id);
        startActivity(intent);
    }
}
