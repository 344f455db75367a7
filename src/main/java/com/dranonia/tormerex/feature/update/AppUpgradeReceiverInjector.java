/*
 * Member injector that writes the given Settings straight into an AppUpgradeReceiver's settings
 * field.
 */
package com.dranonia.tormerex.feature.update;

import com.dranonia.tormerex.util.Settings;

public final class AppUpgradeReceiverInjector {

    public static void injectSettings(AppUpgradeReceiver instance, Settings settings) {
        instance.settings = settings;
    }
}
