/*
 * Starts Facebook login as soon as the activity is created, after the parent's setup, and again
 * whenever a login is requested.
 */
package com.dranonia.tormerex.feature.onboarding;

import android.os.Bundle;

public class TransparentFacebookLoginActivity extends BaseLoginActivity {

    @Override
    public void onLoginRequested() {
        startFacebookLogin();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startFacebookLogin();
    }
}
