/*
 * Shows the terms of use from a bundled HTML asset, choosing the Amazon file for the Amazon build
 * flavor. The whole asset is read as UTF-8 text and rendered with Html.fromHtml; if it cannot be
 * read the view stays empty and the error is only logged.
 */
package com.dranonia.tormerex;

import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class TermsOfUseActivity extends BaseActivity2 {
    private static final Logger logger = LoggerFactory.getLogger("TermsOfUseActivity");

    /**
     * Reads in 1024-char chunks until read returns -1; 2500 chars arrive as 1024, 1024 and 452,
     * and a read of 0 appends nothing. The caller closes the stream.
     */
    private static String readStream(InputStream is) throws IOException {
        Reader reader = new InputStreamReader(is, "UTF-8");
        char[] arr = new char[1024];
        StringBuilder buffer = new StringBuilder();
        int numCharsRead;
        do {
            numCharsRead = reader.read(arr);
            if (numCharsRead > 0)
                buffer.append(arr, 0, numCharsRead);
        } while (numCharsRead != -1);
        return buffer.toString();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        logger.debug("onCreate");
        setContentView(R.layout.activity_terms_of_use);
        TextView termsOfUseTextView = (TextView) findViewById(R.id.termsOfUseView);
        // With analytics disabled, auto-linking is turned off, so addresses in the text are not
        // made clickable.
        if (!Analytics.enabled)
            termsOfUseTextView.setAutoLinkMask(0);
        String fileName = (BuildFlavor.isAmazon) ? "AmazonTermsOfUse.html" : "TermsOfUse.html";
        InputStream is = null;
        try {
            is = getAssets().open(fileName);
            String documentText = readStream(is);
            termsOfUseTextView.setText(Html.fromHtml(documentText));
        } catch (IOException e) {
            logger.error("onCreate: error opening terms of use", e);
        } finally {
            // Closed in finally, so the stream is released after both a successful read and a
            // failed one.
            if (is != null)
                try {
                    is.close();
                } catch (IOException e) {
                    logger.error("onCreate: error closing asset stream", e);
                }
        }
    }
}
