/*
 * Assigns each named experiment a variant and persists it in private SharedPreferences, so a user
 * keeps the same variant across launches. getRandomTestAndTargetVersion returns a stored choice
 * when present. Otherwise, while targeting is on, it draws a random variant, saves its enum
 * ordinal under the campaign's key, and sends a location request to Adobe Target with the variant
 * as a parameter. setCampaignsVersionSelected writes hand-picked variants and switches targeting
 * off, which the constructor restores on later runs through the qa_enabled flag.
 */
package com.dranonia.tormerex.abtesting;

import android.content.Context;
import android.content.SharedPreferences;

import com.adobe.mobile.Target;
import com.adobe.mobile.TargetLocationRequest;

import app.util.text.helpers.UriTemplates;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import logging.core.AppLogger;

public class TestAndTarget {
    /**
     * Static, so turning it off in one instance (constructor or setCampaignsVersionSelected)
     * affects every instance in the process.
     */
    public static boolean targetingEnabled = true;
    public SharedPreferences preferences;
    public HashMap<String, Integer> campaigns = new HashMap<>();


    /**
     * Values are persisted by ordinal, so reordering would remap stored choices; VS_OFFLINE at 0
     * is never picked by the random draw, which starts at index 1.
     */
    public enum TestAndTargetVersion {
        // DON'T CHANGE ORDER OF THIS ENUM
        VS_OFFLINE,
        VS_CONTROL,
        VS_1,
        VS_2,
        VS_3,
        VS_4,
    }

    public TestAndTarget(Context context) {
        preferences = context.getSharedPreferences("myCfx_target", Context.MODE_PRIVATE);
        if (preferences.getBoolean("qa_enabled", false))
            targetingEnabled = false;
    }

    public TestAndTargetVersion getRandomTestAndTargetVersion(String campaign,
                                                              String parameter,
                                                              int variationsCount) {

        // This campaign always gets VS_1 without touching storage or Target.
        if ("myCfxAndroidCreateAccCopy".equals(campaign))
            return TestAndTargetVersion.VS_1;

        String version = null;
        int ordinal = preferences.getInt(getVersionKey(campaign), -1);
        if (ordinal != -1) {
            version = TestAndTargetVersion.values()[ordinal].name();
        }
        AppLogger.log.debug("getRandomTestAndTargetVersion for %s: version from storage = %s}", campaign, version);

        if (version != null)
            return TestAndTargetVersion.valueOf(version);

        TestAndTargetVersion testAndTargetVersion = null;
        if (targetingEnabled) {
            Random random = new Random();
            // variationsCount must be between 1 and 5: nextInt rejects non-positive bounds, and
            // the +1 offset indexes values(). For 3, randomNumber is 0 to 2, giving VS_1, VS_2 or
            // VS_3.
            int randomNumber = random.nextInt(variationsCount);
            testAndTargetVersion = TestAndTargetVersion.values()[randomNumber + 1];

            //save selected random version
            SharedPreferences.Editor editor = preferences.edit();
            editor.putInt(getVersionKey(campaign), testAndTargetVersion.ordinal());
            editor.apply();
            AppLogger.log.debug("getRandomTestAndTargetVersion for %s: random version = %s", campaign, testAndTargetVersion.name());
            HashMap<String, Object> params = new HashMap<>();
            params.put(parameter, testAndTargetVersion.name());
            TargetLocationRequest request = new TargetLocationRequest(campaign, TestAndTargetVersion.VS_CONTROL.name(), params);

            if (targetingEnabled)
                Target.loadRequest(request, null);
        }
        // With targeting off and nothing stored, the caller gets VS_CONTROL and nothing is saved,
        // so a later call with targeting on can still draw.
        return testAndTargetVersion != null ? testAndTargetVersion : TestAndTargetVersion.VS_CONTROL;
    }

    public HashMap<String, TestAndTargetVersion> getCampaignsVersionSelected() {

        HashMap<String, TestAndTargetVersion> versions = new HashMap<>(campaigns.size());
        TestAndTargetVersion[] values = TestAndTargetVersion.values();

        for (Map.Entry<String, Integer> cp : campaigns.entrySet()) {
            // Campaigns with nothing stored report VS_CONTROL.
            int v = preferences.getInt(getVersionKey(cp.getKey()), TestAndTargetVersion.VS_CONTROL.ordinal());
            versions.put(cp.getKey(), values[v]);
        }
        return versions;
    }

    public void setCampaignsVersionSelected(HashMap<String, TestAndTargetVersion> map) {
        AppLogger.log.debug("setCampaignsVersionSelected", new Object[0]);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("qa_enabled", true);
        targetingEnabled = false;

        for (Map.Entry<String, TestAndTargetVersion> en : map.entrySet()) {
            // A null entry leaves any previously stored value for that campaign untouched.
            if (en.getValue() == null) {
                AppLogger.log.warn("selected for %s: nothing", en.getKey());
            } else {
                AppLogger.log.debug("selected for %s: %s", en.getKey(), en.getValue().name());
                editor.putInt(getVersionKey(en.getKey()), en.getValue().ordinal());
            }
        }
        editor.apply();
    }

    public final String getVersionKey(String campaign) {
        return UriTemplates.concat(campaign, "_version");
    }
}
