/*
 * Edits the current vehicle's postal code. On first creation the field is prefilled with the
 * existing code, and an error message shows when the vehicle has none. Submitting through the
 * keyboard's search action, the action bar's submit button or the back key validates the text and
 * saves it through ShopSuggestionService.setPostalCode. Cancelling when the vehicle had no code
 * finishes with result code 1.
 */
package com.dranonia.tormerex;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.view.Menu;
import com.dranonia.tormerex.domain.Vehicle;
import com.dranonia.tormerex.util.ActivityUtils;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class UpdatePostalCodeActivity
    extends BaseVehicleActivity
    implements View.OnClickListener
    {
    private static final Logger logger = LoggerFactory.getLogger( "UpdatePostalCodeActivity" );

    EditText postalCodeField;
    /**
     * Set in onCreate and read by the cancel button to decide between result code 1 and a plain
     * finish.
     */
    private boolean noPostalCode = false;

    @Override
    protected void onCreate( Bundle savedInstanceState )
        {
        super.onCreate( savedInstanceState );
        logger.debug( "onCreate" );
        setContentView( R.layout.activity_update_postalcode );
        postalCodeField = (EditText)findViewById( R.id.postalCodeText );
        View errorMsg = findViewById( R.id.errorMsg );
        if ( getVehicle().postalCode != null )
            {
            noPostalCode = false;
            errorMsg.setVisibility( View.GONE );
            // Prefilled only on a fresh start, so text restored after recreation is not
            // overwritten; the cursor is then placed at the end.
            if ( savedInstanceState == null )
                {
                postalCodeField.setText( getVehicle().postalCode );
                postalCodeField.setSelection( getVehicle().postalCode.length() );
                }
            }
        else
            {
            noPostalCode = true;
            errorMsg.setVisibility( View.VISIBLE );
            }
        postalCodeField.setOnEditorActionListener( new TextView.OnEditorActionListener()
            {
            @Override
            public boolean onEditorAction( TextView textView, int actionId, KeyEvent keyEvent )
                {
                switch ( actionId )
                    {
                    // Only the search action submits; returning false leaves every action
                    // unconsumed.
                    case EditorInfo.IME_ACTION_SEARCH:
                        submitPostalCode( postalCodeField.getText().toString() );
                        break;
                    }
                return false;
                }
            } );
        setupActionBar();
        }

    @Override
    void onVehicleLoaded( @NonNull Vehicle vehicle )
        {
        }

    @Override
    public boolean onPrepareOptionsMenu( Menu menu )
        {
        // Clearing the menu leaves the custom action bar view's cancel and submit buttons as the
        // only actions.
        menu.clear();
        return true;
        }

    @Override
    public void onClick( View view )
        {
        switch ( view.getId() )
            {
            case R.id.actionSubmit:
                submitPostalCode( postalCodeField.getText().toString() );
                break;
            case R.id.actionCancel:
                // With no code on the vehicle, cancel finishes with result code 1 and an empty
                // intent; otherwise it finishes without setting a result.
                if ( noPostalCode )
                    finishWithResult();
                else
                    closeActivity();
                break;
            }
        }

    @Override
    public void onBackPressed()
        {
        // Back submits instead of cancelling, so invalid input shows an error and keeps the
        // activity open.
        submitPostalCode( postalCodeField.getText().toString() );
        }

    private void submitPostalCode( String newPostalCode )
        {
        // Text that is blank after trimming is rejected with the empty-field message.
        if ( newPostalCode.trim().isEmpty() )
            {
            ActivityUtils.showError( this, postalCodeField, R.string.msg_no_zip_filled );
            return;
            }

        logger.debug( "submitPostalCode: newPostalCode = {}", newPostalCode );
        // The unchanged check compares the raw text, so " 12345" against "12345" falls through to
        // the length check; a trimmed length of at least 5 is accepted and saved untrimmed, and
        // "1234" gets the length error.
        if ( newPostalCode.equals( getVehicle().postalCode ) )
            {
            closeActivity();
            }
        else if ( newPostalCode.trim().length() >= 5 )
            {
            ActivityUtils.hideKeyboard( (Activity)this );
            ShopSuggestionService.setPostalCode( getVehicle().id, newPostalCode );
            closeActivity();
            }
        else
            ActivityUtils.showError( this, postalCodeField, R.string.msg_zip_length );
        }

    private void setupActionBar()
        {
        ActionBar actionBar = getSupportActionBar();
        // Home, icon and title are hidden so the inflated custom view fills the whole action bar.
        actionBar.setDisplayHomeAsUpEnabled( false );
        actionBar.setDisplayShowHomeEnabled( false );
        actionBar.setDisplayShowTitleEnabled( false );
        actionBar.setDisplayShowCustomEnabled( true );
        View actionBarView = getLayoutInflater().inflate( R.layout.edit_custom_title, null );
        ActionBar.LayoutParams layoutParams = new ActionBar.LayoutParams( ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT );
        actionBar.setCustomView( actionBarView, layoutParams );
        // Both buttons route to onClick, which tells them apart by view id.
        actionBarView.findViewById( R.id.actionCancel ).setOnClickListener( this );
        actionBarView.findViewById( R.id.actionSubmit ).setOnClickListener( this );
        TextView titleView = (TextView)actionBarView.findViewById( R.id.actionTitle );
        titleView.setText( getResources().getString( R.string.title_update_zipcode ) );
        }

    private void closeActivity()
        {
        ActivityUtils.hideKeyboard( (Activity)this );
        finish();
        }

    private void finishWithResult()
        {
        ActivityUtils.hideKeyboard( (Activity)this );
        Intent data = new Intent();
        setResult( 1, data );
        finish();
        }
    }
