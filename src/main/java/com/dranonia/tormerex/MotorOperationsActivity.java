/*
 * Hosts MotorOperationsFragment, where the user picks motor operations, with an action-bar
 * SearchView that filters the fragment's list. The operations already selected and an optional
 * VehicleRecord are read from the intent and passed to the fragment only on first creation. The
 * search text is kept in searchedOperation, saved across recreation and put back into the
 * SearchView when the menu is built. setSearchQuery stores new text and forwards it to the
 * fragment. The fragment hands back the chosen list through returnSelectedOperations, which sets
 * RESULT_OK and closes the screen.
 */
package com.dranonia.tormerex;

import android.app.SearchManager;
import android.app.SearchableInfo;
import android.content.Intent;
import android.os.Bundle;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.actionbarsherlock.widget.SearchView;
import com.dranonia.tormerex.domain.MotorOperation;
import com.dranonia.tormerex.domain.VehicleRecord;
import com.dranonia.tormerex.fragment.MotorOperationsFragment;
import com.dranonia.tormerex.fragment.MotorOperationsListener;
import com.dranonia.tormerex.util.ActivityUtils;

import java.util.ArrayList;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MotorOperationsActivity extends BaseActivity implements MotorOperationsListener {

    private static final Logger log = LoggerFactory.getLogger("MotorOperationsActivity");

    SearchView searchView;
    private String searchedOperation;

    /**
     * Built once when the activity is created and attached to each SearchView that
     * onCreateOptionsMenu inflates.
     */
    private final SearchView.OnQueryTextListener queryTextListener = new SearchQueryListener(this);


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        log.debug("onCreate");
        setContentView(R.layout.activity_motor_operations);
        ArrayList<MotorOperation> operationsAlreadySelected = getIntent().getParcelableArrayListExtra("already_selected_operations");
        VehicleRecord userRecord = (VehicleRecord) getIntent().getParcelableExtra("user_record");
        log.debug("onCreate: operationsAlreadySelected = {}", operationsAlreadySelected);

        // The fragment is added only on a fresh start; on recreation the fragment manager restores
        // it, so only the saved query is read back here.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.fragmentHolder, MotorOperationsFragment.newInstance(operationsAlreadySelected, userRecord)).commit();
        } else {
            searchedOperation = savedInstanceState.getString("searched_operation");
        }
        // an existing record means the user is editing a service event
        if (userRecord != null) {
            getSupportActionBar().setTitle(getResources().getString(R.string.title_edit_service_event));
        }
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        log.debug("onSaveInstanceState");
        // Saved so the SearchView, rebuilt with the menu after recreation, shows the same text.
        savedInstanceState.putString("searched_operation", searchedOperation);
        super.onSaveInstanceState(savedInstanceState);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        log.debug("onCreateOptionsMenu: menu = {}", menu);
        getSupportMenuInflater().inflate(R.menu.motor_operations, menu);

        SearchManager searchManager = (SearchManager) getSystemService(SEARCH_SERVICE);
        MenuItem searchItem = menu.findItem(R.id.menu_search);
        searchView = (SearchView) searchItem.getActionView();

        SearchableInfo info = searchManager.getSearchableInfo(getComponentName());
        searchView.setSearchableInfo(info);
        // The search field starts expanded instead of as an icon, and query refinement is
        // disabled.
        searchView.setIconifiedByDefault(false);
        searchView.setIconified(false);
        searchView.setQueryRefinementEnabled(false);
        searchView.setOnQueryTextListener(queryTextListener);
        if (searchedOperation != null) {
            // Passing false restores the text without submitting it as a search.
            searchView.setQuery(searchedOperation, false);
        }

        MotorOperationsFragment fragment = (MotorOperationsFragment) getSupportFragmentManager().findFragmentById(R.id.fragmentHolder);
        // The fragment decides whether the search field should give up focus when the menu is
        // created.
        if (fragment.shouldClearFocus()) {
            searchView.clearFocus();
        }

        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(final Menu menu) {
        super.onPrepareOptionsMenu(menu);
        log.debug("onPrepareOptionsMenu: menu = {}", menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = false;
        switch (item.getItemId()) {
            // Finishing without setResult returns RESULT_CANCELED to the caller.
            case android.R.id.home: {
                ActivityUtils.hideKeyboard(this);
                finish();
                result = true;
                break;
            }
            default:
                result = super.onOptionsItemSelected(item);
                break;
        }
        return result;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        log.debug("onNewIntent: intent = {}", intent);
        if (Intent.ACTION_SEARCH.equals(intent.getAction())) {
            String query = intent.getStringExtra(SearchManager.QUERY);
            // searchView is assigned in onCreateOptionsMenu; a search intent only puts its query
            // into the field and does not submit it.
            searchView.setQuery(query, false);
        }
    }

    @Override
    public void returnSelectedOperations(ArrayList<MotorOperation> motorOperations) {
        log.debug("selectedMotorOperations: motorOperations = {}", motorOperations);
        Intent returnIntent = new Intent();
        // The caller reads the chosen operations under the "motor_operations" key.
        returnIntent.putParcelableArrayListExtra("motor_operations", motorOperations);
        setResult(RESULT_OK, returnIntent);
        this.finish();
    }

    void setSearchQuery(String query) {
        // Stored first so the text survives recreation, then sent to the fragment in
        // fragmentHolder to filter its list.
        searchedOperation = query;
        MotorOperationsFragment fragment = (MotorOperationsFragment) getSupportFragmentManager().findFragmentById(R.id.fragmentHolder);
        fragment.applySearchQuery(query);
    }
}
