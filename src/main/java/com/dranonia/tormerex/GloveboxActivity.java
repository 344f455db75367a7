/*
 * Edit screen for one vehicle's odometer, nickname, postal code and trim level, shown under its
 * year-make-model and VIN. onCreate fills the text fields from getVehicle() on a fresh start and
 * starts loader 2, which queries the vehicle's "trim_level" sub-URI. When that cursor arrives it
 * goes to the spinner's adapter only if SignUpFormWatcher reports trim levels loaded for this
 * vehicle; otherwise the progress view stays up. The Submit button and Back both run
 * submitChanges, which checks each field, sends changed values through ShopSuggestionService and
 * finishes only when the odometer and zip are accepted. errorsExist and userChangedSelection are
 * carried across recreation in the saved-state bundle.
 */
package com.dranonia.tormerex;

import android.content.ContentUris;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.support.v4.widget.SimpleCursorAdapter;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.internal.widget.IcsAdapterView;
import com.actionbarsherlock.internal.widget.IcsSpinner;
import com.dranonia.tormerex.domain.TrimLevel;
import com.dranonia.tormerex.domain.Vehicle;
import com.dranonia.tormerex.provider.VehicleContentProvider;
import com.dranonia.tormerex.util.ActivityUtils;
import com.dranonia.tormerex.util.EditTextUtils;
import com.dranonia.tormerex.util.FragmentUtils;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class GloveboxActivity extends BaseVehicleActivity implements LoaderManager.LoaderCallbacks<Cursor>, View.OnClickListener {

    private static final Logger log = LoggerFactory.getLogger("GloveboxActivity");

    private TextView vehicleNameView;
    private EditText odometerField;
    private EditText nicknameField;
    private EditText zipField;
    private IcsSpinner trimSpinner;
    private View trimProgress;
    private View trimNALabel;
    /**
     * Kept in a field so showLoadedCursor can detach it while the cursor is swapped and the stored
     * trim is selected, then attach the same instance again.
     */
    private IcsAdapterView.OnItemSelectedListener itemSelectedListener;

    // trims
    SimpleCursorAdapter cursorAdapter;
    /**
     * While false, selectTrimLevel may move the spinner to the vehicle's stored trim; once true it
     * leaves the current selection alone, so a later load or displayVehicle does not overwrite it.
     */
    boolean userChangedSelection = false;

    /**
     * Becomes true when a submit is rejected; it is written to and read back from the saved-state
     * bundle.
     */
    private boolean errorsExist = false;

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        showLoadedCursor(loader, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        log.debug("onCreate");
        setContentView(R.layout.activity_glovebox);
        // The adapter starts with no cursor and binds the "description" column to text1 of each
        // row; showLoadedCursor gives it the trim-level cursor later.
        cursorAdapter = new SimpleCursorAdapter(this, R.layout.spinner_item_simple_blue, null, new String[]{ "description" }, new int[]{ android.R.id.text1 }, 0);
        cursorAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        vehicleNameView = (TextView) findViewById(R.id.vehicleName);
        odometerField = (EditText) findViewById(R.id.odometerValue);
        nicknameField = (EditText) findViewById(R.id.nicknameValue);
        zipField = (EditText) findViewById(R.id.zipValue);
        trimSpinner = (IcsSpinner) findViewById(R.id.trimSpinner);
        trimProgress = findViewById(R.id.trimProgress);
        trimNALabel = findViewById(R.id.trimNALabel);

        trimSpinner.setOnTouchListener(new SpinnerTouchListener(this));
        itemSelectedListener = new SpinnerItemSelectedListener(this);
        trimSpinner.setAdapter(cursorAdapter);

        // Fields are filled from the vehicle only on a first start. On recreation the EditTexts
        // restore their own text, so only the two flags are read back.
        if (savedInstanceState == null) {
            String formattedMileage = EditTextUtils.formatMileage(getVehicle().estimatedCurrentMileage);
            odometerField.setText(formattedMileage);
            // Places the caret after the formatted mileage so typing continues at the end.
            odometerField.setSelection(formattedMileage.length());
            nicknameField.setText(getVehicle().nickname);
            zipField.setText(getVehicle().postalCode);
        } else {
            errorsExist = savedInstanceState.getBoolean("errors_exist");
            userChangedSelection = savedInstanceState.getBoolean("user_changed_selection");
        }

        // The same check runs again in showLoadedCursor; until it passes, the progress view is
        // shown instead of the trim controls.
        boolean hasManualSelectedTrim = SignUpFormWatcher.isTrimLevelsLoaded(getVehicle().id);
        trimProgress.setVisibility(hasManualSelectedTrim ? View.GONE : View.VISIBLE);
        ((TextView) findViewById(R.id.vinValue)).setText(getVehicle().vin);
        // Loader id 2 is the trim-level query, handled in onCreateLoader, showLoadedCursor and
        // onLoaderReset; every other id is passed to the superclass.
        getSupportLoaderManager().initLoader(2, null, this);
        setupActionBar();
    }

    @Override
    public boolean onPrepareOptionsMenu(final com.actionbarsherlock.view.Menu menu) {
        // Every item is removed before each display, so the action bar shows only the custom
        // Cancel/Save view from setupActionBar.
        menu.clear();
        return true;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putBoolean("errors_exist", errorsExist);
        outState.putBoolean("user_changed_selection", userChangedSelection);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onBackPressed() {
        // Back saves instead of just closing; if validation fails, submitChanges does not finish
        // and the screen stays open with the errors shown.
        submitChanges();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.actionSubmit:
                ActivityUtils.hideKeyboard(this);
                submitChanges();
                break;
            case R.id.actionCancel:
                finish();
                break;
        }
    }

    @Override
    void displayVehicle(@NonNull Vehicle vehicle) {
        vehicleNameView.setText(vehicle.getYMM());
        // This can run before the trim cursor exists; selectTrimLevel does nothing in that case,
        // and showLoadedCursor calls it again once the cursor is in place.
        selectTrimLevel(vehicle);
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        Loader<Cursor> loader;
        switch (id) {
            case 2:
                log.debug("onCreateLoader: SUBMODELS");
                // For a vehicle id of 7, the loader queries vehicleUri + "/7", extended below to
                // ".../7/trim_level".
                Uri uri = ContentUris.withAppendedId(VehicleContentProvider.vehicleUri, getVehicle().id);
                uri = Uri.withAppendedPath(uri, "trim_level");
                loader = new CursorLoader(this, uri, null, null, null, null);
                break;
            default:
                loader = super.onCreateLoader(id, args);
                break;
        }
        return loader;
    }

    @Override
    public void showLoadedCursor(Loader<Cursor> loader, Cursor data) {
        log.debug("onLoadFinished: data count = {}", data.getCount());
        switch (loader.getId()) {
            case 2: {
                log.debug("onLoadFinished: SUBMODELS count = {}", data.getCount());
                // The listener is removed before the cursor swap and the programmatic selection,
                // so neither is delivered to itemSelectedListener.
                trimSpinner.setOnItemSelectedListener(null);
                boolean hasManualSelectedTrim = SignUpFormWatcher.isTrimLevelsLoaded(getVehicle().id);
                // If trim levels are not yet reported as loaded, the new cursor is not given to
                // the adapter and the progress view stays visible.
                if (hasManualSelectedTrim) {
                    trimProgress.setVisibility(View.GONE);
                    cursorAdapter.swapCursor(data);
                    selectTrimLevel(getVehicle());
                    // An empty cursor hides the spinner and shows the N/A label instead.
                    setTrimVisible(hasSubmodels());
                    trimSpinner.setOnItemSelectedListener(itemSelectedListener);
                } else {
                    trimProgress.setVisibility(View.VISIBLE);
                }
                break;
            }
            default:
                super.showLoadedCursor(loader, data);
                break;
        }
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        switch (loader.getId()) {
            case 2: {
                log.debug("onLoaderReset: SUBMODELS");
                // Drops the adapter's reference to the cursor the loader is about to release.
                cursorAdapter.swapCursor(null);
                break;
            }
            default:
                super.onLoaderReset(loader);
                break;
        }
    }


    /**
     * Old errors and open dialogs are cleared first. Each of the three field updates runs as its
     * own statement, so every field is checked and shows its own error even if an earlier one
     * fails. The trim level is sent whenever the spinner has rows, whatever the field results. The
     * screen closes only when all three return true, and updateNickname always returns true.
     */
    private void submitChanges() {
        ActivityUtils.clearError(odometerField);
        ActivityUtils.clearError(nicknameField);
        ActivityUtils.clearError(zipField);
        FragmentUtils.dismissDialogs(getSupportFragmentManager());

        boolean isOdometerValueCorrect = updateOdometer();
        boolean isNicknameValueCorrect = updateNickname(nicknameField.getText().toString());
        boolean isZipCodeValueCorrect = updateZipCode(zipField.getText().toString());
        if (trimSpinner.getCount() > 0) {
            // For a cursor adapter, the selected item is the adapter's cursor moved to the
            // selected row, and TrimLevel reads that row.
            updateTrimLevel(new TrimLevel((Cursor) trimSpinner.getSelectedItem()));
        }

        if (isOdometerValueCorrect && isNicknameValueCorrect && isZipCodeValueCorrect) {
            finish();
        } else {
            errorsExist = true;
        }
    }

    private boolean updateOdometer() {
        // -1 marks an invalid odometer entry
        int estOdom = EditTextUtils.parseOdometer(odometerField, this);
        if (estOdom != -1) {
            // Example: with a stored estimate of 45000 and a parsed value of 45000, nothing is
            // sent, but the method still returns true.
            if (estOdom != getVehicle().estimatedCurrentMileage) {
                ShopSuggestionService.updateOdometer(getVehicle().id, estOdom);
            } else {
                log.debug("updateOdometer: SAME odometer value");
            }
        }
        return estOdom != -1;
    }

    /**
     * Nothing is done when the trimmed text is empty and the vehicle has no nickname. With a
     * stored nickname "Blue": an input of "" sends "" to clear it; "   " matches neither branch,
     * so nothing is sent; "  Red " sends "Red". The result is always true.
     */
    private boolean updateNickname(String value) {
        log.debug("updateNickname: newNickname = {}", value);
        String trimmedNickname = value.trim();
        if (!trimmedNickname.isEmpty() || getVehicle().nickname != null) {
            if (value.isEmpty() && !value.equals(getVehicle().nickname)) {
                ShopSuggestionService.updateNickname(getVehicle().id, value);
            } else if (!trimmedNickname.isEmpty() && !trimmedNickname.equals(getVehicle().nickname)) {
                ShopSuggestionService.updateNickname(getVehicle().id, trimmedNickname);
            } else {
                log.debug("updateNickname: SAME nickname value or empty trimmed nickname");
            }
        }
        return true;
    }

    private boolean updateZipCode(String postalCode) {
        // A null error means the text passed validation; a non-null value is the message to show.
        CharSequence zipCodeError = EditTextUtils.validateZipCode(postalCode, this);
        if (zipCodeError == null) {
            // Compares the raw text, so an equal value sends no update.
            if (!postalCode.equals(getVehicle().postalCode)) {
                ShopSuggestionService.updateZipCode(getVehicle().id, postalCode);
            } else {
                log.debug("updatZipCode: SAME zip code value");
            }
        } else {
            // an empty zip is only accepted while the vehicle has no postal code yet
            boolean noZipAllowed = zipCodeError.equals(getResources().getText(R.string.msg_no_zip_filled));
            // When an empty zip is accepted, nothing is sent to the service and the method returns
            // true.
            if (!noZipAllowed || getVehicle().hasPostalCode()) {
                ActivityUtils.showError(GloveboxActivity.this, zipField, zipCodeError);
                return false;
            }
        }
        return true;
    }

    private boolean updateTrimLevel(TrimLevel value) {
        // The comparison is against the vehicle's serviceScheduleIdentifier. The vehicle id is set
        // on the TrimLevel before it is sent. submitChanges ignores the boolean result.
        if (!value.equal(getVehicle().serviceScheduleIdentifier)) {
            value.vehicleId = getVehicle().id;
            ShopSuggestionService.updateTrimLevel(getVehicle().id, value);
        } else {
            log.debug("updateTrimLevel: no update wanted || updateTrimLevel SAME trim value");
        }
        return true;
    }

    /**
     * Home icon and title are turned off and replaced by a full-width custom view, whose Cancel
     * and Save buttons go to onClick.
     */
    private void setupActionBar() {
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(false);
        actionBar.setDisplayShowHomeEnabled(false);
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setDisplayShowCustomEnabled(true);
        View customView = getLayoutInflater().inflate(R.layout.custom_title_save, null);
        actionBar.setCustomView(customView, new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT));
        customView.findViewById(R.id.actionCancel).setOnClickListener(this);
        customView.findViewById(R.id.actionSubmit).setOnClickListener(this);
        ((TextView) customView.findViewById(R.id.actionTitle)).setText(getResources().getString(R.string.title_glovebox));
    }

    private void setTrimVisible(boolean visible) {
        if (visible) {
            trimSpinner.setVisibility(View.VISIBLE);
            trimNALabel.setVisibility(View.GONE);
        } else {
            // INVISIBLE, not GONE, so the spinner keeps its layout space while the N/A label is
            // shown.
            trimSpinner.setVisibility(View.INVISIBLE);
            trimNALabel.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Scans the cursor from row 0 and selects the first row whose TrimLevel equals the vehicle's
     * serviceScheduleIdentifier. It does nothing if the user already changed the selection, there
     * is no cursor or it has no rows, the vehicle has no submodel selected, or no row matches.
     */
    private void selectTrimLevel(Vehicle vehicle) {
        if (!userChangedSelection && cursorAdapter.getCursor() != null && hasSubmodels()) {
            if (vehicle.submodelSelected && vehicle.serviceScheduleIdentifier != null) {
                for (int i = 0; i < cursorAdapter.getCursor().getCount(); i++) {
                    cursorAdapter.getCursor().moveToPosition(i);
                    TrimLevel trimLevel = new TrimLevel(cursorAdapter.getCursor());
                    if (trimLevel.equal(vehicle.serviceScheduleIdentifier)) {
                        trimSpinner.setSelection(i);
                        return;
                    }
                }
            }
        }
    }

    private boolean hasSubmodels() {
        // A CursorAdapter with no cursor reports 0 rows, so this is false before the first load
        // and after a reset.
        return cursorAdapter.getCount() > 0;
    }

}
