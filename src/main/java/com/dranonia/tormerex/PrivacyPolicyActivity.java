/*
 * Shows the privacy statement web page in a WebView, with pinch zoom and the built-in zoom
 * controls switched on.
 */
package com.dranonia.tormerex;

import android.os.Bundle;
import android.webkit.WebView;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PrivacyPolicyActivity extends BaseActivity
{
    private static final Logger log = LoggerFactory.getLogger("PrivacyPolicyActivity");

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        log.debug("onCreate");
        setContentView(R.layout.activity_privacy_policy);

        final WebView policyWebView = (WebView) findViewById(R.id.policyWebView);
        policyWebView.loadUrl("http://www.autohistory.example/privacyStatement");
        // Zoom support has to be on for the built-in zoom controls to take effect.
        policyWebView.getSettings().setSupportZoom(true);
        policyWebView.getSettings().setBuiltInZoomControls(true);
    }

}
