package com.dranonia.tormerex;

import android.os.Bundle;
import android.widget.TextView;

import com.google.android.gms.common.GooglePlayServicesUtil;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class LegalNoticesActivity extends BaseActivity {

    private static final Logger log = LoggerFactory.getLogger("LegalNoticesActivity");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        log.a("onCreate");
        setContentView(R.layout.activity_legal_notices);

        TextView googlePlayMessageView = (TextView) findViewById(R.id.googlePlayNotice);
        String googlePlayMessage = GooglePlayServicesUtil.getOpenSourceSoftwareLicenseInfo(getApplicationContext());
        // The license text can be null, for example when Google Play services is missing or out of
        // date, so a fixed notice is shown instead.
        if (googlePlayMessage == null) {
            googlePlayMessage = "This app requires you to update Google Play services.";
        }
        googlePlayMessageView.setText(googlePlayMessage);
    }
}
