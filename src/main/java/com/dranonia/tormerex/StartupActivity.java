/*
 * Entry screen whose content depends on the startup variant reported by TestAndTarget: three
 * variants set a layout, while VS_3 opens account creation directly with a fade and sets no layout
 * here. The button handlers open account creation, login or a terms dialog. Only under VS_3 does a
 * cancelled result with request code 401 finish this activity as well.
 */
package com.dranonia.tormerex;

import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.dranonia.tormerex.util.TestAndTarget;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class StartupActivity extends BaseActivity
    {
    private static final Logger logger = LoggerFactory.getLogger( "StartupActivity" );

    @Override
    protected void onCreate( Bundle savedInstanceState )
        {
        logger.debug( "onCreate: savedInstanceState = {}", savedInstanceState );
        super.onCreate( savedInstanceState );
        // Tracked before the variant is chosen, so every variant records the same event.
        AnalyticsTracker.track( "androidchooseyouradventure" );
        TestAndTarget.StartupVersion startupVersion = TestAndTarget.getInstance( this ).getStartupVersion();
        switch( startupVersion )
            {
            case VS_CONTROL:
                setContentView( R.layout.activity_startup );
                break;
            case VS_1:
                setContentView( R.layout.activity_startup_t1 );
                break;
            case VS_2:
                setupTermsLayout();
                break;
            // No content view is set for this variant, so the activity has nothing of its own to
            // show under the opened screen.
            case VS_3:
                openActivity( CreateAccountActivity.class );
                overridePendingTransition( android.R.anim.fade_in, android.R.anim.fade_out );
                break;
            }
        }

    @Override
    protected void onActivityResult( int requestCode, int resultCode, Intent intent )
        {
        super.onActivityResult( requestCode, resultCode, intent );
        TestAndTarget.StartupVersion startupVersion = TestAndTarget.getInstance( this ).getStartupVersion();
        // The variant is read again rather than stored, and the activity finishes only for VS_3
        // when request code 401 comes back as RESULT_CANCELED.
        if( startupVersion == TestAndTarget.StartupVersion.VS_3 )
            if( requestCode == 401 && resultCode == RESULT_CANCELED )
                finish();
        }

    public void doCreateAccount( View v )
        {
        openActivity( CreateAccountActivity.class );
        }

    public void doLogin( View v )
        {
        openActivity( DranoniaLoginActivity.class );
        }

    public void doTermsAndConditions( View v )
        {
        new TermsDialogFragment().show( getSupportFragmentManager(), "termsDialog" );
        }

    private void setupTermsLayout()
        {
        setContentView( R.layout.activity_startup_t2 );
        Button facebookButton = (Button) findViewById( R.id.btnSignInWithFacebook );
        facebookButton.setOnClickListener( new View.OnClickListener()
            {
            @Override
            public void onClick( View v )
                {
                // The Facebook button only shows a toast; no sign-in happens here.
                Toast.makeText( StartupActivity.this, "Sign in with Facebook", Toast.LENGTH_SHORT ).show();
                }
            } );
        String link = getResources().getString( R.string.msg_i_agree_p2 );
        TextView msgIAgree = (TextView) findViewById( R.id.msgIAgree );
        // append switches the TextView to an editable buffer, which is what lets the Spannable
        // cast below hold.
        msgIAgree.append( " " + link );
        int linkFrom = msgIAgree.getText().toString().indexOf( link );
        int linkTo = linkFrom + link.length();
        Spannable linkSpannable = (Spannable) msgIAgree.getText();
        linkSpannable.setSpan( new TextAppearanceSpan( this, R.style.LightBlueText ), linkFrom, linkTo, Spannable.SPAN_INCLUSIVE_INCLUSIVE );
        }
    }
