/*
 * Hosts a two-page ViewPager for adding a new service event or editing the one passed in as
 * "user_record". The Next and Previous buttons move between the SERVICE_PERFORMED and
 * SERVICE_DETAILS pages: Previous on the first page leaves the activity, and Next on the second
 * page saves. An EditServiceEventWizardModel holds the entered data, is handed out through
 * getWizardModel and is saved in the instance state. Saving builds a service VehicleRecord from
 * the model and either updates the edited record, only when the model reports changes, or adds a
 * new one. A DeleteUserRecordEvent received on the Otto bus while resumed deletes the edited
 * record.
 */
package com.dranonia.tormerex;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;
import com.dranonia.tormerex.domain.VehicleRecord;
import com.dranonia.tormerex.domain.VehicleRecordOperation;
import com.dranonia.tormerex.event.DeleteUserRecordEvent;
import com.dranonia.tormerex.fragment.ConfirmDeleteDialogFragment;
import com.dranonia.tormerex.fragment.editservice.EditServiceEventCallbacks;
import com.dranonia.tormerex.fragment.editservice.EditServiceEventWizardModel;
import com.dranonia.tormerex.util.ActivityUtils;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.Calendar;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * This is the activity acting as the container for allowing users to add and edit service events.  
 */
public class AddServiceEventActivity extends BaseActivity implements EditServiceEventCallbacks {

	private final static Logger LOG = LoggerFactory.getLogger("AddServiceEventActivity");

	private long vehicleId;
	/**
	 * Record being edited, or null when adding. Null selects the add title, hides the delete menu
	 * and makes doSave add instead of update.
	 */
	VehicleRecord userRecord;
	String eventType;
	
	Button nextButton;
	Button prevButton;
	 
	ViewPager pager;
	ServiceEventPagerAdapter pagerAdapter;

	private EditServiceEventWizardModel wizardModel;
	private final Bus eventBus = BusProvider.getBus();
	
	/**
	 * The button handlers compare the pager position with these ordinals, so their order must
	 * follow the adapter's page order.
	 */
	enum STEP_NAME {
		SERVICE_PERFORMED, SERVICE_DETAILS
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		LOG.debug("onCreate");
		
		setContentView(R.layout.activity_add_service_event);
		
		vehicleId = getIntent().getLongExtra("vehicle_id", -1);
		userRecord = getIntent().getParcelableExtra("user_record");
		eventType = getIntent().getStringExtra("event_type");
		
		if (savedInstanceState == null) {
			// Only on first creation, and only for a record that is not offline, the record is
			// requested from the service by its localId and userRecordId.
			if (userRecord != null && !userRecord.isOfflineUserRecord()) {
				ShopSuggestionService.loadVehicleRecord(vehicleId, userRecord.localId, userRecord.userRecordId);
			}
		}
		else {
			// Restore the wizard model saved in onSaveInstanceState.
			final EditServiceEventWizardModel model = savedInstanceState.getParcelable("bundle_operations");
			setWizardModel(model);
		}
		
		nextButton = (Button) findViewById(R.id.nextBtn);
		prevButton = (Button) findViewById(R.id.prevBtn);
		
		nextButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {	
				// pager is assigned further down in onCreate; the listeners read it only when
				// clicked, by which time it is set.
				final int current = pager.getCurrentItem();
				
				if (current == STEP_NAME.SERVICE_PERFORMED.ordinal()) {
					pager.setCurrentItem(current + 1, true);
				}
				else if (current == STEP_NAME.SERVICE_DETAILS.ordinal()) {
					doSave();
				}
			}
		});
		
		prevButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				final int current = pager.getCurrentItem();
				if (current == STEP_NAME.SERVICE_PERFORMED.ordinal()) {
					AddServiceEventActivity.this.finish();			
				}
				else if (current == STEP_NAME.SERVICE_DETAILS.ordinal()) {
					pager.setCurrentItem(current-1, true);
				}
			}
		});
		
		pager = (ViewPager) findViewById(R.id.pager);
		pagerAdapter = new ServiceEventPagerAdapter(this, getSupportFragmentManager());
		pager.setAdapter(pagerAdapter);

		final ActionBar actionBar = getSupportActionBar();
		final String actionBarTitle = getResources().getString(userRecord == null ? R.string.title_add_service_event : R.string.title_edit_service_event);
		actionBar.setTitle(actionBarTitle);
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		LOG.debug("onSaveInstanceState");
		// getWizardModel creates an empty model if none exists yet, so a non-null model is always
		// saved.
		outState.putParcelable("bundle_operations", getWizardModel());
	}
		
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// The delete item is offered only when editing.
		if (userRecord != null) {
			final MenuInflater inflater = getSupportMenuInflater();
			inflater.inflate(R.menu.menu_delete, menu);
			return true;
		}
		
		return super.onCreateOptionsMenu(menu);
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case android.R.id.home:
				ActivityUtils.hideKeyboard(this);
				// Up returns RESULT_OK with an empty intent, without saving.
				setResult(RESULT_OK, new Intent());
				finish();						
				return true;
			case R.id.menuDelete:
				Analytics.trackEvent("androidDeleteServiceEvent");
				new ConfirmDeleteDialogFragment().show(getSupportFragmentManager(), "confirm");
				return true;
		}
		
		return super.onOptionsItemSelected(item);
	}
	
	@Override
	public void onResume() {
		super.onResume();
		
		// Registered only while resumed, so events posted while paused do not reach this activity.
		eventBus.register(this);
	}
	
	@Override
	public void onPause() {
		super.onPause();
		eventBus.unregister(this);
	}
		
	@Subscribe
	public void onDeleteUserRecordEvent(DeleteUserRecordEvent event) {
		LOG.debug("onDeleteUserRecordEvent: event = {}", event);
		
		// Deletes the record opened for editing by its localId and userRecordId, then closes.
		ShopSuggestionService.deleteVehicleRecord(vehicleId, userRecord.localId, userRecord.userRecordId);
	
		finish();
	}
		
	@Override
	public void setNextEnabled(boolean state) {
		nextButton.setEnabled(state);
		if (state) {
			// Enabling Next passes -1 as the adapter's page limit; disabling it caps the limit at
			// the current page.
			pagerAdapter.setPageLimit(-1);
		}
		else {
			pagerAdapter.setPageLimit(pager.getCurrentItem());
		}
	}
	
	void doSave() {
		LOG.debug("doSave");
		
		// An odometer of -1 blocks the save and keeps the screen open.
		if (getWizardModel().odometer != -1) {
			LOG.debug("doSave: userRecord = {}", userRecord);
			
			final Intent data = new Intent();
			
			final ArrayList<VehicleRecordOperation> operations = getWizardModel().operations;
			
			VehicleRecord record = new VehicleRecord(
				vehicleId,
				VehicleRecord.Type.service,
				getWizardModel().date,
				getWizardModel().odometer,
				getWizardModel().recordSource,
				operations.toArray(new VehicleRecordOperation[operations.size()]),
				getWizardModel().comments,
				Calendar.getInstance().getTime(),
				true
			);

			if (userRecord != null) {
				// An unchanged edit sends nothing. Otherwise the new record takes over the
				// original ids, so the update targets the same record.
				if (getWizardModel().hasChanges(userRecord)) {
					record.userRecordId = userRecord.userRecordId;
					record.localId = userRecord.localId;
					ShopSuggestionService.updateVehicleRecord(vehicleId, record);
				}
			}
			else {
				ShopSuggestionService.addVehicleRecord(vehicleId, record);
				// RESULT_OK is set only when adding; the edit path finishes without setting a
				// result here.
				setResult(RESULT_OK, data);
			}
			
			ActivityUtils.hideKeyboard(this);
			
			finish();
		}
	}
	
	@Override
	public EditServiceEventWizardModel getWizardModel() {
		// Created lazily, so it is non-null even on first creation or when the restored model was
		// null.
		if (wizardModel == null) {
			wizardModel = new EditServiceEventWizardModel();
		}
		return wizardModel;
	}
	
	void setWizardModel(EditServiceEventWizardModel wizardModel) {
		this.wizardModel = wizardModel;
	}
}
