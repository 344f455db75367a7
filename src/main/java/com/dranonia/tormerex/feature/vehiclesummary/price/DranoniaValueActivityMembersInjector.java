package com.dranonia.tormerex.feature.vehiclesummary.price;

import com.dranonia.tormerex.util.Settings;

public final class DranoniaValueActivityMembersInjector {
  /**
   * Writes the settings field the activity inherits from BaseActivity (a lazy Settings).
   */
  public static void injectSettings(DranoniaValueActivity instance, dagger.Lazy<Settings> settings) {
    instance.settings = settings;
  }
}
