/*
 * Builds the ContentValues for a state interval row. stateCode, interval and intervalDescription
 * go under the keys state_code, interval and interval_description.
 */
package com.dranonia.tormerex.entity.domain;

import android.content.ContentValues;

public final class AutoValue_StateInterval extends $AutoValue_StateInterval {

    public AutoValue_StateInterval(
            String stateCode,
            int interval,
            String intervalDescription) {
        super(stateCode, interval, intervalDescription);
    }

    @Override
    public ContentValues toCV() {
        // The capacity is 3, one slot per column put below.
        final ContentValues cv = new ContentValues(3);
        cv.put("state_code", stateCode());
        cv.put("interval", interval());
        cv.put("interval_description", intervalDescription());
        return cv;
    }

}
