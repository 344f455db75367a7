/*
 * Shows the detail screen for an oil change or tire rotation event of one vehicle, on top of the
 * event screen logic it inherits. onCreate picks resources by event type, looks up the views,
 * wires the reminder spinner and the mileage field, then binds the event and its last service and
 * starts a loader for the vehicle's favorite shops. The loader result shows or hides a call button
 * for the first shop. Later vehicle loads refresh the mileage field only while the user hasn't
 * changed what the screen put there.
 */
package com.dranonia.tormerex;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.text.method.LinkMovementMethod;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.actionbarsherlock.internal.widget.IcsSpinner;
import com.dranonia.tormerex.domain.ServiceShop;
import com.dranonia.tormerex.domain.Vehicle;
import com.dranonia.tormerex.provider.VehicleContentProvider;
import com.dranonia.tormerex.util.ActivityUtils;
import com.dranonia.tormerex.util.EditTextUtils;
import com.dranonia.tormerex.util.ErrorMessages;

public class OilChangeTireRotationActivity extends BaseEventActivity
{
    /**
     * Editable current-mileage field; its text is committed through doEditMileage when the
     * keyboard's done action fires.
     */
    EditText mileageInput;

    /**
     * Mileage text this screen last put into the field; onVehicleLoaded compares against it to
     * tell a user edit from the screen's own value.
     */
    String lastMileageText;

    /**
     * Button that calls the favorite shop; it is hidden when the favorite-shop query returns no
     * rows.
     */
    private View callFavoriteShopButton;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_oil_change_tire_rotation);

        // icon, tracking name and button labels depend on the event type
        switch (event.type)
        {
            case "OIL":
                eventImageRes = R.drawable.ic_oil_change_big;
                lastServiceTrackingName = "androidOilChangeLastService";
                addButtonTextRes = R.string.btn_add_my_last_service;
                updateButtonTextRes = R.string.btn_update_my_last_service;
                break;
            case "TIR":
                eventImageRes = R.drawable.ic_tire_rotation_big;
                lastServiceTrackingName = "androidTireRotationLastService";
                addButtonTextRes = R.string.btn_add_my_last_service;
                updateButtonTextRes = R.string.btn_update_my_last_service;
                break;
        }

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

        mileageInput = (EditText) findViewById(R.id.todayMilesValue);
        recommendedMsg = findViewById(R.id.recommendedMsg);
        // Prefills the field with the estimated current mileage as formatted by EditTextUtils, and
        // remembers that exact text for the later comparison.
        lastMileageText = EditTextUtils.formatMileage(getVehicle().estimatedCurrentMileage);
        mileageInput.setText(lastMileageText);

        remindMeSpinner = (IcsSpinner) findViewById(R.id.remindMeValue);
        remindMeSpinner.setOnTouchListener(new View.OnTouchListener()
        {
            @Override
            public boolean onTouch(View v, MotionEvent motionEvent)
            {
                // Logs only on finger lift; returning false leaves the touch to the spinner so it
                // still opens.
                if (motionEvent.getAction() == MotionEvent.ACTION_UP)
                    log.a("{}: onTouch: remind tab", event.type);
                return false;
            }
        });
        remindMeSpinner.setAdapter(remindMeAdapter);
        remindMeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
        {
            // Set until the first callback, which reports the spinner's initial selection rather
            // than a user choice, so opening the screen saves no reminder.
            private boolean first = true;

            @Override
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id)
            {
                if (!first)
                {
                    log.a("{}: onItemSelected: remind go {}", event.type, position);
                    // The spinner position is used directly as an index into
                    // ReminderDialog.values(), so the adapter entries have to be in that enum's
                    // order.
                    int remind = ReminderDialog.values()[position].value;
                    Vehicle vehicle = getVehicle();
                    // Only a healthy vehicle gets the reminder saved; otherwise its state picks an
                    // error message, and a state not listed below shows nothing.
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
                                ErrorMessages.showVehicleUnavailable(OilChangeTireRotationActivity.this, vehicle);
                                break;
                            case DISABLED:
                                ErrorMessages.showStateError(OilChangeTireRotationActivity.this, vehicle.state);
                                break;
                        }
                    first = false;
                }
                else
                {
                    first = false;
                    log.a("{}: remind init", event.type);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent)
            {
                log.a("{}: remind nothing selected", event.type);
            }
        });
        mileageInput.setOnEditorActionListener(new TextView.OnEditorActionListener()
        {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent keyEvent)
            {
                log.a("{}: mileage input: onEditorAction: {}", event.type, actionId);

                // Only the done action commits; keyEvent can be null when the soft keyboard sends
                // it, which maps to KEYCODE_UNKNOWN, while Enter and D-pad down from a key also
                // commit.
                if (actionId == EditorInfo.IME_ACTION_DONE)
                {
                    int keyCode = keyEvent != null ? keyEvent.getKeyCode() : KeyEvent.KEYCODE_UNKNOWN;
                    switch (keyCode)
                    {
                        case KeyEvent.KEYCODE_UNKNOWN:
                        case KeyEvent.KEYCODE_ENTER:
                        case KeyEvent.KEYCODE_DPAD_DOWN:
                            doEditMileage(v);
                            break;
                    }
                }
                // Returning false leaves the action unconsumed, so the framework's default
                // handling still runs after the commit.
                return false;
            }
        });

        callFavoriteShopButton = findViewById(R.id.callFavoriteShopBtn);

        // Binding comes last, after every view and every per-type resource field above has been
        // assigned.
        setupActionBar();
        bindEvent(event);
        bindLastService(lastServiceRecord);

        // Loader id 4 is the favorite-shops query built in onCreateLoader; its result arrives in
        // onLoadFinished.
        getSupportLoaderManager().initLoader(4, null, this);
    }

    @Override
    public void onStart()
    {
        super.onStart();
        // Any event that isn't an oil change type is tracked under the tire rotation screen name.
        analytics.trackScreen(event.isOilChangeType() ? "androidOilChange" : "androidTireRotation");
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args)
    {
        Loader<Cursor> loader;
        switch (id)
        {
            case 4:
                // Queries the favorite shops of the current vehicle; any other id falls through to
                // the inherited loaders.
                loader = new CursorLoader(this, VehicleContentProvider.buildFavoriteShopsUri(getVehicle().id), null, null, null, null);
                break;
            default:
                loader = super.onCreateLoader(id, args);
        }
        return loader;
    }

    @Override
    public void onLoadFinished(Loader<Cursor> cursorLoader, Cursor cursor)
    {
        switch (cursorLoader.getId())
        {
            case 4:
                log.a("{}: onLoadFinished: FAVORITE_SHOP_LOADER", event.type);
                // Only the first row is used: its shop becomes the call target, and the button
                // label is the btn_call text, a space, then the shop's company name.
                if (cursor.moveToFirst())
                {
                    final ServiceShop favoriteShop = new ServiceShop(cursor, true);
                    final String message = getResources().getString(R.string.btn_call) + " " + favoriteShop.companyName;

                    callFavoriteShopButton.setVisibility(View.VISIBLE);
                    ((TextView) callFavoriteShopButton.findViewById(R.id.callFavoriteShopTxt)).setText(message);
                    // The listener captures this load's shop, so each new load replaces the label
                    // and the call target together.
                    callFavoriteShopButton.setOnClickListener(new View.OnClickListener()
                    {
                        @Override
                        public void onClick(View v)
                        {
                            ActivityUtils.callServiceShop(OilChangeTireRotationActivity.this, favoriteShop);
                        }
                    });

                }
                else
                {
                    // An empty result hides the button and removes it from the layout.
                    callFavoriteShopButton.setVisibility(View.GONE);
                }
                break;
            default:
                super.onLoadFinished(cursorLoader, cursor);
        }
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader)
    {
        super.onLoaderReset(loader);
    }


    @Override
    void onVehicleLoaded(@NonNull Vehicle vehicle)
    {
        super.onVehicleLoaded(vehicle);

        // Replaces the text only when the field is empty or still shows the value this screen put
        // there, so a mileage the user typed survives a vehicle reload.
        if (mileageInput.getText().toString().isEmpty() || mileageInput.getText().toString().equals(lastMileageText))
        {
            lastMileageText = EditTextUtils.formatMileage(vehicle.estimatedCurrentMileage);
            mileageInput.setText(lastMileageText);
            // Puts the cursor at the end of the new text.
            mileageInput.setSelection(lastMileageText.length());
        }
    }

    public void doAddLastService(View view)
    {
        // Hides the soft keyboard, which the mileage field may have opened, before starting the
        // add screen.
        ActivityUtils.hideSoftKeyboard((Activity) this);
        Intent intent = new Intent(this, AddServiceEventActivity.class);
        // The vehicle id and the event type go under the vehicle_id and event_type keys.
        intent.putExtra("vehicle_id", getVehicle().id);
        intent.putExtra("event_type", event.type);
        startActivity(intent);
    }

    public void doFindAShop(View view)
    {
        Intent intent = new Intent(this, VehicleSummaryActivity.class);
        intent.putExtra("vehicle", getVehicle());
        // Opens the vehicle summary on its service shops tab, passed as the enum's ordinal.
        intent.putExtra("extra_selected_tab", VehicleSummaryActivity.TAB.SERVICE_SHOPS.ordinal());
        startActivity(intent);
    }
}
