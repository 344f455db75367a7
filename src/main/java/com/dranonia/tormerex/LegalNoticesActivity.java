package com.dranonia.tormerex;

import android.os.Bundle;
import android.widget.TextView;

import com.dranonia.tormerex.feature.common.view.base.BaseActivity;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class LegalNoticesActivity extends BaseActivity {

    private static final Logger log = LoggerFactory.getLogger("LegalNoticesActivity");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        log.info("onCreate");
        setContentView(R.layout.activity_legal_notices);

        TextView googlePlayMessageView = (TextView) findViewById(R.id.googlePlayNotice);
        // Play services no longer hands out its licence text (getOpenSourceSoftwareLicenseInfo is gone
        // from the served 18.x), so the fixed notice is shown, as it was when the text was null.
        String googlePlayMessage = null;
        if (googlePlayMessage == null) {
            googlePlayMessage = "This app requires you to update Google Play services.";
        }
        googlePlayMessageView.setText(googlePlayMessage);
    }
}
