package com.dranonia.tormerex.feature.vehiclesummary.price;

import com.dranonia.tormerex.util.Settings;

public final class DranoniaValueActivityMembersInjector {
  /**
   * Writes the field directly, so DranoniaValueActivity.settings must stay non-private for this to
   * compile.
   */
  public static void injectSettings(DranoniaValueActivity instance, Settings settings) {
    instance.settings = settings;
  }
}
