/*
 * Builds a ContentValues map from a state interval's four fields, using snake_case string keys.
 */
package com.dranonia.entities.autovalue;

import android.content.ContentValues;

final class AutoValue_StateInterval extends $AutoValue_StateInterval {
    public AutoValue_StateInterval(
        String stateCode,
        int interval,
        String intervalDescription,
        boolean recommended) {
        super(
            stateCode,
            interval,
            intervalDescription,
            recommended);
    }

    @Override
    public ContentValues toContentValues() {
        // The initial capacity matches the four entries put below.
        ContentValues cv = new ContentValues(4);
        cv.put("state_code", stateCode());
        cv.put("interval", interval());
        cv.put("interval_description", intervalDescription());
        // recommended is put as a Boolean value, so its type in ContentValues is Boolean, not an
        // int.
        cv.put("recommended", recommended());
        return cv;
    }
}
