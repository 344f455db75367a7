/*
 * Collects a registration record for one vehicle: a date picked through DatePickerFragment,
 * optional mileage, an optional state and optional notes. doSave passes the record to
 * ShopSuggestionService.addVehicleRecord and then closes the screen. The picker reports back
 * through onDateSelected. Tapping the state field or pressing the mileage keyboard action starts
 * StateListActivity with request code 1, and onActivityResult reads its answer back. The enabled
 * state of the Next button follows whether the date field has text, both after a date is picked
 * and after state is restored.
 */
package com.dranonia.tormerex;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.actionbarsherlock.view.MenuItem;
import com.dranonia.tormerex.domain.UserRecordSource;
import com.dranonia.tormerex.domain.VehicleRecord;
import com.dranonia.tormerex.fragment.DatePickerFragment;
import com.dranonia.tormerex.fragment.OnDateSelectedListener;
import com.dranonia.tormerex.util.ActivityUtils;
import com.dranonia.tormerex.util.EditTextUtils;

import java.text.DateFormat;
import java.util.Calendar;
import java.util.Date;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AddRegistrationActivity extends BaseActivity implements View.OnClickListener, OnDateSelectedListener {

	private static final Logger LOG = LoggerFactory.getLogger("AddRegistrationActivity");

	private TextView stateValue;
	private EditText dateValue;
	EditText mileageValue;
	private EditText notesValue;
	private View nextButton;

	private long vehicleId;
	private DateFormat dateFormat;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LOG.debug("onCreate");
		
		setContentView(R.layout.activity_add_registration);

		// Locale-aware format used both to show a picked date and to parse the field again in
		// onClick and doSave, so the two directions agree.
		dateFormat = android.text.format.DateFormat.getDateFormat(this);

		// -1 when the launching intent has no vehicleId extra.
		vehicleId = getIntent().getLongExtra("vehicleId", -1);

		dateValue = (EditText) findViewById(R.id.dValue);
		mileageValue = (EditText) findViewById(R.id.mileageValue);
		stateValue = (TextView) findViewById(R.id.stateValue);
		notesValue = (EditText) findViewById(R.id.notesValue);

		dateValue.setOnClickListener(this);
		stateValue.setOnClickListener(this);

		// Open the state list when the keyboard's action button is pressed.
		mileageValue.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// IME_ACTION_UNSPECIFIED is accepted too; returning true consumes the action.
				if (actionId == EditorInfo.IME_ACTION_NEXT || actionId == EditorInfo.IME_ACTION_UNSPECIFIED) {
					openStateList();
					return true;
				}
				return false;
			}
		});

		nextButton = findViewById(R.id.nextBtn);
	}

	@Override
	public void onRestoreInstanceState(Bundle inState) {
		super.onRestoreInstanceState(inState);
		// Restored text does not re-run onDateSelected, so the button state is recomputed here
		// from the restored date text.
		nextButton.setEnabled(dateValue.getText().length() > 0);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
			// 1 is the request code used by openStateList.
			case 1:
				// Only set the state if the user didn't back out.
				if (resultCode == RESULT_OK) {
					final String state = data.getStringExtra("state_code");
					LOG.debug("onActivityResult: selected state = {} ", state);
					stateValue.setText(state);
				}
				break;
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case android.R.id.home:
				ActivityUtils.hideKeyboard(this);
				finish();
				return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.stateValue:
				openStateList();
				break;

			case R.id.dValue:

				final long initialDateMillis;
				// An empty field or an unparsable date gives -1, which is passed to the picker as
				// its initial date.
				if (dateValue.getText().toString().isEmpty()) {
					initialDateMillis = -1;
				}
				else {
					final Date date = EditTextUtils.parseDate(this, dateValue, dateFormat);
					initialDateMillis = date == null ? -1 : date.getTime();
				}

				DatePickerFragment.newInstance(initialDateMillis).show(getSupportFragmentManager(), "datePicker");
				break;
		}
	}

	public void doCancel(View v) {
		ActivityUtils.hideKeyboard(this);
		finish();
	}

	public void doSave(View v) {
		// Mileage is optional: empty text keeps 0, while a -1 from parseMileage blocks the save
		// below.
		int mileage = 0;
		if (mileageValue.getText().length() > 0) {
			mileage = EditTextUtils.parseMileage(mileageValue, this);
		}

		final Date date = EditTextUtils.parseDate(this, dateValue, dateFormat);

		// Both a usable mileage and a parsed date are needed; otherwise the screen stays open and
		// nothing is stored.
		if ((mileage != -1) && (date != null)) {
			final String notesText = notesValue.getText().toString().trim();
			// Whitespace-only notes and an empty state are stored as null rather than as empty
			// strings.
			final String notes = notesText.isEmpty() ? null : notesText;
			final UserRecordSource source = stateValue.getText().length() <= 0 ? null : new UserRecordSource(stateValue.getText().toString());

			// The current time is passed alongside the chosen date.
			final VehicleRecord record = new VehicleRecord(vehicleId, VehicleRecord.Type.registration, date, mileage, source, notes, Calendar.getInstance().getTime(), true);

			ShopSuggestionService.addVehicleRecord(vehicleId, record);

			ActivityUtils.hideKeyboard(this);
			finish();
		}
	}

	@Override
	public void onDateSelected(long timestamp) {
		final Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(timestamp);
		dateValue.setText(dateFormat.format(calendar.getTime()));

		// Picking any date fills the field, so this enables Next.
		nextButton.setEnabled(dateValue.getText().length() > 0);
	}

	final void openStateList() {
		startActivityForResult(new Intent(this, StateListActivity.class), 1);
	}
}
