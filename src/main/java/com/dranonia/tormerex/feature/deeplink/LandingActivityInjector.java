/*
 * Assigns the given Settings object to a LandingActivity's settings field.
 */
package com.dranonia.tormerex.feature.deeplink;

import com.dranonia.tormerex.util.Settings;

public final class LandingActivityInjector {
    public static void injectSettings(LandingActivity instance, Settings settings) {
        instance.settings = settings;
    }
}
