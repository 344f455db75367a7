/*
 * Collects a suggested repair shop for a vehicle and sends it through
 * ShopSuggestionService.suggestShop. The shop-name field autocompletes from a ShopNameAdapter
 * given the city and state from the launching intent, and those values also prefill the city and
 * state fields on first creation. The state is chosen in StateListActivity, opened from the state
 * field or from the city field's keyboard action, and read back in onActivityResult under request
 * code 1. Submit and Cancel sit in a custom action bar view and, like the state field, are routed
 * to onClick.
 */
package com.dranonia.tormerex;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.view.Menu;
import com.dranonia.tormerex.adapter.ShopNameAdapter;
import com.dranonia.tormerex.util.ActivityUtils;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Activity responsible to take and send suggestions for autocare shops.
 */
public class AddSuggestedShopActivity extends BaseActivity implements View.OnClickListener {
	
	private static final Logger LOG = LoggerFactory.getLogger("AddSuggestedShopActivity");
	
	private long vehicleId;
	
	AutoCompleteTextView shopNameField;
	EditText cityField;
	EditText addressField;
	EditText phoneField;
	private EditText commentsField;
	TextView stateField;
	private TextView commentCounter;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		LOG.debug("onCreate");
		
		setContentView(R.layout.activity_add_suggested_shop);
		
		// -1 when no vehicleId extra is present; it is passed as is to suggestShop.
		vehicleId = getIntent().getLongExtra("vehicleId", -1);
		
		final String city = getIntent().getStringExtra("city");
		final String state = getIntent().getStringExtra("state");
		
		shopNameField = (AutoCompleteTextView) findViewById(R.id.shopNameEditText);
		addressField = (EditText) findViewById(R.id.shopAddressEditText);
		phoneField = (EditText) findViewById(R.id.shopPhone);
		commentsField = (EditText) findViewById(R.id.shopComments);
		cityField = (EditText) findViewById(R.id.shopCity);
		
		final ShopNameAdapter adapter = new ShopNameAdapter(this, city, state);
		shopNameField.setAdapter(adapter);
		
		shopNameField.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> av, View view, int i, long id) {
				// Choosing a suggestion moves focus on to the city field.
				cityField.requestFocus();
			}
		});
		
		cityField.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// Only IME_ACTION_UNSPECIFIED opens the state list; other actions return false and
				// are not consumed.
				if (actionId == EditorInfo.IME_ACTION_UNSPECIFIED) {
					openStateList();
					return true;
				}
				return false;
			}
		});
			
		stateField = (TextView) findViewById(R.id.shopState);
		stateField.setOnClickListener(this);
		
		commentCounter = (TextView) findViewById(R.id.commentCounter);
		commentsField.addTextChangedListener(new TextWatcher() {
			public void afterTextChanged(Editable s) {
				updateCommentCounter();
			}
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
			public void onTextChanged(CharSequence s, int start, int before, int count) {}
		});
		
		// Called once directly so the counter shows before any typing.
		updateCommentCounter();
	
		setupCustomActionBar();
		
		// Prefilled only on first creation, so the intent's values do not overwrite restored
		// input.
		if (savedInstanceState == null) {
			cityField.setText(city);
			stateField.setText(state);
		}
	}
	
	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		// The menu is emptied each time it is prepared, leaving only the custom action bar
		// controls.
		menu.clear();
		return true;
	}
	
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.shopState:
				openStateList();
				break;
			case R.id.actionSubmit:
				// Raw field text is passed; trimming is used only for the required-field check in
				// submitShop.
				submitShop(shopNameField.getText().toString(), addressField.getText().toString(), phoneField.getText().toString(), cityField.getText().toString(), stateField.getText().toString(), commentsField.getText().toString());
				break;
			case R.id.actionCancel:
				closeScreen();
				break;
		}
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
			case 1:
				if (resultCode == RESULT_OK) {
					final String selectedState = data.getStringExtra("state_code");
					LOG.debug("onActivityResult: selectedState = {} ", selectedState);
					stateField.setText(selectedState);
				}
				break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	void openStateList() {
		startActivityForResult(new Intent(this, StateListActivity.class), 1);
	}
	
	void submitShop(String name, String address, String phone, String city, String us_state, String comments) {
		// Name, city and state are required after trimming, while address, phone and comments may
		// be empty. On success a long toast echoes the name, address, city and state and the
		// screen closes; otherwise only a missing-data toast appears and the input stays.
		if (!name.trim().isEmpty() && !city.trim().isEmpty() && !us_state.trim().isEmpty()) {
			LOG.debug("submitShop: name = {} & city = {} & state = {}", name, city, us_state);

			ShopSuggestionService.suggestShop(vehicleId, name, address, phone, city, us_state, comments);

			final Resources res = getResources();
			ActivityUtils.showToast(this, res.getString(R.string.msg_shop_submitted, name, address, city, us_state), Toast.LENGTH_LONG);

			closeScreen();
		}
		else {
			ActivityUtils.showToast(this, R.string.msg_shop_missing_data);
		}
	}
		
	void updateCommentCounter() {
		// Counts down from 500: for example, 120 typed characters leave 380, and that number also
		// picks the plural form of the label.
		final int remaining = 500 - commentsField.length();
		commentCounter.setText(getResources().getQuantityString(R.plurals.charactersLeft, remaining, remaining));
	}
	
	private void setupCustomActionBar() {
		final ActionBar actionBar = getSupportActionBar();
		// The standard home, up and title are hidden in favour of the custom view, which carries
		// Cancel, Submit and its own title.
		actionBar.setDisplayHomeAsUpEnabled(false);
		actionBar.setDisplayShowHomeEnabled(false);
		actionBar.setDisplayShowTitleEnabled(false);
		actionBar.setDisplayShowCustomEnabled(true);

		final LayoutInflater inflator = getLayoutInflater();

		final View customActionBarView = inflator.inflate(R.layout.edit_custom_title, null);

		final ActionBar.LayoutParams layoutParams = new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT);
		actionBar.setCustomView(customActionBarView, layoutParams);

		// Both buttons are routed to onClick in this activity.
		customActionBarView.findViewById(R.id.actionCancel).setOnClickListener(this);
		customActionBarView.findViewById(R.id.actionSubmit).setOnClickListener(this);
		((TextView) customActionBarView.findViewById(R.id.actionTitle)).setText(getResources().getString(R.string.title_add_shop));
	}
	
	void closeScreen() {
		ActivityUtils.hideKeyboard(this);
		finish();
	}
}
